/*
 * Concrete Room database for the apps and socialApps tables. createOpenHelper installs a delegate
 * that creates, drops and validates both tables when SQLite opens the file, then passes the
 * finished helper configuration to the factory from the Room configuration. The two DAO accessors
 * each build one DAO per database instance on first use, and every DAO runs its transactions and
 * statements through this database. clearAllTables empties both tables in one transaction, then
 * checkpoints and vacuums the file.
 */
package com.alvedor.videocall.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that another thread's unlocked null check sees a DAO that was fully built under
     * the lock.
     */
    private volatile AppsDao _appsDao;
    private volatile SocialAppsDao _socialAppsDao;

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(AppsDao.class, AppsDao_Impl.getRequiredConverters());
        hashMap.put(SocialAppsDao.class, SocialAppsDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate, and the two strings after the delegate are the
        // identity hash and the legacy hash that the open helper checks.
        RoomOpenHelper openHelperCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps creation harmless when a table already exists; open_times is
                // NOT NULL while the text columns accept null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `app_package` TEXT, `icon` TEXT, `open_times` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `socialApps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT, `image_url` TEXT, `open_times` INTEGER NOT NULL, `app_type` TEXT)");
                // Room's bookkeeping table; its single row, keyed 42, stores the identity hash
                // that is compared on later opens to detect a changed schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4148926496e50abd2a820cedab77dfac')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Runs during a destructive migration; after both tables are dropped, each
                // registered callback receives onDestructiveMigration in list order.
                db.execSQL("DROP TABLE IF EXISTS `apps`");
                db.execSQL("DROP TABLE IF EXISTS `socialApps`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The open database is stored and invalidation tracking starts before the user
                // callbacks run, so those callbacks already find both in place.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops any full-text-search sync triggers before a migration runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Builds the expected apps columns and compares them with what TableInfo.read
                // finds on disk; for example, id must be INTEGER, not null and at primary-key
                // position 1, while app_name is TEXT, nullable and at position 0, and any
                // difference fails with both shapes in the message.
                HashMap appsColumns = new HashMap(5);
                appsColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                appsColumns.put("app_name", new androidx.room.util.TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
                appsColumns.put("app_package", new androidx.room.util.TableInfo.Column("app_package", "TEXT", false, 0, null, 1));
                appsColumns.put("icon", new androidx.room.util.TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                appsColumns.put("open_times", new androidx.room.util.TableInfo.Column("open_times", "INTEGER", true, 0, null, 1));
                // The two empty sets mean that no foreign keys and no indices are expected.
                androidx.room.util.TableInfo appsExpected = new androidx.room.util.TableInfo("apps", appsColumns, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo appsFound = androidx.room.util.TableInfo.read(db, "apps");
                if (!appsExpected.equals(appsFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "apps(com.alvedor.videocall.models.App).\n Expected:\n" + appsExpected + "\n Found:\n" + appsFound);
                }
                // Success is returned only after socialApps also matches, because a mismatch in
                // apps has already returned early.
                HashMap socialAppsColumns = new HashMap(6);
                socialAppsColumns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                socialAppsColumns.put("name", new androidx.room.util.TableInfo.Column("name", "TEXT", false, 0, null, 1));
                socialAppsColumns.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", false, 0, null, 1));
                socialAppsColumns.put("image_url", new androidx.room.util.TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                socialAppsColumns.put("open_times", new androidx.room.util.TableInfo.Column("open_times", "INTEGER", true, 0, null, 1));
                socialAppsColumns.put("app_type", new androidx.room.util.TableInfo.Column("app_type", "TEXT", false, 0, null, 1));
                androidx.room.util.TableInfo socialAppsExpected = new androidx.room.util.TableInfo("socialApps", socialAppsColumns, new HashSet(0), new HashSet(0));
                androidx.room.util.TableInfo socialAppsFound = androidx.room.util.TableInfo.read(db, "socialApps");
                if (socialAppsExpected.equals(socialAppsFound)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "socialApps(com.alvedor.videocall.models.SocialApp).\n Expected:\n" + socialAppsExpected + "\n Found:\n" + socialAppsFound);
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }
        }, "4148926496e50abd2a820cedab77dfac", "8940fc4411ebb17e9ea7df02fcd20cd9");
        // The helper configuration takes the context and file name from the Room configuration and
        // uses the delegate above as its open callback.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder configBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        configBuilder.name(configuration.name);
        configBuilder.callback(openHelperCallback);
        return configuration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean there are no shadow tables and no views; writes to apps and
        // socialApps are the ones tracked.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "apps", "socialApps");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since this deletes every row and vacuums the file.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `apps`");
            db.execSQL("DELETE FROM `socialApps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AppsDao appsDao() {
        AppsDao appsDao;
        // Double-checked creation: the unlocked read serves the common case, and the second check
        // inside the lock stops two threads from each building a DAO.
        if (this._appsDao != null) {
            return this._appsDao;
        }
        synchronized (this) {
            if (this._appsDao == null) {
                this._appsDao = new AppsDao_Impl(this);
            }
            appsDao = this._appsDao;
        }
        return appsDao;
    }

    @Override
    public SocialAppsDao socialAppsDao() {
        SocialAppsDao socialAppsDao;
        // Same locked, create-once pattern as appsDao.
        if (this._socialAppsDao != null) {
            return this._socialAppsDao;
        }
        synchronized (this) {
            if (this._socialAppsDao == null) {
                this._socialAppsDao = new SocialAppsDao_Impl(this);
            }
            socialAppsDao = this._socialAppsDao;
        }
        return socialAppsDao;
    }
}
