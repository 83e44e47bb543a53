/*
 * Shows a three-column grid of SocialApp rows whose app_type matches the type given to
 * newInstance, with a banner ad and an interstitial ad that appears after repeated item clicks.
 * onViewCreated sets things up in order: preferences, adapter, database, grid, the synchronous
 * database read, then the ads. Every click goes through updateCount, which keeps a click counter
 * in SharedPreferences, so the ad cadence carries over between fragment instances and app
 * restarts. When an interstitial is dismissed, a new one is loaded so one is ready for the next
 * cadence point.
 */
package com.alvedor.videocall.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alvedor.videocall.R;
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

import java.util.ArrayList;
import java.util.List;

public class AllAppsFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the app type and onViewCreated reads it back.
     */
    private static final String TYPE = "type";
    private SocialAppsAdapter adapter;
    private AppDatabase appDatabase;
    @BindView(R.id.apps_recycler)
    RecyclerView appsRecycler;
    @BindView(R.id.banner_container)
    ViewGroup bannerContainer;
    private InterstitialAd interstitialAd;
    SharedPreferences prefs;
    /**
     * Starts empty so the adapter can be built before the database read replaces the list.
     */
    List<SocialApp> socialApps = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_all_apps;
    }

    /**
     * The clicked position is not used; each click only advances the ad counter.
     */
    private void onItemClicked(int position) {
        updateCount();
    }

    private void fetchAppsFromDb(String type) {
        // Runs the LIKE query on the calling thread and passes the result to the adapter. The
        // adapter must already exist, which is why onViewCreated calls this after creating it.
        List<SocialApp> appsByType = SocialAppsInitialiser.getAppsByType(this.appDatabase, type);
        this.socialApps = appsByType;
        this.adapter.updateList(appsByType);
    }

    private void initRecyclerView() {
        this.appsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.appsRecycler.setAdapter(this.adapter);
    }

    public static AllAppsFragment newInstance(String type) {
        AllAppsFragment allAppsFragment = new AllAppsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        allAppsFragment.setArguments(bundle);
        return allAppsFragment;
    }

    private void setUpAds() {
        // Each call creates a new interstitial and starts loading it. The field is replaced, so
        // updateCount can only show the newest ad.
        this.interstitialAd = new InterstitialAd(getActivity(), getString(R.string.fb_interstitial_all_apps));
        this.interstitialAd.loadAd((InterstitialAd.InterstitialLoadAdConfig) this.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("All_App", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("All_App", "Ad Loaded");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("All_App", "Ad Displayed");
            }

            // Load a fresh interstitial once the current one is closed.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                AllAppsFragment.this.setUpAds();
            }
        }));
    }

    private void showBannerAd() {
        // Each call adds a new banner view to the container and starts loading it.
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner_all_apps), AdSize.BANNER_HEIGHT_50);
        this.bannerContainer.addView(adView);
        adView.loadAd();
    }

    // Counts app clicks and shows the interstitial on every sixth one.
    private void updateCount() {
        // Trace: a stored 0 becomes 1 on the first click and 5 after the fifth. The sixth click
        // finds 5, writes 0 and shows the ad if it is loaded. If the ad is not loaded, the counter
        // still resets, so the next chance comes six clicks later.
        int count = this.prefs.getInt("social_count", 0);
        if (count == 5) {
            this.prefs.edit().putInt("social_count", 0).apply();
            if (this.interstitialAd.isAdLoaded()) {
                this.interstitialAd.show();
            }
        } else {
            count++;
            this.prefs.edit().putInt("social_count", count).apply();
        }
        // In the reset branch, count is still 5 at this point, so the log shows 5, not 0.
        Log.e("All_App_count", String.valueOf(count));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The click counter is kept in this named preferences file, so any code that opens the
        // same file sees the same value.
        this.prefs = getActivity().getSharedPreferences("com.alvedor.videocall", Context.MODE_PRIVATE);
        this.adapter = new SocialAppsAdapter(this.socialApps, i -> onItemClicked(i));
        this.appDatabase = AppDatabase.getAppDatabase(getContext());
        initRecyclerView();
        // Falls back to "social" when no type was stored. getArguments() is never null for
        // instances built through newInstance.
        fetchAppsFromDb(getArguments().getString(TYPE, "social"));
        showBannerAd();
        setUpAds();
    }
}
