/*
 * Wraps a greenDAO AbstractDao keyed by Long for entity type T and reports inserts as true or
 * false instead of throwing.
 */
package app.db;

import android.util.Log;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;

/**
 * 实体Dao
 *
 */
public class EntityDao<T> {
    public DaoSession logger;
    public AbstractDao<T, Long> dao;

    public Class<T> entityClass;

    public EntityDao(Class<T> entityClass, AbstractDao<T, Long> dao) {
        // Fetching the shared session here means DatabaseManager's context must already be set
        // when any EntityDao is built.
        logger = DatabaseManager.instance.getDaoSession();
        this.entityClass = entityClass;

        this.dao = dao;
    }

    /**
     * 插入实体
     *
     * @param o 对应实体类的实例对象
     * @return true表示插入成功, false表示插入失败
     */
    public boolean insertEntity(T o) {
        try {
            // A returned row id of -1 counts as failure; any thrown exception is printed and also
            // yields false.
            long j = dao.insert(o);
            boolean re = true;
            if (j == -1) {
                re = false;
            }
            Log.i("EntityDao", "insert Meizi :" + re + "-->" + o.toString());
            return re;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
