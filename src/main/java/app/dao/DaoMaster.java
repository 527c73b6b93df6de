/*
 * Sets up the greenDAO schema for three tables (files, SMS texts, VIP plans). It creates or drops
 * their tables, registers their DAO classes under the schema version, and opens sessions over
 * those registered configs. OpenHelper creates the tables when a database is first made;
 * DevOpenHelper answers a version increase by dropping and recreating every table, which loses all
 * stored rows.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valrobex.androidscanner.greendao.gen.FileBeanDao;
import com.valrobex.androidscanner.greendao.gen.SmsBeanDao;
import com.valrobex.androidscanner.greendao.gen.VipBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1) for the app's own records (files, SMS texts, VIP plans):
 * knows all DAOs of the schema.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the base master and the open helpers; raising it is what sends an existing
     * database through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists, existing tables and their rows are left untouched; without it, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: _id
                "\"FILE_CONTENT\" TEXT NOT NULL ," + // 1: fileContent
                "\"FILE_NAME\" TEXT NOT NULL ," + // 2: fileName
                "\"FILE_PATH\" TEXT NOT NULL ," + // 3: filePath
                "\"CREATE_TIME\" TEXT NOT NULL ," + // 4: createTime
                "\"TYPE\" INTEGER NOT NULL );"); // 5: type
        // SMS_BEAN and VIP_BEAN declare no _id column, so SQLite tells their rows apart only by
        // its own rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"SMS_BEAN\" (" + //
                "\"SMS_TEXT\" TEXT NOT NULL );"); // 0: smsText
        db.execSQL("CREATE TABLE " + constraint + "\"VIP_BEAN\" (" + //
                "\"POS\" INTEGER NOT NULL ," + // 0: pos
                "\"VIP_TIME\" TEXT NOT NULL ," + // 1: vipTime
                "\"VIP_PRICE\" TEXT NOT NULL );"); // 2: vipPrice
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists, the drop still runs on a database that lacks some tables; without it, a
        // missing table makes it throw.
        String constraint = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + constraint + "\"FILE_BEAN\"");
        db.execSQL("DROP TABLE " + constraint + "\"SMS_BEAN\"");
        db.execSQL("DROP TABLE " + constraint + "\"VIP_BEAN\"");
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface, so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    @SuppressWarnings("unchecked")
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // The DAOs of this schema are raw types, hence the casts.
        registerDaoClass((Class) FileBeanDao.class);
        registerDaoClass((Class) SmsBeanDao.class);
        registerDaoClass((Class) VipBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope keeps one object per row within the session, so loading the same key twice
        // returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here: onCreate runs only on a database with no schema yet, so the
            // tables cannot already exist.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped with IF EXISTS and recreated empty for the new version, so every
            // stored row is lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
