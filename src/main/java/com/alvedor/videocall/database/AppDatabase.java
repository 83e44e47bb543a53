package com.alvedor.videocall.database;

import android.content.Context;

import androidx.room.n0;
import androidx.room.o0;

public abstract class AppDatabase extends o0 {
    private static AppDatabase INSTANCE;

    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract AppsDao appsDao();

    public abstract SocialAppsDao socialAppsDao();

    /**
     * Builds one shared instance on first use from the application context, so the static field
     * never holds a passed-in Activity.
     */
    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            o0.a builder = n0.a(context.getApplicationContext(), AppDatabase.class, "vc-dl-2.db");
            builder.a();
            builder.c();
            INSTANCE = (AppDatabase) builder.b();
        }
        return INSTANCE;
    }
}
