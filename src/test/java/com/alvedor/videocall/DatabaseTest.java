/*
 * Checks the app's two database tables, installed-app rows and site rows, through their
 * initialiser helpers and DAOs: bulk inserts, type queries, updates, deletes and background
 * seeding. Each test fetches the database singleton from the application context, and the base
 * class destroys that instance after every test. The tests count rows from zero, so each relies on
 * starting with empty tables.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.AppInitialiser;
import com.alvedor.videocall.database.SocialAppsInitialiser;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.models.SocialApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DatabaseTest extends AppTestBase {

    /**
     * Every helper below is handed this instance, so inserts and reads within one test meet in the
     * same database.
     */
    private static AppDatabase db() {
        return AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appsInsertAllOrNothingUpdateAndDelete() {
        AppDatabase db = db();
        // Both rows go in synchronously, so the count can be checked on the next line without
        // waiting.
        AppInitialiser.populateSync(db, Arrays.asList(new App("WhatsApp", "com.whatsapp", "i", 0),
                new App("Skype", "com.skype.raider", "i", 0)));
        List<App> rows = AppInitialiser.getAllApps(db);
        assertEquals(2, rows.size());
        // A new row before a duplicate id is rolled back with it.
        App line = new App("Line", "jp.naver.line.android", "i", 0);
        // rows.get(0) was read back from the table, so it carries the id it was stored under, and
        // inserting it a second time breaks the key constraint.
        assertThrows(SQLiteConstraintException.class,
                () -> AppInitialiser.populateSync(db, Arrays.asList(line, rows.get(0))));
        assertEquals(2, AppInitialiser.getAllApps(db).size());

        // The open count set on the read-back object reaches the table only through updateApp; the
        // later read proves the write, with 4 opens on the one row left.
        rows.get(0).setOpenTimes(4);
        AppInitialiser.updateApp(db, rows.get(0));
        db.appsDao().delete(rows.get(1));
        List<App> left = AppInitialiser.getAllApps(db);
        assertEquals(1, left.size());
        assertEquals("WhatsApp", left.get(0).getName());
        assertEquals(4, left.get(0).getOpenTimes());
        db.appsDao().deleteAll();
        assertTrue(AppInitialiser.getAllApps(db).isEmpty());
    }

    @Test
    public void socialAppsTypeFilterSixRowLimitAllOrNothingUpdateAndDelete() {
        AppDatabase db = db();
        List<SocialApp> list = new ArrayList<>();
        // Eight social rows against a single shopping row: eight is above the cap of six, so the
        // plain type query and the capped query must give different counts.
        for (int i = 0; i < 8; i++) {
            list.add(new SocialApp("Site" + i, "https://s" + i, "i", "social"));
        }
        list.add(new SocialApp("Amazon", "https://amazon.com", "i", "shopping"));
        SocialAppsInitialiser.populateSync(db, list);
        assertEquals(8, SocialAppsInitialiser.getAppsByType(db, "social").size());
        assertEquals(6, SocialAppsInitialiser.getFirstSixAppsByType(db, "social").size());
        List<SocialApp> shopping = SocialAppsInitialiser.getFirstSixAppsByType(db, "shopping");
        assertEquals(1, shopping.size());
        SocialApp amazon = shopping.get(0);
        // The shopping row read back carries its stored id, so inserting it again fails, and the
        // new row placed before it must not stay; the total of nine confirms this.
        assertThrows(SQLiteConstraintException.class, () -> SocialAppsInitialiser.populateSync(db,
                Arrays.asList(new SocialApp("eBay", "https://ebay.com", "i", "shopping"), amazon)));
        assertEquals(9, SocialAppsInitialiser.getAllApps(db).size());

        amazon.setOpenTimes(6);
        SocialAppsInitialiser.updateApp(db, amazon);
        assertEquals(6, SocialAppsInitialiser.getAppsByType(db, "shopping").get(0).getOpenTimes());
        db.socialAppsDao().delete(amazon);
        assertTrue(SocialAppsInitialiser.getAppsByType(db, "shopping").isEmpty());
        assertEquals(8, SocialAppsInitialiser.getAllApps(db).size());
        db.socialAppsDao().deleteAll();
        assertTrue(SocialAppsInitialiser.getAllApps(db).isEmpty());
    }

    @Test
    public void populateAsyncFillsBothTablesInTheBackground() {
        AppDatabase db = db();
        AppInitialiser.populateAsync(db, Arrays.asList(new App("Viber", "com.viber.voip", "i", 0)));
        SocialAppsInitialiser.populateAsync(db, Arrays.asList(new SocialApp("VK", "https://m.vk.com", "i", "social")));
        // Both inserts run off the main thread, so the test polls the tables until each holds its
        // one row; waitFor fails the test after ten seconds.
        waitFor(() -> AppInitialiser.getAllApps(db).size() == 1
                && SocialAppsInitialiser.getAppsByType(db, "social").size() == 1);
    }
}
