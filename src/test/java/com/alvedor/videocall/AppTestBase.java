package com.alvedor.videocall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.network.ApiClient;
import com.alvedor.videocall.network.games.GameClient;
import com.alvedor.videocall.network.news.NewsClient;
import com.alvedor.videocall.start.AppRunner;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;

/**
 * Runs each test against the app as the start runs it (AppRunner: the local server stand-in,
 * callbacks on the main looper), and clears the app's static state that outlives one test.
 */
@RunWith(AppRunner.class)
public abstract class AppTestBase {

    /** Runs the main looper until the condition holds, as time passes on a device. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            sleep(20);
        }
        idle();
    }

    /** Lets the app's background work and the main looper run for a while. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            sleep(20);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @After
    public void clearStaticState() throws Exception {
        settle(100);
        // A new bus drops every subscriber this test left: its app and the screens still open.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ApiClient.apiInterface = null;
        GameClient.apiInterface = null;
        NewsClient.apiInterface = null;
        AppDatabase.destroyInstance();
        Glide.tearDown();
    }
}
