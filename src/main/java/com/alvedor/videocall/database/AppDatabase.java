/*
 * Keeps one process-wide Room database in a static field; getAppDatabase builds it on the first
 * call and returns that same object until destroyInstance clears the reference.
 */
package com.alvedor.videocall.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase INSTANCE;

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract AppsDao appsDao();

    public abstract SocialAppsDao socialAppsDao();

    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            // The application context is used so the cached instance does not keep an activity
            // alive.
            RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "vc-dl-2.db");
            builder.allowMainThreadQueries();
            // If the stored schema version has no migration path, the tables are dropped and
            // recreated, so old rows are lost.
            builder.fallbackToDestructiveMigration();
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }
}
