// Stand-in for the ad SDK (Audience Network): renders a loaded native ad as a solid block with the word "Ad".
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        private final int height;

        Type(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Ignores nativeAd and draws a fixed "Ad" block, unlike the SDK, which renders the loaded ad's
     * content.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        int height = (int) (type.getHeight() * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xF5, 0x7C, 0x00));
        return view;
    }
}
