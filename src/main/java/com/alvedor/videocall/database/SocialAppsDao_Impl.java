/*
 * Implements the SocialAppsDao contract for the socialApps table on a RoomDatabase. The
 * constructor builds three statement adapters and one shared DELETE statement once, and every DAO
 * method reuses them. Each write runs in a transaction that is marked successful only after the
 * statement completes, so a thrown exception rolls back the whole batch. The three reads run a
 * SELECT, look up columns by name and turn each row into a SocialApp built from its four string
 * columns, then set id and open_times through setters. Every method first asserts it is not inside
 * a suspending transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvedor.videocall.models.SocialApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SocialAppsDao_Impl implements SocialAppsDao {
    /**
     * The database that owns this DAO. Every adapter below is bound to it, and each method opens
     * its transactions on it.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<SocialApp> __deletionAdapterOfSocialApp;
    private final EntityInsertionAdapter<SocialApp> __insertionAdapterOfSocialApp;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityDeletionOrUpdateAdapter<SocialApp> __updateAdapterOfSocialApp;

    /**
     * No type converters are needed, because every column maps directly to a String or an integer
     * getter or setter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public SocialAppsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR ABORT makes a row whose id already exists fail with a constraint error instead
        // of replacing it. nullif(?, 0) turns an id of 0 into NULL so the database can assign the
        // id. For example, a new SocialApp with id 0 gets a fresh id, while one with id 7 is
        // inserted as 7.
        this.__insertionAdapterOfSocialApp = new EntityInsertionAdapter<SocialApp>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `socialApps` (`id`,`name`,`url`,`image_url`,`open_times`,`app_type`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SocialApp socialApp) {
                supportSQLiteStatement.bindLong(1, socialApp.getId());
                if (socialApp.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, socialApp.getName());
                }
                if (socialApp.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, socialApp.getUrl());
                }
                if (socialApp.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, socialApp.getImageUrl());
                }
                supportSQLiteStatement.bindLong(5, socialApp.getOpenTimes());
                if (socialApp.getType() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, socialApp.getType());
                }
            }
        };
        // Deletes match on id alone, so only getId() of each passed object matters. An id with no
        // matching row deletes nothing and does not fail.
        this.__deletionAdapterOfSocialApp = new EntityDeletionOrUpdateAdapter<SocialApp>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `socialApps` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SocialApp socialApp) {
                supportSQLiteStatement.bindLong(1, socialApp.getId());
            }
        };
        // UPDATE OR ABORT rewrites every column, including id, in the row that has the same id.
        this.__updateAdapterOfSocialApp = new EntityDeletionOrUpdateAdapter<SocialApp>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `socialApps` SET `id` = ?,`name` = ?,`url` = ?,`image_url` = ?,`open_times` = ?,`app_type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, SocialApp socialApp) {
                // Slots 1 to 6 use the same order as the insert adapter. Slot 7 repeats the id for
                // the WHERE clause, so if no row has this id, nothing changes.
                supportSQLiteStatement.bindLong(1, socialApp.getId());
                if (socialApp.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, socialApp.getName());
                }
                if (socialApp.getUrl() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, socialApp.getUrl());
                }
                if (socialApp.getImageUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, socialApp.getImageUrl());
                }
                supportSQLiteStatement.bindLong(5, socialApp.getOpenTimes());
                if (socialApp.getType() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, socialApp.getType());
                }
                supportSQLiteStatement.bindLong(7, socialApp.getId());
            }
        };
        // Compiled once, then handed out through acquire and release so that repeated deleteAll
        // calls reuse the same statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM socialApps";
            }
        };
    }

    @Override
    public void insert(SocialApp... socialAppArr) {
        this.__db.assertNotSuspendingTransaction();
        // All given apps are inserted in one transaction. If any insert aborts, endTransaction
        // runs without setTransactionSuccessful and none of the rows are kept.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSocialApp.insert(socialAppArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertMultiple(List<SocialApp> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSocialApp.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(SocialApp... socialAppArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple runs the id-matched DELETE once per element, and all of these calls
            // share this one transaction.
            this.__deletionAdapterOfSocialApp.handleMultiple(socialAppArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(SocialApp... socialAppArr) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each element is updated by its id inside the one transaction, so an ABORT conflict
            // on any element also rolls back the earlier updates.
            this.__updateAdapterOfSocialApp.handleMultiple(socialAppArr);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally, after
        // endTransaction, so it is returned for reuse even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public List<SocialApp> getAllSocialApps() {
        // The acquired query object must be released after use. The finally block releases it once
        // the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM socialApps", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name, so the mapping does not depend on the column
            // order of SELECT *. A missing column throws instead of returning -1.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "open_times");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "app_type");
            // Presized to the row count. An empty table gives an empty list, never null.
            ArrayList<SocialApp> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String url = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String imageUrl = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String type = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                // The constructor takes only the four strings, so id and open_times are set
                // afterwards from their columns.
                SocialApp socialApp = new SocialApp(name, url, imageUrl, type);
                socialApp.setId(query.getInt(columnIndexOrThrow));
                socialApp.setOpenTimes(query.getInt(columnIndexOrThrow5));
                arrayList.add(socialApp);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<SocialApp> getAppsByType(String str) {
        // The argument is matched with LIKE, so it ignores ASCII case and treats % and _ as
        // wildcards. For example, "social" matches "Social", and "s%" matches every type that
        // starts with s. A null argument binds NULL, and LIKE NULL matches no rows.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM socialApps WHERE app_type LIKE ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "open_times");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "app_type");
            ArrayList<SocialApp> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String url = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String imageUrl = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String type = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                SocialApp socialApp = new SocialApp(name, url, imageUrl, type);
                socialApp.setId(query.getInt(columnIndexOrThrow));
                socialApp.setOpenTimes(query.getInt(columnIndexOrThrow5));
                arrayList.add(socialApp);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<SocialApp> getFirstSixApps(String str) {
        // Uses the same LIKE filter as getAppsByType, and LIMIT 6 caps the list at six entries.
        // Fewer matches return fewer entries.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * FROM socialApps WHERE app_type LIKE ? LIMIT 6", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "image_url");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "open_times");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "app_type");
            ArrayList<SocialApp> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String name = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                String url = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                String imageUrl = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                String type = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                SocialApp socialApp = new SocialApp(name, url, imageUrl, type);
                socialApp.setId(query.getInt(columnIndexOrThrow));
                socialApp.setOpenTimes(query.getInt(columnIndexOrThrow5));
                arrayList.add(socialApp);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
