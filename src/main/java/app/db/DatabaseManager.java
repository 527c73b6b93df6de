/*
 * Lazily opens the "UAV_DB" database through greenDAO's DevOpenHelper, wraps it in a DaoMaster and
 * caches one DaoSession in static fields shared app-wide. The context field on instance must be
 * set before the first getDaoSession call.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import app.dao.DaoMaster;
import app.dao.DaoSession;

/**
 * 一个单例的数据库管理器
 *
 */
public class DatabaseManager {

    public static volatile DatabaseManager instance = new DatabaseManager();//单例模式

    public Context context;

    public static DaoMaster daoMaster;

    public static DaoSession daoSessionCache;

    /**
     * @return 数据库会话，首次调用时创建
     */
    public DaoSession getDaoSession() {
        if (daoSessionCache == null) {
            if (daoMaster == null) {
                if (daoMaster == null) {
                    SQLiteOpenHelper helper =
                            new DaoMaster.DevOpenHelper(context, "UAV_DB", null);
                    daoMaster = new DaoMaster(helper.getWritableDatabase());
                }
                daoMaster = daoMaster;
            }
            // The session is built only while the cache is empty, so every later call returns this
            // same session.
            daoSessionCache = daoMaster.newSession();
        }
        return daoSessionCache;
    }

}
