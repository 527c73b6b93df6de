/*
 * Maps SmsBean objects to the single-column SMS_BEAN table for greenDAO's AbstractDao. The entity
 * has no key: getKey, readKey and updateKeyAfterInsert all return null, and hasKey returns false.
 * Rows are therefore written and read by value only, and nothing is written back to the entity
 * after an insert.
 */
package com.valrobex.androidscanner.greendao.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrobex.androidscanner.common.entity.SmsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SmsBeanDao extends AbstractDao {
    public static final String TABLENAME = "SMS_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 is read at cursor offset i and bound at statement slot 1.
         */
        public static final Property SmsText = new Property(0, String.class, "smsText", false, "SMS_TEXT");
    }

    public SmsBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object rawEntity) {
        SmsBean entity = (SmsBean) rawEntity;
        stmt.clearBindings();
        // The text is bound without a null check, so Android's bindString needs it to be non-null.
        stmt.bindString(1, entity.getSmsText());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object rawEntity) {
        SmsBean entity = (SmsBean) rawEntity;
        stmt.clearBindings();
        stmt.bindString(1, entity.getSmsText());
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
        // Reads only column i, so the text must be the first column of this entity's part of the
        // row.
        return new SmsBean(cursor.getString(0 + i));
    }

    @Override
    public void readEntity(Cursor cursor, Object rawEntity, int i) {
        ((SmsBean) rawEntity).setSmsText(cursor.getString(0 + i));
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object updateKeyAfterInsert(Object rawEntity, long rowId) {
        return null;
    }
}
