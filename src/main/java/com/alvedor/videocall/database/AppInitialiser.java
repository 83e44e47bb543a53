/*
 * Seeds the apps table from a given list, either on an AsyncTask worker or on the calling thread,
 * then reads every row back and logs the count. getAllApps and updateApp pass straight through to
 * AppsDao.
 */
package com.alvedor.videocall.database;

import android.os.AsyncTask;
import android.util.Log;

import com.alvedor.videocall.models.App;

import java.util.List;

public class AppInitialiser {

    private static final String TAG = AppInitialiser.class.getCanonicalName();

    /**
     * Runs populateWithData off the caller's thread; the Void result reflects that only the effect
     * on the database matters.
     */
    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final AppDatabase mDb;
        private final List<App> appModel;

        PopulateDbAsync(AppDatabase db, List<App> appModel) {
            mDb = db;
            this.appModel = appModel;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            populateWithData(mDb, appModel);
            return null;
        }

    }

    /**
     * Returns as soon as the task is queued, so the rows may not exist yet when this returns.
     */
    public static void populateAsync(final AppDatabase db, final List<App> appModel) {
        PopulateDbAsync task = new PopulateDbAsync(db, appModel);
        task.execute();
    }

    public static void populateSync(final AppDatabase db, final List<App> appModel) {
        populateWithData(db, appModel);
    }

    private static List<App> addApps(final AppDatabase db, List<App> appModelList) {
        db.appsDao().insertMultiple(appModelList);
        return appModelList;
    }

    private static App addApp(final AppDatabase db, App appModel) {
        db.appsDao().insert(appModel);
        return appModel;
    }

    public static void updateApp(final AppDatabase db, App appModel) {
        db.appsDao().update(appModel);
    }

    /**
     * The logged count is the whole table, not just the new rows: two existing rows plus three
     * inserted gives "Rows Count: 5".
     */
    private static void populateWithData(AppDatabase db, List<App> appModel) {
        addApps(db, appModel);
        List<App> appModelList = getAllApps(db);
        Log.d(TAG, "Rows Count: " + appModelList.size());
    }

    public static List<App> getAllApps(AppDatabase db) {
        return db.appsDao().getAllApps();
    }
}
