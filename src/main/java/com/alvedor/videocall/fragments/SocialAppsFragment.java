/*
 * Shows two grids of social and shopping apps read from AppDatabase by type, plus a native ad, a
 * banner ad and an interstitial ad. Taps in either grid feed one shared counter kept in
 * SharedPreferences, and every sixth tap shows the interstitial if one has loaded. The
 * interstitial is rebuilt after each dismissal, and all three ads are destroyed in onDestroyView.
 */
package com.alvedor.videocall.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.activities.AllAppsActivity;
import com.alvedor.videocall.adapters.SocialAppsAdapter;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.SocialAppsInitialiser;
import com.alvedor.videocall.fragments.base.BaseFragment;
import com.alvedor.videocall.models.SocialApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class SocialAppsFragment extends BaseFragment {

    @BindView(R.id.rv_shopping_apps)
    RecyclerView shoppingAppsRecycler, socialAppsRecycler;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    @BindView(R.id.native_ad_container)
    NativeAdLayout adLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.banner_container)
    ViewGroup bannerContainer;

    private SocialAppsAdapter socialAppsAdapter;
    private SocialAppsAdapter shoppingAppsAdapter;
    private AppDatabase appDatabase;

    private List<SocialApp> socialApps = new ArrayList<>();
    private List<SocialApp> shoppingApps = new ArrayList<>();
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    private AdView adView;
    /**
     * Holds the tap counter; set in onViewCreated, so updateCount must not run before that.
     */
    SharedPreferences prefs;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_social_apps;
    }

    public SocialAppsFragment() {

    }

    public static SocialAppsFragment newInstance(){
        return new SocialAppsFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A private preferences file keeps the count across fragment recreation and app restarts.
        prefs = getActivity().getSharedPreferences(
                "com.alvedor.videocall", Context.MODE_PRIVATE);
        appDatabase = AppDatabase.getAppDatabase(getContext());
        // Both grids use the same adapter class with different handlers; each handler ignores the
        // position and only counts the tap.
        socialAppsAdapter = new SocialAppsAdapter(socialApps, this::onSocialAppClick);
        shoppingAppsAdapter = new SocialAppsAdapter(shoppingApps, this::onShoppingAppClick);
        initialiseRecyclerViews();
        fetchAppsFromDb();
        showNativeAd();
        showBannerAd();
        // Creates the first interstitial, which updateCount reads on every tap.
        setUpAds();
    }

    private void onShoppingAppClick(int position) {
        updateCount();
    }

    private void onSocialAppClick(int position) {
        updateCount();
    }

    private void fetchAppsFromDb() {
        // The fields are replaced by the query results and then handed to the adapters; the same
        // type strings are passed to AllAppsActivity.
        socialApps = SocialAppsInitialiser.getFirstSixAppsByType(appDatabase,"social");
        socialAppsAdapter.updateList(socialApps);
        shoppingApps = SocialAppsInitialiser.getFirstSixAppsByType(appDatabase,"shopping");
        shoppingAppsAdapter.updateList(shoppingApps);
    }

    private void initialiseRecyclerViews() {
        socialAppsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        socialAppsRecycler.setNestedScrollingEnabled(false);
        socialAppsRecycler.setAdapter(socialAppsAdapter);

        shoppingAppsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shoppingAppsRecycler.setNestedScrollingEnabled(false);
        shoppingAppsRecycler.setAdapter(shoppingAppsAdapter);
    }

    /**
     * Each call builds a new InterstitialAd and starts loading it. On dismissal the shown ad is
     * destroyed and this method runs again, so a fresh ad is loading before the next trigger. Load
     * errors are only logged.
     */
    private void setUpAds() {
        interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_interstitial_social_apps));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Social_App_Ads", "Ad Displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                setUpAds();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Social_App_Ads", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Social_App_Ads", "Ad Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        interstitialAd.loadAd(loadAdConfig);
    }

    private void showBannerAd() {
        adView = new AdView(getActivity(), getString(R.string.fb_banner_social_app), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * The progress bar shows until load or error, and an error hides the container. Only the ad
     * stored in nativeAd is rendered, with the 300-high template.
     */
    private void showNativeAd() {
        progressBar.setVisibility(View.VISIBLE);
        nativeAd = new NativeAd(getContext(), getString(R.string.fb_native_social));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Facebook", "Error" + adError.getErrorMessage());
                progressBar.setVisibility(View.GONE);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Facebook", "Ad Loaded" + ad.getPlacementId());
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Render the Native Ad View.
                View adView = NativeAdView.render(VideoCallApp.getAppContext(), nativeAd, NativeAdView.Type.HEIGHT_300);
                adLayout.addView(adView);
                adContainer.setVisibility(View.VISIBLE);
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
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    @OnClick
    void openShoppingApps() {
        // Opens the full list of apps for the given type.
        startActivity(AllAppsActivity.createInstance(getContext(), "shopping"));
    }

    @OnClick
    void openSocialApps() {
        startActivity(AllAppsActivity.createInstance(getContext(), "social"));
    }

    /**
     * Trace: starting at 0, taps one to five raise the count to 5; the sixth tap finds 5, resets
     * it to 0 and shows the interstitial if loaded. With no ad loaded, the count still resets. The
     * logged value is the new count, or 5 on the reset path.
     */
    private void updateCount() {
        int count = prefs.getInt("social_count", 0);
        if (count == 5) {
            // apply writes to disk asynchronously, but the in-memory preferences hold the new
            // value at once, so the next tap reads it.
            prefs.edit().putInt("social_count", 0).apply();
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
        } else {
            count++;
            prefs.edit().putInt("social_count", count).apply();
        }
        Log.e("Social_App_count", String.valueOf(count));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each ad field is set in onViewCreated, so these calls expect that method to have run.
        nativeAd.destroy();
        interstitialAd.destroy();
        adView.destroy();
    }
}
