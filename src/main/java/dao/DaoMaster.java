/*
 * Defines the one-table schema (DISCERN_FILE_BEAN, version 1) and registers DiscernFileBeanDao
 * with greenDAO. newSession gives a DaoSession built from the shared daoConfigMap. The nested
 * helpers create the table when the database file is first made, and DbOpenHelper rebuilds it on a
 * version change.
 */
package dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valrobex.base.db.DiscernFileBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1) for the saved-files database: knows all DAOs of the schema.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The helpers pass this to DatabaseOpenHelper. Raising it on a database made with an older
     * value makes onUpgrade run.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on a database that already has the table;
        // without it, an existing table makes the statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DISCERN_FILE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_NAME\" TEXT NOT NULL ," + // 1: fileName
                "\"DISCERN_DATA\" TEXT," + // 2: discernData
                "\"USE_TYPE\" TEXT," + // 3: useType
                "\"FILE_PATH\" TEXT," + // 4: filePath
                "\"LINE_HE\" TEXT," + // 5: lineHe
                "\"DISCERN_TYPE\" TEXT," + // 6: discernType
                "\"CREATE_TIME\" TEXT);"); // 7: createTime
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // IF EXISTS lets the drop run on a database that lacks the table.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISCERN_FILE_BEAN\"");
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the DAO class fills daoConfigMap, which newSession passes on to each
        // session.
        registerDaoClass(DiscernFileBeanDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope gives each session its own cache of loaded entities.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * The type picks the identity scope, for example IdentityScopeType.None for no entity cache.
     */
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
            // onCreate runs only on a new database, so the table cannot already exist and no IF
            // NOT EXISTS is needed.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DbOpenHelper extends OpenHelper {
        public DbOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The table is dropped with IF EXISTS and then recreated through onCreate, so stored
            // rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
