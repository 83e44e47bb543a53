// Stand-in for the push SDK (OneSignal, 3.x API shape): init builder with an opened-handler, and
// openNotification, which delivers an opened notification as a device does when one is tapped.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    private static NotificationOpenedHandler notificationOpenedHandler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler notificationOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            notificationOpenedHandler = handler;
            return this;
        }

        public void init() {
            OneSignal.notificationOpenedHandler = notificationOpenedHandler;
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    // Builds the open result for the given payload and action and hands it to the registered handler.
    public static void openNotification(JSONObject additionalData, OSNotificationAction.ActionType type) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = additionalData;
        result.action = new OSNotificationAction();
        result.action.type = type;
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }
}
