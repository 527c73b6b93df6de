package com.valrobex.androidscanner.logic.db;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.greendao.gen.FileBeanDao;

public class DaoUtilsStore {

    private static volatile DaoUtilsStore instance = new DaoUtilsStore();

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    private CommonDaoUtils<FileBean> fileDaoUtils;

    public CommonDaoUtils<FileBean> getFileDaoUtils() {
        return fileDaoUtils;
    }

    private DaoUtilsStore(){
        FileBeanDao fileBeanDao = DaoManager.getInstance().getDaoSession().getFileBeanDao();
        fileDaoUtils = new CommonDaoUtils<>(FileBean.class, fileBeanDao);
    }
}
