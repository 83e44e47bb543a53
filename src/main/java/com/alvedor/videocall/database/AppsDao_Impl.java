/*
 * Implements AppsDao over the apps table. Each write wraps an insertion, update or deletion
 * adapter in its own transaction on the shared database, and getAllApps maps a cursor back to App
 * objects. The adapters and the shared delete-all statement are built once in the constructor and
 * reused on every call.
 */
package com.alvedor.videocall.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvedor.videocall.models.App;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppsDao_Impl implements AppsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<App> __insertionAdapterOfApp;
    private final EntityDeletionOrUpdateAdapter<App> __deletionAdapterOfApp;
    private final EntityDeletionOrUpdateAdapter<App> __updateAdapterOfApp;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppsDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(database) {

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next autoincrement
                // id, while an App with id 5 keeps 5. OR ABORT makes a clash with an existing id
                // throw, which rolls back the surrounding transaction.
                return "INSERT OR ABORT INTO `apps` (`id`,`app_name`,`app_package`,`icon`,`open_times`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                // Bind positions follow the column order in the query; null text fields are bound
                // as SQL NULL because bindString rejects null.
                statement.bindLong(1, app.getId());
                if (app.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, app.getName());
                }
                if (app.getPackageName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, app.getPackageName());
                }
                if (app.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, app.getIcon());
                }
                statement.bindLong(5, app.getOpenTimes());
            }
        };
        this.__deletionAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(database) {

            @Override
            public String createQuery() {
                // Rows are matched by id alone, so the other fields of the passed App are ignored.
                return "DELETE FROM `apps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                statement.bindLong(1, app.getId());
            }
        };
        this.__updateAdapterOfApp = new EntityDeletionOrUpdateAdapter<App>(database) {

            @Override
            public String createQuery() {
                // The id is bound twice, once as the new value and once in WHERE, so the row keeps
                // its id; an App whose id matches no row changes nothing.
                return "UPDATE OR ABORT `apps` SET `id` = ?,`app_name` = ?,`app_package` = ?,`icon` = ?,`open_times` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, App app) {
                statement.bindLong(1, app.getId());
                if (app.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, app.getName());
                }
                if (app.getPackageName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, app.getPackageName());
                }
                if (app.getIcon() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, app.getIcon());
                }
                statement.bindLong(5, app.getOpenTimes());
                statement.bindLong(6, app.getId());
            }
        };
        // One statement is shared across calls; acquire and release in deleteAll let it be reused
        // instead of compiled again.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM apps";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(App... apps) {
        // endTransaction in finally rolls back unless setTransactionSuccessful was reached, so if
        // any App in the batch fails, none of the batch is kept.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfApp.insert(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertMultiple(List<App> apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Same as insert but takes a List; an empty list just commits an empty transaction.
            this.__insertionAdapterOfApp.insert(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(App... apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the update once for each App in the array.
            this.__updateAdapterOfApp.handleMultiple(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(App... apps) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfApp.handleMultiple(apps);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // The statement is released after the transaction ends, so it goes back for reuse even
            // if the delete throws.
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public List<App> getAllApps() {
        // Zero bind arguments; the acquired query is released in finally together with the cursor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM apps", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // rather than reading the wrong field.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_package");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int openTimesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "open_times");
            ArrayList<App> apps = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is not a constructor argument, so it is set afterwards; text columns
                // holding NULL become null fields.
                App app = new App(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(packageIndex) ? null : cursor.getString(packageIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.getInt(openTimesIndex));
                app.setId(cursor.getInt(idIndex));
                apps.add(app);
            }
            // An empty table yields an empty list, never null.
            return apps;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
