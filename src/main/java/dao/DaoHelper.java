package dao;

/**
 * The saved-files database session, opened by ScannerApp at start ("discern_file.db").
 */
public class DaoHelper {
    public static DaoSession mDaoSession;
}
