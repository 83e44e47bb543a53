// Stand-in for the ad SDK (Audience Network): an interstitial that loads through its listener and,
// when shown, reports displayed and then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean adLoaded;
    private boolean destroyed;

    public interface InterstitialLoadAdConfig {
    }

    public interface InterstitialAdLoadConfigBuilder {
        InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener);

        InterstitialLoadAdConfig build();
    }

    private static class LoadConfig implements InterstitialAdLoadConfigBuilder, InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        @Override
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() {
            return this;
        }
    }

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    // Answers on the main looper: loaded for a placement id, an error for an empty one.
    public void loadAd(InterstitialLoadAdConfig config) {
        listener = ((LoadConfig) config).listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No fill: empty placement id"));
            } else {
                adLoaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    // A shown ad is used up; the app loads a new one after the dismissal.
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> listener.onInterstitialDisplayed(this));
        handler.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    // A destroyed ad can no longer be shown and reports no pending load.
    public void destroy() {
        destroyed = true;
        adLoaded = false;
    }
}
