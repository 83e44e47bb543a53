/*
 * Feeds notification payloads to OneSignal's open handler and checks which screen the app starts
 * in answer. The open helper parses each payload with org.json, whose lenient reader accepts the
 * unquoted keys and single quotes used here, and returns the next activity started on the
 * application. The first test covers the play, browser and news types; the second covers broken
 * payloads and a non-open action.
 */
package com.alvedor.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvedor.videocall.activities.HomeActivity;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.onesignal.OSNotificationAction.ActionType;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushNotificationTest extends AppTestBase {

    /**
     * A null payload is passed on as null, not as an empty object, so that the handler's null case
     * is exercised.
     */
    private static Intent open(String json, ActionType type) throws Exception {
        OneSignal.openNotification(json == null ? null : new JSONObject(json), type);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertHome(Intent intent) {
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void openedNotificationStartsTheScreenOfItsType() throws Exception {
        Intent play = open("{type:play, package:'com.example.skymap'}", ActionType.Opened);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.skymap", play.getDataString());
        // The intent is started from the application rather than from an activity, which requires
        // the new-task flag.
        assertTrue((play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Intent browser = open("{type:browser, url:'https://example.com/a', name:'Example'}", ActionType.Opened);
        assertEquals(SocialWebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com/a", browser.getStringExtra("social-app-url"));
        assertEquals("Example", browser.getStringExtra("title"));
        assertTrue(browser.getBooleanExtra("close-screen", false));

        assertHome(open("{type:news}", ActionType.Opened));
    }

    @Test
    public void failingPayloadOpensHomeAndOtherActionsOpenNothing() throws Exception {
        // getString throws for a missing key, so each of these ends in the catch-all fallback.
        assertHome(open("{type:play}", ActionType.Opened));
        assertHome(open("{type:browser, url:'https://example.com/a'}", ActionType.Opened));
        assertHome(open("{type:browser, name:'Example'}", ActionType.Opened));
        assertHome(open("{package:'com.example.skymap'}", ActionType.Opened));
        assertHome(open(null, ActionType.Opened));

        // Only an open starts a screen; an action-button tap, even with a valid play payload,
        // starts none.
        assertNull(open("{type:play, package:'com.example.skymap'}", ActionType.ActionTaken));
    }
}
