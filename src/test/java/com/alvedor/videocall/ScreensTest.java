/*
 * Launches the splash, game, web and close screens through their createInstance intents and checks
 * what each shows and where it leads. The splash tests read the database after each launch to
 * check the seeding, including that a later launch refills only a table that was left empty. The
 * web screens are checked through Robolectric's WebView shadow, which records loaded URLs, reload
 * and back calls, and a history the test builds by hand.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvedor.videocall.activities.CloseActivity;
import com.alvedor.videocall.activities.GameActivity;
import com.alvedor.videocall.activities.HomeActivity;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.activities.SplashActivity;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.AppInitialiser;
import com.alvedor.videocall.database.SocialAppsInitialiser;
import com.alvedor.videocall.utils.SharedPrefs;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends AppTestBase {

    /**
     * The application context, used both to build intents and to reach the same database the
     * screens write to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setup takes the screen through create, start and resume, so its launch work has run by the
     * time the test looks.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString();
    }

    private static void assertStarted(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    private AppDatabase db() {
        return AppDatabase.getAppDatabase(context);
    }

    private void assertRows(int apps, int sites) {
        assertEquals(apps, AppInitialiser.getAllApps(db()).size());
        assertEquals(sites, SocialAppsInitialiser.getAllApps(db()).size());
    }

    @Test
    public void splashSeedsDatabaseAndOpensHome() {
        // Expected seed sizes are 23 app rows and 56 site rows, 45 of the sites being of the
        // social type.
        Activity splash = start(SplashActivity.class, SplashActivity.createInstance(context));
        assertRows(23, 56);
        assertEquals(45, SocialAppsInitialiser.getAppsByType(db(), "social").size());
        assertEquals("AliExpress", SocialAppsInitialiser.getAppsByType(db(), "shopping").get(0).getName());
        assertStarted(splash, HomeActivity.class);
    }

    @Test
    public void splashSeedsOnlyEmptyTablesAfterFirstRun() {
        start(SplashActivity.class, SplashActivity.createInstance(context));
        // This is past the first run, and the next launch must leave full tables alone, so the
        // counts stay at 23 and 56 instead of doubling.
        SharedPrefs.incrementCount();
        start(SplashActivity.class, SplashActivity.createInstance(context));
        assertRows(23, 56);
        // With only the app table emptied, the next launch refills it to 23 without adding a
        // second copy of the 56 sites; the following steps check the same with the site table
        // emptied.
        db().appsDao().deleteAll();
        start(SplashActivity.class, SplashActivity.createInstance(context));
        assertRows(23, 56);
        db().socialAppsDao().deleteAll();
        start(SplashActivity.class, SplashActivity.createInstance(context));
        assertRows(23, 56);
    }

    @Test
    public void gameScreenShowsNamedGameAndRefreshReloads() throws Exception {
        String url = "http://127.0.0.1/games/chess.html";
        Activity game = start(GameActivity.class, GameActivity.createInstance(context, url, "Chess"));
        assertEquals("Chess", title(game));
        ShadowWebView web = shadowOf((WebView) game.findViewById(R.id.web_view));
        assertEquals(url, web.getLastLoadedUrl());
        // A pull on the game screen reloads the page in place, and the shadow counts that reload
        // once.
        refresh(game);
        assertEquals(1, web.getReloadInvocations());
    }

    /** Pulls the screen's swipe-to-refresh as the user's gesture does: through its listener. */
    private static void refresh(Activity activity) throws Exception {
        // The listener is a private field of SwipeRefreshLayout, which is why it is reached by
        // reflection; setRefreshing on its own would not call it.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(activity.findViewById(R.id.refresh_layout))).onRefresh();
    }

    @Test
    public void webViewScreenWalksHistoryThenLeaves() throws Exception {
        String url = "https://m.vk.com";
        Activity screen = start(SocialWebViewActivity.class,
                SocialWebViewActivity.createInstance(context, url, "VK", false));
        assertEquals("VK", title(screen));
        WebView view = screen.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertEquals(url, web.getLastLoadedUrl());
        // The shadow's history is filled by hand with two entries: the start page, then the feed
        // page.
        web.pushEntryToHistory(url);
        view.loadUrl("https://m.vk.com/feed");
        web.pushEntryToHistory("https://m.vk.com/feed");
        // A pull loads the URL the screen was opened with, not the feed page loaded after it.
        refresh(screen);
        assertEquals(url, web.getLastLoadedUrl());
        // The first back steps the web view back one page and keeps the screen open; the second,
        // with no earlier page left, finishes the screen and, because the close flag is false,
        // starts nothing.
        screen.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void webViewScreenWithCloseFlagLeavesToCloseScreen() {
        Activity back = start(SocialWebViewActivity.class,
                SocialWebViewActivity.createInstance(context, "https://quora.com", "Quora", true));
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertStarted(back, CloseActivity.class);
        // Up from the toolbar leaves for the close screen even when the web view could go back,
        // unlike the back key.
        Activity up = start(SocialWebViewActivity.class,
                SocialWebViewActivity.createInstance(context, "https://quora.com", "Quora", true));
        shadowOf((WebView) up.findViewById(R.id.web_view)).setCanGoBack(true);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        assertStarted(up, CloseActivity.class);
    }

    @Test
    public void closeScreenShowsCountAndNativeAdAndCloses() {
        Activity close = start(CloseActivity.class, CloseActivity.createInstance(context));
        // A fresh install shows a count of 1.
        assertEquals("1", ((TextView) close.findViewById(R.id.text_count)).getText().toString());
        // Runs the queued main-looper work so the native ad can arrive before its container is
        // checked.
        idle();
        ViewGroup ad = close.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, close.findViewById(R.id.progress_bar).getVisibility());
        close.findViewById(R.id.btn_close).performClick();
        assertTrue(close.isFinishing());
    }
}
