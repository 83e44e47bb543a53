/*
 * main runs the run method through JUnitCore so AppRunner can host it, prints any failure traces,
 * stops the shared server and exits with 0 on success or 1 otherwise. run starts the manifest's
 * launcher activity and waits. It then builds whichever activity the first one started. For each
 * tab it selects the tab, waits, lays the window out at a fixed size and prints the rows of the
 * visible grids before saving a PNG.
 */
package com.alvedor.videocall.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvedor.videocall.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the real app under Robolectric (its host here) from the manifest's launcher
 * intent, against the local server stand-in, prints what each tab of Home shows and writes a
 * screenshot of each under target/. Not a test: it asserts nothing.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Used both for measuring and for the bitmap, so the screenshot covers exactly the laid-out
     * area.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 2400;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Start.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The server outlives the run, so it is stopped here before exiting.
        AppRunner.SERVER.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Started " + splash.getClass().getSimpleName());
        settle(3000);

        // Null unless the splash started another activity during the three seconds of settle, so
        // this wait must cover the splash's own delay.
        Intent next = shadowOf(splash).getNextStartedActivity();
        FragmentActivity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(FragmentActivity.class), next).setup().get();
        System.out.println("Opened " + home.getClass().getSimpleName());
        System.out.println("Title: " + text(home, R.id.action_bar_title));
        System.out.println("Launch count: " + text(home, R.id.txt_app_count));

        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        ViewPager pager = home.findViewById(R.id.viewpager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each selection is followed by settle so the tab's fragment can load its data before
            // it is read.
            pager.setCurrentItem(i);
            settle(3000);
            // The tab text also names the file: "Games" gives target/start-games.png. The target
            // directory must already exist.
            String name = String.valueOf(tabs.getTabAt(i).getText());
            System.out.println("== Tab " + name);
            // Without a layout pass the RecyclerViews would have no child rows to print.
            layout(home);
            printGrids(currentPage(home, pager));
            screenshot(home, new File("target/start-" + name.toLowerCase() + ".png"));
        }
    }

    /** Lets the app's background work and the main looper run, as time passes on a device. */
    private static void settle(long millis) throws InterruptedException {
        // Real time is used rather than a paused clock, because network work runs on other
        // threads. Idling every 50 ms runs what those threads post to the main looper, about 60
        // rounds for 3000 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static View currentPage(FragmentActivity home, ViewPager pager) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // FragmentPagerAdapter hides the menu of every page except the current one, so the
            // fragment with a view and a visible menu is the page on screen.
            if (fragment.getView() != null && fragment.isMenuVisible()) {
                return fragment.getView();
            }
        }
        // Falls back to the whole pager, and then the grids of every created page are printed.
        return pager;
    }

    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    private static void printGrids(View page) {
        List<RecyclerView> grids = new ArrayList<>();
        collect(page, grids);
        for (RecyclerView grid : grids) {
            if (grid.getVisibility() != View.VISIBLE) {
                continue;
            }
            // getResourceEntryName throws if the grid has no id.
            String id = grid.getResources().getResourceEntryName(grid.getId());
            // The count is the adapter's full row count, while the loop below prints only the rows
            // laid out on screen, e.g. 20 rows with 6 printed.
            System.out.println("  " + id + " (" + grid.getAdapter().getItemCount() + " rows)");
            for (int i = 0; i < grid.getChildCount(); i++) {
                List<String> texts = new ArrayList<>();
                texts(grid.getChildAt(i), texts);
                System.out.println("    " + String.join(" | ", texts));
            }
        }
    }

    private static void collect(View view, List<RecyclerView> grids) {
        // A RecyclerView is not descended into, so grids inside its rows show up only as part of
        // their row's text.
        if (view instanceof RecyclerView) {
            grids.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), grids);
            }
        }
    }

    private static void texts(View view, List<String> texts) {
        // Only the TextView's own visibility is checked, so text inside a hidden parent is still
        // printed. Buttons count too, since they are TextViews.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(String.valueOf(((TextView) view).getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        // draw uses the current layout, which is why layout runs first. GraphicsMode NATIVE makes
        // the canvas render real pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
