/*
 * Maps VipBean objects to the three-column VIP_BEAN table for greenDAO's AbstractDao. It declares
 * no key: the key methods return null and hasKey is false, so entities carry no row id. Column
 * ordinals, bind slots and cursor offsets all follow the order pos, vipTime, vipPrice.
 */
package com.valrobex.androidscanner.greendao.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrobex.androidscanner.common.entity.VipBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VipBeanDao extends AbstractDao {
    public static final String TABLENAME = "VIP_BEAN";

    public static class Properties {
        /**
         * pos is a primitive int column, so it can't hold null in the entity; a NULL cell reads
         * back as 0 through getInt.
         */
        public static final Property Pos = new Property(0, Integer.TYPE, "pos", false, "POS");
        public static final Property VipTime = new Property(1, String.class, "vipTime", false, "VIP_TIME");
        public static final Property VipPrice = new Property(2, String.class, "vipPrice", false, "VIP_PRICE");
    }

    public VipBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object rawEntity) {
        VipBean entity = (VipBean) rawEntity;
        // Cleared so that no value from a previously bound entity stays on the reused statement.
        stmt.clearBindings();
        // The int is widened to long for bindLong.
        stmt.bindLong(1, (long) entity.getPos());
        // Both strings are bound without null checks, so they must be non-null for Android's
        // bindString.
        stmt.bindString(2, entity.getVipTime());
        stmt.bindString(3, entity.getVipPrice());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object rawEntity) {
        VipBean entity = (VipBean) rawEntity;
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getPos());
        stmt.bindString(2, entity.getVipTime());
        stmt.bindString(3, entity.getVipPrice());
    }

    @Override
    public Object getKey(Object rawEntity) {
        return null;
    }

    @Override
    public boolean hasKey(Object rawEntity) {
        return false;
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        // With offset i = 0 this reads pos from column 0, the time from column 1 and the price
        // from column 2.
        return new VipBean(cursor.getInt(0 + i), cursor.getString(i + 1), cursor.getString(i + 2));
    }

    @Override
    public void readEntity(Cursor cursor, Object rawEntity, int i) {
        VipBean entity = (VipBean) rawEntity;
        entity.setPos(cursor.getInt(0 + i));
        entity.setVipTime(cursor.getString(i + 1));
        entity.setVipPrice(cursor.getString(i + 2));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object updateKeyAfterInsert(Object rawEntity, long rowId) {
        // Returns null and leaves the entity unchanged, since the entity has no field for the row
        // id.
        return null;
    }
}
