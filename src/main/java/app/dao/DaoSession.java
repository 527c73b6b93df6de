/*
 * Builds one greenDAO session over the three record tables. For each DAO it copies the config that
 * DaoMaster registered, gives the copy this session's identity scope, and builds the DAO from that
 * copy. Only the file DAO is a public field; the other two are reached through the base session's
 * registry.
 */
package app.dao;

import java.util.Map;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.common.entity.SmsBean;
import com.valrobex.androidscanner.common.entity.VipBean;
import com.valrobex.androidscanner.greendao.gen.FileBeanDao;
import com.valrobex.androidscanner.greendao.gen.SmsBeanDao;
import com.valrobex.androidscanner.greendao.gen.VipBeanDao;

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

    private final DaoConfig fileBeanDaoConfig;
    private final DaoConfig smsBeanDaoConfig;
    private final DaoConfig vipBeanDaoConfig;

    public final FileBeanDao fileBeanDao;
    private final SmsBeanDao smsBeanDao;
    private final VipBeanDao vipBeanDao;

    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the scope set here stays with this session; the master's map is shared by
        // every session it opens.
        fileBeanDaoConfig = daoConfigMap.get(FileBeanDao.class).clone();
        fileBeanDaoConfig.initIdentityScope(type);

        smsBeanDaoConfig = daoConfigMap.get(SmsBeanDao.class).clone();
        smsBeanDaoConfig.initIdentityScope(type);

        vipBeanDaoConfig = daoConfigMap.get(VipBeanDao.class).clone();
        vipBeanDaoConfig.initIdentityScope(type);

        fileBeanDao = new FileBeanDao(fileBeanDaoConfig, this);
        smsBeanDao = new SmsBeanDao(smsBeanDaoConfig, this);
        vipBeanDao = new VipBeanDao(vipBeanDaoConfig, this);

        // Maps each entity class to its DAO, which the base session uses to insert, load and
        // delete by entity type.
        registerDao(FileBean.class, fileBeanDao);
        registerDao(SmsBean.class, smsBeanDao);
        registerDao(VipBean.class, vipBeanDao);
    }
}
