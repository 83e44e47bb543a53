/*
 * Exit screen that shows the saved app count and loads one native ad into its container while a
 * progress bar spins. onCreate binds the views before calling showNativeAd, because the ad
 * listener writes to the bound progress bar and layout. The close button only finishes the
 * activity, and onDestroy releases the ad.
 */
package com.alvedor.videocall.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.utils.SharedPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class CloseActivity extends AppCompatActivity {

    @BindView(R.id.text_count)
    TextView txtCount;

    @BindView(R.id.native_ad_container)
    NativeAdLayout adLayout;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Kept so the load callback can check that it got the current ad, and so onDestroy can destroy
     * it.
     */
    private NativeAd nativeAd;

    public static Intent createInstance(Context context) {
        return new Intent(context, CloseActivity.class);
    }

    private void showNativeAd() {
        // The spinner stays visible until the listener hides it on either an error or a successful
        // load.
        progressBar.setVisibility(View.VISIBLE);
        nativeAd = new NativeAd(this, getString(R.string.fb_native_close));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Facebook","Error"+adError.getErrorMessage());
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Facebook","Ad Loaded"+ad.getPlacementId());
                // Ignores a loaded callback for any ad other than the one this activity created.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                View nativeAdView = NativeAdView.render(VideoCallApp.getAppContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
                 adLayout.addView(nativeAdView);

                adLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        // Loading is asynchronous; results arrive only through the listener above.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

    }

    @OnClick(R.id.btn_close)
    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close);
        ButterKnife.bind(this);
        // The count is read once here, so it does not change while the screen stays open.
        txtCount.setText(String.valueOf(SharedPrefs.getAppCount()));
        showNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate always assigns nativeAd through showNativeAd, so this releases the ad requested
        // for this screen.
        nativeAd.destroy();
    }
}
