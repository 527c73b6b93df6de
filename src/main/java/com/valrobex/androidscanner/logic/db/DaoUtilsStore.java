/*
 * Eagerly creates one shared holder of a FileBean DAO wrapper when the class is initialized.
 * DatabaseManager.instance must therefore already have a DAO session before getInstance is first
 * called.
 */
package com.valrobex.androidscanner.logic.db;

import com.valrobex.androidscanner.common.entity.FileBean;
import com.valrobex.androidscanner.greendao.gen.FileBeanDao;

import app.db.DatabaseManager;
import app.db.EntityDao;

public class DaoUtilsStore {

    private static volatile DaoUtilsStore instance = new DaoUtilsStore();

    public static DaoUtilsStore getInstance() {
        return instance;
    }

    private EntityDao<FileBean> fileDaoUtils;

    public EntityDao<FileBean> getFileDaoUtils() {
        return fileDaoUtils;
    }

    private DaoUtilsStore(){
        FileBeanDao fileBeanDao = DatabaseManager.instance.getDaoSession().fileBeanDao;
        fileDaoUtils = new EntityDao<>(FileBean.class, fileBeanDao);
    }
}
