// Stand-in for the ad SDK (Audience Network): loading of a native ad through its listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean destroyed;

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {
        NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener);

        NativeLoadAdConfig build();
    }

    private static class LoadConfig implements NativeAdLoadConfigBuilder, NativeLoadAdConfig {
        NativeAdListener listener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return this;
        }
    }

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfig();
    }

    // Answers on the main looper: loaded for a placement id, an error for an empty one.
    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = ((LoadConfig) config).listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No fill: empty placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    // A destroyed ad reports nothing more to its listener.
    public void destroy() {
        destroyed = true;
    }
}
