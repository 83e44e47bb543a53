// Stand-in for the ad SDK (Audience Network): a banner shown as a solid strip with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        int height = (int) (adSize.getHeight() * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setGravity(Gravity.CENTER);
    }

    // An empty placement id fills nothing, as an unfilled banner stays blank.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && placementId != null && !placementId.isEmpty()) {
                setText("Ad");
                setTextColor(Color.WHITE);
                setBackgroundColor(Color.rgb(0x3B, 0x59, 0x98));
            }
        });
    }

    // A destroyed banner is not filled by a pending load.
    public void destroy() {
        destroyed = true;
    }
}
