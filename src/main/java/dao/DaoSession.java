/*
 * Builds the session's own DiscernFileBeanDao from the master's config map and registers it for
 * DiscernFileBean.
 */
package dao;

import java.util.Map;

import com.valrobex.base.db.DiscernFileBeanDao;

import database.DiscernFileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig discernFileBeanDaoConfig;

    public final DiscernFileBeanDao discernFileBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A clone gives this session its own identity scope without touching the master's shared
        // config.
        discernFileBeanDaoConfig = daoConfigMap.get(DiscernFileBeanDao.class).clone();
        discernFileBeanDaoConfig.initIdentityScope(type);

        discernFileBeanDao = new DiscernFileBeanDao(discernFileBeanDaoConfig, this);

        // Lets the session's generic methods find the DAO from the DiscernFileBean class.
        registerDao(DiscernFileBean.class, discernFileBeanDao);
    }
}
