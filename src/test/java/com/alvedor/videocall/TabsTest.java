/*
 * Runs the Home, Social, Games and News tabs of Home and the all-apps screen against a seeded
 * database and the AppRunner local server, opening screens as a user would and reading rows
 * straight from each list's adapter. Network failures and empty answers are forced by replacing a
 * client's static apiInterface with a Retrofit interface built here, pointed either at an address
 * where calls fail or at the real base URL with an interceptor that rewrites the request or the
 * answer; setting the field back to null lets the app use its default client again. State checked
 * across screens includes the open counts in the database, the stored news cache and the
 * social_count preference that paces interstitials. Each opened screen is recorded so the After
 * method can pause and stop it.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alvedor.videocall.activities.AllAppsActivity;
import com.alvedor.videocall.activities.GameActivity;
import com.alvedor.videocall.activities.HomeActivity;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.activities.SplashActivity;
import com.alvedor.videocall.adapters.NewsAdapter;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.AppInitialiser;
import com.alvedor.videocall.database.SocialAppsInitialiser;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.models.SocialApp;
import com.alvedor.videocall.models.TokenExpireEvent;
import com.alvedor.videocall.network.games.GameClient;
import com.alvedor.videocall.network.games.GameInterface;
import com.alvedor.videocall.network.news.NewsClient;
import com.alvedor.videocall.network.news.NewsInterface;
import com.alvedor.videocall.start.AppRunner;
import com.alvedor.videocall.utils.SharedPrefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Jobs 4-7 and 9: the Home, Social, Games and News tabs inside the real HomeActivity, and All-apps. */
public class TabsTest extends AppTestBase {
    /**
     * A loopback address on port 1; the tests expect every call made against it to fail, which
     * drives each tab's failure path.
     */
    private static final String CLOSED = "http://127.0.0.1:1/";
    /**
     * Every screen opened by open(), to be stopped after the test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void stopScreens() {
        for (ActivityController<?> screen : screens) {
            // Subclass After methods run before the base class's, so the tabs stop, and leave the
            // EventBus, before the base step replaces the bus.
            screen.pause().stop();
        }
        NewsClient.apiInterface = null;
        GameClient.apiInterface = null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        // A full measure and layout at a phone-sized 1080 by 2400 lets the pager create its page
        // fragments and gives the lists a size, as a real frame would; idle then runs the work
        // that the layout pass posts.
        View root = screen.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        idle();
        return screen.get();
    }

    private HomeActivity home() {
        // The splash screen runs first so the database holds its seed rows before Home reads them;
        // with a null intent, Robolectric builds a plain intent for each class.
        open(SplashActivity.class, null);
        return open(HomeActivity.class, null);
    }

    private static View tab(Activity home, int i) {
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(i);
        return ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).requireView();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder row(View page, int list, int position) {
        RecyclerView recycler = page.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        // Creates and binds a fresh holder for the position through the adapter, so any row can be
        // checked whether or not the list has laid it out; the raw adapter type needs the
        // unchecked cast.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static int count(View page, int list) {
        return ((RecyclerView) page.findViewById(list)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // performClick returns true only when a click listener is set, so tapping a view with no
        // handler fails the test here.
        assertTrue(view.performClick());
        idle();
    }

    private static void pull(View page) throws Exception {
        // Calls the private pull-to-refresh listener directly, as a user's pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.refresh_layout))).onRefresh();
    }

    private static <T> T api(String url, Class<T> type, Interceptor interceptor) {
        // An added interceptor sits between the app's call and the network, so it can change
        // either the outgoing request or the answer.
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        // The Gson converter parses each answer into the types that the given interface declares.
        return new Retrofit.Builder().baseUrl(url).client(client.build())
                .addConverterFactory(GsonConverterFactory.create()).build().create(type);
    }

    @Test
    public void homeTabShowsRecommendedInstalledAndFeaturedAppsAndCountsOpens() {
        // A package with one launcher activity is registered in the shadow package manager, so it
        // shows as installed and launchable.
        ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = main.getPackageName();
        shadowOf(ctx.getPackageManager()).installPackage(whatsApp);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // The featured list is fetched at app start; waiting for it keeps the featured grid from
        // being empty when Home draws.
        waitFor(() -> SharedPrefs.getApps() != null);
        HomeActivity home = home();
        View page = tab(home, 0);

        // Expects 22 recommended rows and exactly one installed row, for the registered package.
        assertEquals(22, count(page, R.id.rv_recommended_apps));
        assertEquals("Facebook", text(row(page, R.id.rv_recommended_apps, 0).itemView, R.id.app_name));
        assertEquals(1, count(page, R.id.rv_installed_apps));
        View installed = row(page, R.id.rv_installed_apps, 0).itemView;
        assertEquals("WhatsApp", text(installed, R.id.app_name));
        // The row shows this app's opens and its share of all opens: 0 of 0 reads 0x (0%), and
        // after one tap 1 of 1 reads 1x (100%).
        assertEquals("0x (0%)", text(installed, R.id.app_percentage));
        tap(installed);
        assertEquals("1x (100%)", text(installed, R.id.app_percentage));
        // Only the tapped app's stored open count rose, to 1, and every other row stays at 0.
        for (App app : AppInitialiser.getAllApps(AppDatabase.getAppDatabase(ctx))) {
            assertEquals(app.getName(), app.getName().equals("WhatsApp") ? 1 : 0, app.getOpenTimes());
        }
        // The tap launches the package's launcher activity.
        assertEquals(main, shadowOf(home).getNextStartedActivity().getComponent());

        assertEquals(View.VISIBLE, page.findViewById(R.id.rv_featured_apps).getVisibility());
        assertEquals(3, count(page, R.id.rv_featured_apps));
        assertEquals("Chess Clock", text(row(page, R.id.rv_featured_apps, 0).itemView, R.id.app_name));
    }

    @Test
    public void featuredAppsHiddenWhenNoneStoredAndShownWhenAFetchCompletes() {
        waitFor(() -> SharedPrefs.getApps() != null);
        // Storing an empty list after the startup fetch makes Home start with the featured grid
        // and its header hidden.
        SharedPrefs.setApps(new ArrayList<>());
        View page = tab(home(), 0);
        View grid = page.findViewById(R.id.rv_featured_apps);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.header_featured_apps).getVisibility());

        // As after a 401: the app logs in again, fetches the apps and posts AppFetchCompleteEvent.
        EventBus.getDefault().post(new TokenExpireEvent());
        // The refetch after the event runs asynchronously, so the test polls until the grid shows,
        // then checks the header and the three rows.
        waitFor(() -> grid.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_featured_apps).getVisibility());
        assertEquals(3, count(page, R.id.rv_featured_apps));
    }

    @Test
    public void socialTabOpensSitesCountsOpensAndHeadersOpenAllApps() {
        HomeActivity home = home();
        View page = tab(home, 1);
        // Both lists on the tab hold six rows, even though the seed has more sites of each type.
        assertEquals(6, count(page, R.id.rv_social_apps));
        assertEquals(6, count(page, R.id.rv_shopping_apps));

        // Row 1 of the shopping list; tapping it opens the web screen on that site's URL.
        View amazon = row(page, R.id.rv_shopping_apps, 1).itemView;
        assertEquals("Amazon", text(amazon, R.id.app_name));
        tap(amazon);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://amazon.com", web.getStringExtra("social-app-url"));
        // Only the tapped site's open count moved, to 1.
        for (SocialApp app : SocialAppsInitialiser.getAllApps(AppDatabase.getAppDatabase(ctx))) {
            assertEquals(app.getName(), app.getName().equals("Amazon") ? 1 : 0, app.getOpenTimes());
        }

        // Each header opens the all-apps screen with its own type in the type extra.
        tap(page.findViewById(R.id.header_shopping_apps));
        assertEquals("shopping", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
        tap(page.findViewById(R.id.header_social_apps));
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(AllAppsActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("social", all.getStringExtra("type"));
    }

    private static boolean adShown(String tag) {
        // Robolectric keeps every log line, so an ad counts as shown once its tag has an Ad
        // Displayed line.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals("Ad Displayed"));
    }

    @Test
    public void socialAndAllAppsTapsShareOneCounterShowingTheInterstitialEverySixth() {
        // Both screens write the social_count entry in this preference file, so taps on either
        // screen add to one shared count.
        SharedPreferences prefs = ctx.getSharedPreferences("com.alvedor.videocall", Context.MODE_PRIVATE);
        View page = tab(home(), 1);
        View allApps = open(AllAppsActivity.class, AllAppsActivity.createInstance(ctx, "shopping")).getWindow().getDecorView();
        tap(row(page, R.id.rv_social_apps, 0).itemView);
        tap(row(page, R.id.rv_shopping_apps, 0).itemView);
        // One tap in each list on the tab brings the count to 2.
        assertEquals(2, prefs.getInt("social_count", 0));
        for (int i = 0; i < 3; i++) {
            tap(row(allApps, R.id.apps_recycler, i).itemView);
        }
        // Three taps on the all-apps screen bring the count to 5, with no ad shown yet.
        assertEquals(5, prefs.getInt("social_count", 0));
        assertFalse(adShown("Social_App_Ads"));
        // The sixth tap shows the interstitial under the tab's log tag and resets the count to 0.
        tap(row(page, R.id.rv_social_apps, 1).itemView);
        assertEquals(0, prefs.getInt("social_count", 0));
        assertTrue(adShown("Social_App_Ads"));

        // Starting from 0, taps one to five on the all-apps screen count up with no ad; the sixth
        // shows it under the all-apps tag and resets the count to 0 again.
        for (int i = 0; i < 6; i++) {
            assertFalse(adShown("All_App"));
            tap(row(allApps, R.id.apps_recycler, i).itemView);
        }
        assertEquals(0, prefs.getInt("social_count", 0));
        assertTrue(adShown("All_App"));
    }

    @Test
    public void allAppsShowsEverySiteOfItsTypeInThreeColumnsWithABanner() {
        open(SplashActivity.class, null);
        // For each type: the type extra, the toolbar title, the expected row count and the first
        // row's name.
        String[][] types = {{"social", "Social Apps", "45", "Facebook"}, {"shopping", "Shopping Apps", "11", "AliExpress"}};
        for (String[] type : types) {
            Activity all = open(AllAppsActivity.class, AllAppsActivity.createInstance(ctx, type[0]));
            View page = all.getWindow().getDecorView();
            assertEquals(type[1], text(page, R.id.action_bar_title));
            assertEquals(Integer.parseInt(type[2]), count(page, R.id.apps_recycler));
            assertEquals(type[3], text(row(page, R.id.apps_recycler, 0).itemView, R.id.app_name));
            RecyclerView grid = page.findViewById(R.id.apps_recycler);
            // The grid has three columns, and the banner's first child is the ad view with the
            // text Ad.
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals("Ad", ((TextView) ((ViewGroup) page.findViewById(R.id.banner_container)).getChildAt(0)).getText());
        }
    }

    @Test
    public void gamesTabListsGamesAndOpensTheTappedOne() {
        HomeActivity home = home();
        View page = tab(home, 2);
        // The games arrive from the local server after the tab opens, so the count is polled
        // before it is checked.
        waitFor(() -> count(page, R.id.rv_games) > 0);
        assertEquals(6, count(page, R.id.rv_games));
        RecyclerView grid = page.findViewById(R.id.rv_games);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View game = row(page, R.id.rv_games, 1).itemView;
        assertEquals("Fruit Slice", text(game, R.id.app_name));
        tap(game);
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), play.getComponent().getClassName());
        // The game URL joins the local server's API URL with the game's path, and the game's name
        // is passed along with it.
        assertEquals(AppRunner.SERVER.apiUrl() + "play/fruit-slice", play.getStringExtra("game-url"));
        assertEquals("Fruit Slice", play.getStringExtra("game-name"));
    }

    @Test
    public void gamesToastOnFailureAndOnEmptyAnswerAndPullRefreshes() throws Exception {
        // With every games call failing, the tab shows the retry toast, stops the spinner and
        // lists nothing.
        GameClient.apiInterface = api(CLOSED, GameInterface.class, null);
        View page = tab(home(), 2);
        SwipeRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        waitFor(() -> "Please Retry !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
        assertEquals(0, count(page, R.id.rv_games));

        // Null restores the default client, so this pull loads the six games; the spinner is on
        // right after the pull and off once the list is in.
        GameClient.apiInterface = null;
        pull(page);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> count(page, R.id.rv_games) == 6);
        assertFalse(refresh.isRefreshing());

        // Keeps the real request but replaces its answer with an empty games list; the original
        // answer is closed first so its body is released.
        GameClient.apiInterface = api(GameClient.BASE_URL, GameInterface.class, chain -> {
            okhttp3.Response answer = chain.proceed(chain.request());
            answer.close();
            return answer.newBuilder().body(ResponseBody.create(null, "{\"games\":[]}")).build();
        });
        pull(page);
        // An empty list brings the no-data toast and leaves the six games already shown.
        waitFor(() -> "No Data Received!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
        assertEquals(6, count(page, R.id.rv_games));
    }

    @Test
    public void newsTabListsArticlesWithAnAdRowAndOpensTheTappedArticle() {
        HomeActivity home = home();
        View page = tab(home, 3);
        waitFor(() -> count(page, R.id.rv_news) > 0);
        // Six articles plus one ad row at position 5 make seven rows.
        assertEquals(7, count(page, R.id.rv_news));
        RecyclerView list = page.findViewById(R.id.rv_news);
        for (int i = 0; i < 7; i++) {
            assertEquals(i == 5 ? NewsAdapter.AD : NewsAdapter.ARTICLE, list.getAdapter().getItemViewType(i));
        }
        View first = row(page, R.id.rv_news, 0).itemView;
        assertEquals("Monsoon expected to arrive early this year", text(first, R.id.news_title));
        assertEquals("A. Rao", text(first, R.id.news_publisher));
        // The date is shown as day, month name, year and 24-hour time.
        assertEquals("01 May 2024 15:30", text(first, R.id.news_date));
        // The six fetched articles are also stored as the news cache.
        assertEquals(6, SharedPrefs.getNews().getArticles().size());

        // Row 6 follows the ad row, so it opens article 5, the last one, and its URL and title go
        // to the web screen.
        tap(row(page, R.id.rv_news, 6).itemView);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(SocialWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppRunner.SERVER.apiUrl() + "articles/fort", web.getStringExtra("social-app-url"));
        assertEquals("Old fort reopens after restoration", web.getStringExtra("title"));
    }

    @Test
    public void newsShowsTheCacheOnFailureAndKeepsListAndCacheOnAnEmptyAnswer() throws Exception {
        // With no cache yet and a failing call, the tab shows the retry toast and an empty list.
        NewsClient.apiInterface = api(CLOSED, NewsInterface.class, null);
        View page = tab(home(), 3);
        waitFor(() -> "Please Retry !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(page, R.id.rv_news));

        NewsClient.apiInterface = null;
        pull(page);
        waitFor(() -> count(page, R.id.rv_news) == 7);
        // Rewrites the country query to XX, a country for which the test expects no articles back.
        NewsClient.apiInterface = api(NewsClient.BASE_URL, NewsInterface.class, chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .setQueryParameter("country", "XX").build()).build()));
        pull(page);
        waitFor(() -> "No Data Received !".equals(ShadowToast.getTextOfLatestToast()));
        // The empty answer leaves both the seven shown rows and the six cached articles in place.
        assertEquals(7, count(page, R.id.rv_news));
        assertEquals(6, SharedPrefs.getNews().getArticles().size());

        // A new Home with a failing client fills its list from the cache, and the latest toast is
        // still the no-data one, so showing the cache raises no retry toast.
        NewsClient.apiInterface = api(CLOSED, NewsInterface.class, null);
        View again = tab(open(HomeActivity.class, null), 3);
        waitFor(() -> count(again, R.id.rv_news) == 7);
        assertEquals("Monsoon expected to arrive early this year", text(row(again, R.id.rv_news, 0).itemView, R.id.news_title));
        assertEquals("No Data Received !", ShadowToast.getTextOfLatestToast());
    }
}
