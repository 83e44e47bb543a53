/*
 * Drives the main screen, launched by its createInstance intent: the toolbar, the share and back
 * actions, the four tabs, and the timed rate and consent dialogs. The rate test advances the main
 * looper's clock in whole seconds to reach the delayed dialog, and uses SharedPrefs to set the
 * launch count and the rated flag before each launch. Every launched screen is kept in a list so
 * the After method can stop the ones still alive, and dialogs are looked up by the tags they are
 * shown with.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.alvedor.videocall.activities.CloseActivity;
import com.alvedor.videocall.activities.HomeActivity;
import com.alvedor.videocall.fragments.ConsentDialog;
import com.alvedor.videocall.fragments.RateDialog;
import com.alvedor.videocall.utils.SharedPrefs;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTestBase {

    /**
     * Every screen launched in a test, in launch order; home() returns the newest.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    /** Stops the screens, so their Home tabs leave the static EventBus before the next test. */
    @After
    public void stopHomes() {
        for (ActivityController<HomeActivity> home : homes) {
            // Screens the test has already destroyed are skipped, since they have already been
            // through stop.
            if (!home.get().isDestroyed()) {
                home.pause().stop();
            }
        }
    }

    private ActivityController<HomeActivity> home() {
        // setup takes the screen through create, start and resume, so it is resumed when this
        // returns.
        homes.add(Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createInstance(RuntimeEnvironment.getApplication())).setup());
        return homes.get(homes.size() - 1);
    }

    private static DialogFragment dialog(Activity activity, String tag) {
        // show() only commits a transaction; running the pending ones first makes a dialog shown a
        // moment ago findable by its tag.
        activity.getFragmentManager().executePendingTransactions();
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private static void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        // Lets the dialog's click handling finish on the main looper before the test checks its
        // effects.
        idle();
    }

    private static void passSeconds(int seconds) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // span, so a 30-second delay is reached without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void homeShowsToolbarTabsShareAndBackGoesToClose() {
        HomeActivity home = home().get();
        assertEquals("Video Call", ((TextView) home.findViewById(R.id.action_bar_title)).getText().toString());
        // On a fresh preference store the launch counter reads 1x.
        assertEquals("1x", ((TextView) home.findViewById(R.id.txt_app_count)).getText().toString());
        home.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with a store id query for this app's own package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + home.getPackageName()));
        TabLayout tabs = home.findViewById(R.id.sliding_tabs);
        String[] names = {"Home", "Social", "Games", "News"};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        // Back from Home does more than close: it opens the close screen and then finishes.
        home.onBackPressed();
        assertEquals(CloseActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateDialogShowsAfterThirtySecondsOnEveryFifthLaunchUnlessRatedOrDestroyed() {
        HomeActivity first = home().get();
        // On the first launch no rate dialog appears, even after the full delay.
        passSeconds(30);
        assertNull(dialog(first, "ratedialog"));
        // Four increments make the next launch the fifth, the one on which the dialog is due.
        for (int i = 0; i < 4; i++) {
            SharedPrefs.incrementCount();
        }
        ActivityController<HomeActivity> fifth = home();
        // 29 seconds is one short of the delay, and the next second brings the dialog.
        passSeconds(29);
        assertNull(dialog(fifth.get(), "ratedialog"));
        passSeconds(1);
        assertNotNull(dialog(fifth.get(), "ratedialog"));
        // Two more screens launch at the same count; one is destroyed before its delay ends and
        // must get no dialog, while the other still gets one.
        HomeActivity late = home().get();
        ActivityController<HomeActivity> gone = home();
        fifth.pause().stop().destroy();
        gone.pause().stop().destroy();
        passSeconds(30);
        assertNotNull(dialog(late, "ratedialog"));
        assertNull(gone.get().getFragmentManager().findFragmentByTag("ratedialog"));
        // Once the rated flag is set, even a launch at the due count shows nothing after the full
        // delay.
        SharedPrefs.setRated();
        HomeActivity rated = home().get();
        passSeconds(30);
        assertNull(dialog(rated, "ratedialog"));
    }

    @Test
    public void consentDialogShowsInEuUntilDisplayed() {
        assertNull(dialog(home().get(), "consentdialog"));
        // Switches the device locale to Germany; with this EU region the dialog appears, and it
        // stops appearing once it has been marked as displayed.
        RuntimeEnvironment.setQualifiers("de-rDE");
        assertNotNull(dialog(home().get(), "consentdialog"));
        SharedPrefs.setConsentDisplayed();
        assertNull(dialog(home().get(), "consentdialog"));
    }

    @Test
    public void rateDialogRateRecordsAndOpensStorePageLaterOnlyCloses() {
        HomeActivity home = home().get();
        new RateDialog().show(home.getFragmentManager(), "ratedialog");
        // Later only closes the dialog: the rated flag stays off and no screen is started.
        click(dialog(home, "ratedialog"), R.id.rate_later);
        assertNull(dialog(home, "ratedialog"));
        assertFalse(SharedPrefs.isRated());
        assertNull(shadowOf(home).getNextStartedActivity());
        new RateDialog().show(home.getFragmentManager(), "ratedialog");
        // Rate sets the flag and opens this package's store page as a view intent.
        click(dialog(home, "ratedialog"), R.id.rate);
        assertNull(dialog(home, "ratedialog"));
        assertTrue(SharedPrefs.isRated());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                store.getDataString());
    }

    @Test
    public void consentDialogSubmitRecordsAdChoiceAndLinksPrivacyPolicy() {
        HomeActivity home = home().get();
        ConsentDialog.newInstance().show(home.getFragmentManager(), "consentdialog");
        DialogFragment consent = dialog(home, "consentdialog");
        // The privacy link opens the in-app web screen, passing the policy URL in the extra that
        // screen reads.
        click(consent, R.id.privacy_policy);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals("com.alvedor.videocall.activities.SocialWebViewActivity", policy.getComponent().getClassName());
        assertEquals("http://privacy-policy.example/", policy.getStringExtra("social-app-url"));
        ((Switch) consent.getView().findViewById(R.id.switch_admob)).setChecked(true);
        click(consent, R.id.submit);
        assertNull(dialog(home, "consentdialog"));
        assertTrue(SharedPrefs.getPersonalised());
        assertTrue(SharedPrefs.isConsentDisplayed());
        ConsentDialog.newInstance().show(home.getFragmentManager(), "consentdialog");
        click(dialog(home, "consentdialog"), R.id.submit);
        assertFalse(SharedPrefs.getPersonalised());
    }
}
