/*
 * Builds the home screen: three grids of apps, a native ad and a banner ad. When the view is
 * created, the app catalogue is read from AppDatabase and split into apps installed on the device
 * and apps that are not, and featured apps are read from SharedPrefs. Each list field is handed to
 * its adapter at creation and refreshed later through the adapter's update calls or
 * notifyDataSetChanged. While the fragment is started, it listens on the default EventBus for
 * AppFetchCompleteEvent and reloads the featured apps on each one.
 */
package com.alvedor.videocall.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.adapters.AppsAdapter;
import com.alvedor.videocall.adapters.FeaturedAppsAdapter;
import com.alvedor.videocall.adapters.MostUsedAppsAdapter;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.AppInitialiser;
import com.alvedor.videocall.fragments.base.BaseFragment;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.models.AppFetchCompleteEvent;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.utils.SharedPrefs;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment {
    /**
     * The view lookups for every field declared here happen in HomeFragment_ViewBinding, each with
     * its own id.
     */
    @BindView(R.id.rv_recommended_apps)
    RecyclerView recommendedRecycler, installedAppsRecycler, featuredAppsRecycler;
    @BindView(R.id.header_most_used_apps)
    ViewGroup mostUsedAppsHeader, feturedAppsHeader,bannerContainer;
    @BindView(R.id.ad_container)
    RelativeLayout adContainer;
    @BindView(R.id.native_ad_container)
    NativeAdLayout adLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private AppsAdapter recommendedAppsAdapter;
    private MostUsedAppsAdapter installedAppsAdapter;
    private FeaturedAppsAdapter featuredAppsAdapter;

    /**
     * appsList and installedApps are replaced wholesale in fetchAppList, while featuredApps is
     * only ever changed in place.
     */
    private List<App> appsList = new ArrayList<>();
    private List<App> installedApps = new ArrayList<>();
    private List<AppResponse> featuredApps = new ArrayList<>();

    /**
     * Kept so onAdLoaded can check that a callback belongs to the ad last requested.
     */
    private NativeAd nativeAd;

    public HomeFragment() {
    }

    public static HomeFragment newInstance(){
        return new HomeFragment();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and any
     * exception here yields false. The fragment must be attached, since getActivity() is
     * dereferenced.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    private List<App> extractInstalledApps(List<App> apps) {
        List<App> instApps = new ArrayList<>();
        for (App app : apps) {
            if (appInstalledOrNot(app.getPackageName())) {
                instApps.add(app);
            }
        }
        return instApps;
    }

    /**
     * Example: a catalogue [A, B, C] with B installed gives installedApps [B] and appsList [A, C].
     * The installed header is hidden when nothing is installed, and this method never shows it
     * again.
     */
    private void fetchAppList() {
        AppDatabase appDatabase = AppDatabase.getAppDatabase(getContext());
        appsList = AppInitialiser.getAllApps(appDatabase);
        installedApps = extractInstalledApps(appsList);
        // removeAll matches by equals, and installedApps holds the same objects taken from
        // appsList, so each installed entry leaves the recommended list.
        appsList.removeAll(installedApps);
        if (installedApps.isEmpty())
            mostUsedAppsHeader.setVisibility(View.GONE);
        recommendedAppsAdapter.updateAppsList(appsList);
        installedAppsAdapter.updateList(installedApps);
    }

    /**
     * A null or empty saved list hides both the featured grid and its header; otherwise both are
     * shown. This runs at view creation and again on each AppFetchCompleteEvent.
     */
    private void fetchFeaturedApps() {
        List<AppResponse> savedFeaturedApps = SharedPrefs.getApps();
        if (savedFeaturedApps != null && !savedFeaturedApps.isEmpty()) {
            Log.d("VideoCall","REPSONSE"+savedFeaturedApps.size());
            // The list is cleared and refilled rather than reassigned, so it stays the same object
            // passed to the FeaturedAppsAdapter constructor before notifyDataSetChanged.
            featuredApps.clear();
            featuredApps.addAll(savedFeaturedApps);
            featuredAppsAdapter.notifyDataSetChanged();
            featuredAppsRecycler.setVisibility(View.VISIBLE);
            feturedAppsHeader.setVisibility(View.VISIBLE);
        } else {
            featuredAppsRecycler.setVisibility(View.GONE);
            feturedAppsHeader.setVisibility(View.GONE);
        }
    }

    private void setUpRecyclerViews() {
        // Nested scrolling is turned off on all three grids, each with three items per row.
        recommendedRecycler.setNestedScrollingEnabled(false);
        recommendedRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recommendedRecycler.setAdapter(recommendedAppsAdapter);
        installedAppsRecycler.setNestedScrollingEnabled(false);
        installedAppsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        installedAppsRecycler.setAdapter(installedAppsAdapter);
        featuredAppsRecycler.setNestedScrollingEnabled(false);
        featuredAppsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        featuredAppsRecycler.setAdapter(featuredAppsAdapter);
    }

    private void showBannerAd() {
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner_home), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * The progress bar stays visible until the listener reports a load or an error. On error the
     * whole ad container is hidden. On load the ad is rendered with the 300-high template and
     * added to adLayout.
     */
    private void showNativeAd() {
        progressBar.setVisibility(View.VISIBLE);
        nativeAd = new NativeAd(getContext(), getString(R.string.fb_native_home));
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
                // Callbacks for any ad other than the one stored in nativeAd are ignored.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapters must exist before setUpRecyclerViews attaches them and before the fetch
        // methods push data into them.
        recommendedAppsAdapter = new AppsAdapter(appsList);
        featuredAppsAdapter = new FeaturedAppsAdapter(featuredApps);
        installedAppsAdapter = new MostUsedAppsAdapter(installedApps);
        setUpRecyclerViews();
        fetchAppList();
        fetchFeaturedApps();
        showNativeAd();
        showBannerAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregistering in onStop, so events arrive only while the fragment is
        // started; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppFetchEvent(AppFetchCompleteEvent event) {
        fetchFeaturedApps();
    }
}
