// Stand-in for the push SDK (OneSignal, 3.x API shape): what was opened and how.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;
    public OSNotificationAction action;
}
