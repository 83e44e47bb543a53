// Stand-in for the push SDK (OneSignal, 3.x API shape): the data a notification carries.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
