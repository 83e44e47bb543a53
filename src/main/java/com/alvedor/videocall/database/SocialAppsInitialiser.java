/*
 * Static helpers that send reads, updates and bulk inserts of SocialApp rows through the
 * database's SocialAppsDao. Seeding can run on the calling thread with populateSync, or on an
 * AsyncTask background thread with populateAsync. Both insert the whole list and then log the
 * resulting row count.
 */
package com.alvedor.videocall.database;

import android.os.AsyncTask;
import android.util.Log;

import com.alvedor.videocall.models.SocialApp;

import java.util.List;

public class SocialAppsInitialiser {
    private static final String TAG = SocialAppsInitialiser.class.getName();

    public static void populateAsync(AppDatabase appDatabase, List<SocialApp> list) {
        // execute() returns at once. The task reports nothing back, so callers cannot tell when
        // the rows have been stored.
        new PopulateDbAsync(appDatabase, list).execute();
    }

    /**
     * Blocks the caller until the inserts and the count query have finished.
     */
    public static void populateSync(AppDatabase appDatabase, List<SocialApp> list) {
        populateWithData(appDatabase, list);
    }

    private static SocialApp addApp(AppDatabase appDatabase, SocialApp socialApp) {
        appDatabase.socialAppsDao().insert(socialApp);
        return socialApp;
    }

    private static List<SocialApp> addApps(AppDatabase appDatabase, List<SocialApp> list) {
        appDatabase.socialAppsDao().insertMultiple(list);
        return list;
    }

    private static void populateWithData(AppDatabase appDatabase, List<SocialApp> list) {
        // The list is inserted in one transaction through insertMultiple. The full-table read that
        // follows only feeds the row-count log line.
        addApps(appDatabase, list);
        Log.d(TAG, "Rows Count: " + appDatabase.socialAppsDao().getAllSocialApps().size());
    }

    public static List<SocialApp> getAllApps(AppDatabase appDatabase) {
        return appDatabase.socialAppsDao().getAllSocialApps();
    }

    public static List<SocialApp> getAppsByType(AppDatabase appDatabase, String type) {
        return appDatabase.socialAppsDao().getAppsByType(type);
    }

    public static void updateApp(AppDatabase appDatabase, SocialApp socialApp) {
        appDatabase.socialAppsDao().update(socialApp);
    }

    /**
     * Through getFirstSixApps this returns at most six rows.
     */
    public static List<SocialApp> getFirstSixAppsByType(AppDatabase appDatabase, String type) {
        return appDatabase.socialAppsDao().getFirstSixApps(type);
    }

    /**
     * Keeps the database and the list until doInBackground runs populateWithData off the main
     * thread. onPostExecute is not overridden, so completion is not reported.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {
        private final AppDatabase mDb;
        private final List<SocialApp> socialApps;

        PopulateDbAsync(AppDatabase appDatabase, List<SocialApp> list) {
            this.mDb = appDatabase;
            this.socialApps = list;
        }

        @Override
        protected Void doInBackground(Void... params) {
            SocialAppsInitialiser.populateWithData(this.mDb, this.socialApps);
            return null;
        }
    }
}
