/*
 * Maps FileBean objects to rows of the FILE_BEAN table for greenDAO's AbstractDao, which calls
 * these methods when it inserts, loads and refreshes entities. Each Properties entry's ordinal is
 * the cursor column that readEntity reads. One plus that ordinal is the statement slot that
 * bindValues fills, so all three must change together. The nullable _id is the only key: hasKey
 * and getKey report it, and updateKeyAfterInsert copies the new row id back into the entity after
 * an insert.
 */
package com.valrobex.androidscanner.greendao.gen;

import app.dao.DaoSession;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valrobex.androidscanner.common.entity.FileBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FileBeanDao extends AbstractDao {
    public static final String TABLENAME = "FILE_BEAN";

    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set; being a Long, it may be null until the row is
         * inserted.
         */
        public static final Property _id = new Property(0, Long.class, "_id", true, "_id");
        public static final Property FileContent = new Property(1, String.class, "fileContent", false, "FILE_CONTENT");
        public static final Property FileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public static final Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public static final Property CreateTime = new Property(4, String.class, "createTime", false, "CREATE_TIME");
        /**
         * Integer.TYPE marks a primitive int, so it is read with getInt and, unlike the other
         * columns, can't be null in the entity.
         */
        public static final Property Type = new Property(5, Integer.TYPE, "type", false, "TYPE");
    }

    public FileBeanDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object rawEntity) {
        FileBean entity = (FileBean) rawEntity;
        // Clearing first means no value from an earlier entity stays bound on the reused
        // statement. This matters for slot 1, which is left unbound (NULL) when _id is null.
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        // The string getters are bound without null checks, so Android's bindString needs each of
        // these fields to be non-null.
        stmt.bindString(2, entity.getFileContent());
        stmt.bindString(3, entity.getFileName());
        stmt.bindString(4, entity.getFilePath());
        stmt.bindString(5, entity.getCreateTime());
        // The int is widened to long, the only integer bind the statement offers.
        stmt.bindLong(6, (long) entity.getType());
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object rawEntity) {
        FileBean entity = (FileBean) rawEntity;
        stmt.clearBindings();
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id.longValue());
        }
        stmt.bindString(2, entity.getFileContent());
        stmt.bindString(3, entity.getFileName());
        stmt.bindString(4, entity.getFilePath());
        stmt.bindString(5, entity.getCreateTime());
        stmt.bindLong(6, (long) entity.getType());
    }

    @Override
    public Object getKey(Object rawEntity) {
        FileBean entity = (FileBean) rawEntity;
        // Returns null for a null entity instead of throwing; hasKey below has no such check.
        return entity != null ? entity.get_id() : null;
    }

    @Override
    public boolean hasKey(Object rawEntity) {
        return ((FileBean) rawEntity).get_id() != null;
    }

    @Override
    public Object readEntity(Cursor cursor, int i) {
        Long id;
        // i is the offset of this entity's first column in the cursor. With i = 0, columns 0 to 5
        // are read; with i = 6 (this entity placed after another six-column entity in a joined
        // row), columns 6 to 11 are read.
        int idIndex = 0 + i;
        int contentIndex = i + 1;
        int nameIndex = i + 2;
        int pathIndex = i + 3;
        int timeIndex = i + 4;
        int typeIndex = i + 5;
        // The id column is checked with isNull because getLong would turn NULL into 0.
        if (cursor.isNull(idIndex)) {
            id = null;
        } else {
            id = Long.valueOf(cursor.getLong(idIndex));
        }
        return new FileBean(id, cursor.getString(contentIndex), cursor.getString(nameIndex), cursor.getString(pathIndex), cursor.getString(timeIndex), cursor.getInt(typeIndex));
    }

    @Override
    public void readEntity(Cursor cursor, Object rawEntity, int i) {
        FileBean entity = (FileBean) rawEntity;
        Long id;
        int idIndex = 0 + i;
        if (cursor.isNull(idIndex)) {
            id = null;
        } else {
            id = Long.valueOf(cursor.getLong(idIndex));
        }
        entity.set_id(id);
        entity.setFileContent(cursor.getString(i + 1));
        entity.setFileName(cursor.getString(i + 2));
        entity.setFilePath(cursor.getString(i + 3));
        entity.setCreateTime(cursor.getString(i + 4));
        entity.setType(cursor.getInt(i + 5));
    }

    @Override
    public Object readKey(Cursor cursor, int i) {
        if (cursor.isNull(i + 0)) {
            return null;
        }
        return Long.valueOf(cursor.getLong(i + 0));
    }

    @Override
    public Object updateKeyAfterInsert(Object rawEntity, long rowId) {
        ((FileBean) rawEntity).set_id(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }
}
