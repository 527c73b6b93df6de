/*
 * One eagerly built instance wraps the session's FileBeanDao in an EntityDao for FileBean, so
 * DatabaseManager needs its context before this class first loads.
 */
package app.db;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.greendao.gen.FileBeanDao;

/**
 * 文件存储库
 *
 */
public class
FileRepository {

    public static volatile FileRepository instance = new FileRepository();

    public EntityDao<FileBean> fileDao;

    public FileRepository() {
        FileBeanDao fileBeanDao = DatabaseManager.instance.getDaoSession().fileBeanDao;
        fileDao = new EntityDao<>(FileBean.class, fileBeanDao);
    }

}
