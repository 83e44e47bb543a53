/*
 * RecyclerView row that starts loading its own native ad as soon as it is built. If the load
 * fails, the card is hidden. If it succeeds, the ad is drawn into nativeAdLayout with a 300-high
 * template, the spinner is hidden and the container is shown.
 */
package com.alvedor.videocall.views;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class FbNativeAdViewHolder extends RecyclerView.ViewHolder {
    NativeAd nativeAd;
    @BindView(R.id.native_ad_container)
    NativeAdLayout nativeAdContainer;
    @BindView(R.id.native_ad_layout)
    RelativeLayout nativeAdLayout;
    @BindView(R.id.parent_layout)
    ViewGroup parentLayout, cardLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public FbNativeAdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setUpAd(itemView);
    }

    /**
     * The placement id comes from the fb_native_news string resource; the listener is attached
     * through the load config before loadAd starts the request.
     */
    private void setUpAd(View itemView) {

        nativeAd = new NativeAd(itemView.getContext(), itemView.getContext().getString(R.string.fb_native_news));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Facebook", "Error" + adError.getErrorMessage());
                // Hides the whole card so a failed ad leaves no empty space in the list.
                cardLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Facebook", "Ad Loaded" + ad.getPlacementId());
                // Skips callbacks for any ad object other than this holder's current nativeAd.
                if (nativeAd == null || nativeAd != ad) {
                    // Only render the ad this holder requested
                    return;
                }
                // Renders with the application context rather than the row's context.
                View nativeAdView = NativeAdView.render(VideoCallApp.getAppContext(), nativeAd,
                        NativeAdView.Type.HEIGHT_300);
                nativeAdLayout.addView(nativeAdView);
                progressBar.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        nativeAd.loadAd(loadAdConfig);
    }
}
