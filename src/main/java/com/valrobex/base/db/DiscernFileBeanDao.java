/*
 * Maps DiscernFileBean objects to rows of the DISCERN_FILE_BEAN table for greenDAO. Properties
 * fixes each field's column name and position. The two bindValues methods write an entity into
 * statement parameters in that order, the readEntity methods build or refill an entity from a
 * cursor in the same order, and the key methods expose and set the Long id. Column order in
 * Properties, bind indices and cursor offsets must agree, so a new column has to be added to each
 * of them.
 */
package com.valrobex.base.db;

import dao.DaoSession;
import database.DiscernFileBean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DiscernFileBeanDao extends AbstractDao<DiscernFileBean, Long> {

    public static final String TABLENAME = "DISCERN_FILE_BEAN";

    /**
     * Properties of entity DiscernFileBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position: the cursor column is offset plus ordinal and the
         * bind parameter is ordinal plus one. Id is the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        public final static Property DiscernData = new Property(2, String.class, "discernData", false, "DISCERN_DATA");
        public final static Property UseType = new Property(3, String.class, "useType", false, "USE_TYPE");
        public final static Property FilePath = new Property(4, String.class, "filePath", false, "FILE_PATH");
        public final static Property LineHe = new Property(5, String.class, "lineHe", false, "LINE_HE");
        public final static Property DiscernType = new Property(6, String.class, "discernType", false, "DISCERN_TYPE");
        public final static Property CreateTime = new Property(7, String.class, "createTime", false, "CREATE_TIME");
    }


    public DiscernFileBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, DiscernFileBean entity) {
        // Clearing comes first because the statement is reused across entities and null fields are
        // skipped below; without it a null field would keep the value bound for the previous
        // entity instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id leaves parameter 1 as NULL, so the insert supplies the key, and
        // updateKeyAfterInsert then copies the returned row id into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Unlike the other text fields, fileName is bound with no null check and is read back with
        // no isNull test, so the code treats it as always present.
        stmt.bindString(2, entity.fileName);

        String discernData = entity.discernData;
        if (discernData != null) {
            stmt.bindString(3, discernData);
        }

        String useType = entity.useType;
        if (useType != null) {
            stmt.bindString(4, useType);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }

        String lineHe = entity.lineHe;
        if (lineHe != null) {
            stmt.bindString(6, lineHe);
        }

        String discernType = entity.discernType;
        if (discernType != null) {
            stmt.bindString(7, discernType);
        }

        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DiscernFileBean entity) {
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.fileName);

        String discernData = entity.discernData;
        if (discernData != null) {
            stmt.bindString(3, discernData);
        }

        String useType = entity.useType;
        if (useType != null) {
            stmt.bindString(4, useType);
        }

        String filePath = entity.filePath;
        if (filePath != null) {
            stmt.bindString(5, filePath);
        }

        String lineHe = entity.lineHe;
        if (lineHe != null) {
            stmt.bindString(6, lineHe);
        }

        String discernType = entity.discernType;
        if (discernType != null) {
            stmt.bindString(7, discernType);
        }

        String createTime = entity.createTime;
        if (createTime != null) {
            stmt.bindString(8, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Cursor columns are zero-based from offset, so with offset 0 the id is column 0; a larger
        // offset reads this entity from a cursor whose columns start further right.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DiscernFileBean readEntity(Cursor cursor, int offset) {
        // Column offset plus n feeds constructor argument n in Properties order, so with offset 3,
        // id comes from column 3 and createTime from column 10.
        DiscernFileBean entity = new DiscernFileBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // fileName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // discernData
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // useType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // filePath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lineHe
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // discernType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DiscernFileBean entity, int offset) {
        // Refills an existing entity in place, reading the same columns with the same null
        // handling as the constructing overload.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.fileName = cursor.getString(offset + 1);
        entity.discernData = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.useType = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.filePath = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.lineHe = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.discernType = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.createTime = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
    }

    @Override
    public Long updateKeyAfterInsert(DiscernFileBean entity, long rowId) {
        // Stores the row id from the insert as the entity's key and returns it boxed as a Long.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(DiscernFileBean entity) {
        // A null entity yields a null key instead of throwing, whereas hasKey below reads
        // entity.id with no such check.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiscernFileBean entity) {
        return entity.id != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this entity, not only insert new
        // ones.
        return true;
    }

}
