// Stand-in for the ad SDK (Audience Network): SDK start-up; the stand-in needs no set-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
