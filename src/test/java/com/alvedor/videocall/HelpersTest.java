/*
 * Checks the app's small helpers: stored preferences and cached lists, date parsing and
 * formatting, the loading dialog, and the news list adapter that places ad rows between articles.
 * Article lists are built by parsing generated JSON with Gson into NewsResponse, so the adapter
 * receives real model objects rather than hand-set fields.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvedor.videocall.adapters.NewsAdapter;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.NewsResponse;
import com.alvedor.videocall.utils.DateUtils;
import com.alvedor.videocall.utils.ProgressUtil;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HelpersTest extends AppTestBase {

    /**
     * One fixed UTC instant in ISO-8601 form, shared by the date tests and by every generated
     * article.
     */
    private static final String TIME = "2024-03-05T15:30:00Z";

    private static List<NewsResponse.Article> articles(int count) {
        StringBuilder json = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"title\":\"T").append(i)
                    .append("\",\"author\":\"A\",\"url\":\"http://n/").append(i)
                    .append("\",\"publishedAt\":\"").append(TIME).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), NewsResponse.class).getArticles();
    }

    @Test
    public void sharedPrefsFirstTimeRuleAndStoredLists() {
        // A fresh preference store counts as a first run, and one incrementCount is enough to end
        // it.
        assertTrue(SharedPrefs.isFirstTime());
        SharedPrefs.incrementCount();
        assertFalse(SharedPrefs.isFirstTime());

        // The list is parsed from the JSON names app_name, app_package and icon_url, then stored
        // and read back, so the getters show that each field survived the round trip.
        List<AppResponse> apps = new Gson().fromJson("[{\"app_name\":\"Chess\",\"app_package\":\"com.chess\","
                + "\"icon_url\":\"http://i/c.png\"}]", new TypeToken<List<AppResponse>>() { }.getType());
        SharedPrefs.setApps(apps);
        AppResponse app = SharedPrefs.getApps().get(0);
        assertEquals("Chess", app.getAppName());
        assertEquals("com.chess", app.getAppPackageId());
        SharedPrefs.setNews(new Gson().fromJson("{\"articles\":[{\"title\":\"T\",\"url\":\"http://n/1\","
                + "\"publishedAt\":\"" + TIME + "\"}]}", NewsResponse.class));
        NewsResponse.Article article = SharedPrefs.getNews().getArticles().get(0);
        assertEquals("http://n/1", article.getUrl());
        // The article keeps its publish time through storage: read back, it equals the Date parsed
        // from the raw string.
        assertEquals(DateUtils.getDate(TIME), article.getPublishedTime());
    }

    @Test
    public void dateUtilsKeepsAfternoonTimeAndRejectsOtherForms() {
        Date date = DateUtils.getDate(TIME);
        // The formatter writes the hour in 24-hour form, so 15:30 stays 15:30 rather than 03:30,
        // and parsing that text back returns the same instant.
        assertEquals("05-03-2024 15:30", DateUtils.getStringFromDate(date, "dd-MM-yyyy HH:mm"));
        assertEquals(date, DateUtils.getDateFromString("05-03-2024 15:30"));
        // Each parser accepts only its own form: the display form fails the ISO parser and the ISO
        // string fails the display parser, and both return null instead of throwing. A null date
        // or a null pattern also gives null.
        assertNull(DateUtils.getDate("05-03-2024 15:30"));
        assertNull(DateUtils.getDateFromString(TIME));
        assertNull(DateUtils.getStringFromDate(null, "dd"));
        assertNull(DateUtils.getStringFromDate(date, null));
    }

    @Test
    public void dateUtilsReadsTheTimeAsUtcInAnyZone() {
        // Moves the default zone far from UTC; if the parser read the Z time in the default zone,
        // the epoch millis would be off by the zone offset. The finally block restores the zone so
        // that later tests are unaffected.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals(Instant.parse(TIME).toEpochMilli(), DateUtils.getDate(TIME).getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void progressUtilShowsLoadingAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressUtil progress = ProgressUtil.getInstance(activity);
        progress.showLoading();
        // The helper creates its dialog itself, so the test reaches it through the last dialog
        // Robolectric recorded.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.loading), shadowOf(dialog).getMessage().toString());
        progress.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newsAdapterAdSlotsAndArticlePositions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> taps = new ArrayList<>();
        NewsAdapter adapter = new NewsAdapter(taps::add);
        // Five articles give five rows and no ad, because the first ad slot, position 5, would
        // fall after the last article.
        adapter.updateList(articles(5));
        assertEquals(5, adapter.getItemCount());
        assertEquals(NewsAdapter.ARTICLE, adapter.getItemViewType(0));
        // Twelve articles give fourteen rows, with ads at positions 5 and 10. Rows 0-4 show
        // articles 0-4, rows 6-9 show articles 5-8, and rows 11-13 show articles 9-11.
        adapter.updateList(articles(12));
        assertEquals(14, adapter.getItemCount());
        for (int i = 0; i < 14; i++) {
            assertEquals(i == 5 || i == 10 ? NewsAdapter.AD : NewsAdapter.ARTICLE, adapter.getItemViewType(i));
        }
        FrameLayout parent = new FrameLayout(activity);
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, NewsAdapter.AD), 5);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, NewsAdapter.ARTICLE);
        // Position 13 binds article 11, titled T11, after the two ad rows are skipped; the date
        // shows the fixed time in the adapter's display format.
        adapter.onBindViewHolder(holder, 13);
        assertEquals("T11", ((TextView) holder.itemView.findViewById(R.id.news_title)).getText().toString());
        assertEquals("05 March 2024 15:30", ((TextView) holder.itemView.findViewById(R.id.news_date)).getText().toString());
        // Position 7 comes after one ad row, so the click callback reports article index 6 rather
        // than the row position.
        adapter.onBindViewHolder(holder, 7);
        holder.itemView.findViewById(R.id.news_layout).performClick();
        assertEquals(List.of(6), taps);
    }

    @Test
    public void newsAdapterGivesEveryArticleARow() {
        // Tries every article count from 1 to 25, which spans several ad slots, and checks that
        // the article rows always add up to the article count.
        for (int n = 1; n <= 25; n++) {
            NewsAdapter adapter = new NewsAdapter(position -> { });
            adapter.updateList(articles(n));
            int rows = 0;
            for (int i = 0; i < adapter.getItemCount(); i++) {
                rows += adapter.getItemViewType(i) == NewsAdapter.ARTICLE ? 1 : 0;
            }
            assertEquals("article rows for " + n + " articles", n, rows);
        }
    }
}
