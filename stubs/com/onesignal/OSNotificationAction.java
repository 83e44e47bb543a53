// Stand-in for the push SDK (OneSignal, 3.x API shape): the user's action on a notification.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
}
