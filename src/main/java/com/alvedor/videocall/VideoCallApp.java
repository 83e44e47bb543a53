/*
 * Application entry point that sets up app-wide services once per process. It stores itself in
 * static fields, registers for event bus messages, starts the ad library and sets up push
 * notifications. It then either logs in or fetches the ad app list directly, depending on whether
 * a login token is stored. A successful login leads to the app fetch, and a non-empty result is
 * announced by posting AppFetchCompleteEvent. A TokenExpireEvent from elsewhere starts the same
 * login and fetch sequence again. Tapping a notification opens the store page, an in-app web view
 * or the home screen, based on the notification's extra data.
 */
package com.alvedor.videocall;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.alvedor.videocall.activities.HomeActivity;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.models.AppFetchCompleteEvent;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.LoginResponse;
import com.alvedor.videocall.models.TokenExpireEvent;
import com.alvedor.videocall.network.ApiClient;
import com.alvedor.videocall.utils.SharedPrefs;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.onesignal.OneSignal;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;

import androidx.multidex.MultiDex;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoCallApp extends Application {

    /**
     * Set in onCreate; the static accessors below read it and have no valid value before then.
     */
    private static VideoCallApp instance;
    private static Context context;

    /**
     * Keys read from a notification's additional data in handleNotificationOpened.
     */
    private static final String TYPE = "type";
    private static final String PACKAGE_NAME = "package";
    private static final String URL = "url";
    private static final String NAME = "name";

    /**
     * MultiDex.install runs here, before onCreate, so classes in secondary dex files can be loaded
     * by the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context newContext) {
        super.attachBaseContext(newContext);
        MultiDex.install(this);
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Valid only after onCreate has assigned instance.
     */
    public static boolean hasNetwork() {
        return instance.checkIfHasNetwork();
    }

    /**
     * Returns false when there is no active network at all, and otherwise reports whether that
     * network is connected.
     */
    public boolean checkIfHasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both static fields are set first so that code called later in startup can use
        // getAppContext and hasNetwork.
        context = this;
        instance = this;
        SharedPrefs.incrementCount();
        // Registration is what lets onTokenExpireEvent below receive TokenExpireEvent posts on the
        // default bus.
        EventBus.getDefault().register(this);

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("TEST_DEVICE_ID_1");
        AdSettings.addTestDevice("TEST_DEVICE_ID_2");


        // OneSignal init builder with a notification-opened handler
        OneSignal.Builder notificationBuilder = OneSignal.startInit(this);
        notificationBuilder.setNotificationOpenedHandler(result -> handleNotificationOpened(result));
        notificationBuilder.init();

        // A missing token goes through login, whose success callback then runs fetchAppAds. With a
        // token already stored, the app list is fetched straight away.
        if (SharedPrefs.getLoginToken() == null) {
            login();
        }else {
            fetchAppAds();
        }
    }




    private void handleNotificationOpened(OSNotificationOpenResult result) {
        // Only the Opened action is handled; any other action type is ignored.
        if (result.action.type == OSNotificationAction.ActionType.Opened) {
            try {
                // A missing key makes the JSON read throw, which the catch below turns into
                // opening the home screen.
                String type = result.notification.payload.additionalData.getString(TYPE);

                if (type != null) {
                    switch (type) {
                        case "play": {
                            // For example, a payload with type "play" and package "x.y" opens the
                            // store details page for id x.y.
                            String packageName = result.notification.payload.additionalData.getString(PACKAGE_NAME);

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id="
                                            + packageName));
                            // NEW_TASK is needed because the activity is started from the
                            // Application context rather than from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        }

                        case "browser": {
                            String url = result.notification.payload.additionalData.getString(URL);
                            String name = result.notification.payload.additionalData.getString(NAME);

                            Intent intent = SocialWebViewActivity.createInstance(context, url, name, true);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            break;
                        }

                        // Any unknown type falls back to the home screen.
                        default:
                            openHomeActivity();
                            break;
                    }
                }

            } catch (Exception e) {
                Log.d("VideoCall", "HOME" + e.getMessage());
                openHomeActivity();
            }
        }
    }


    private void openHomeActivity() {
        Intent intent = HomeActivity.createInstance(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Logs in with fixed credentials. Only the success path continues, on to fetchAppAds.
     */
    private void login() {
        ApiClient.getClient().login("api", "PASSWORD_PLACEHOLDER")
                .enqueue(new ApiClient.Callback<LoginResponse>() {
                    @Override
                    public void success(LoginResponse loginResponse) {
                        fetchAppAds();
                    }

                    @Override
                    public void failure(Error error) {

                    }
                });
    }



    private void fetchAppAds() {
        final String DEFAULT_AD_KEY = "GLO";
        ApiClient.getClient().getApps(DEFAULT_AD_KEY)
                .enqueue(new ApiClient.Callback<List<AppResponse>>() {
                    @Override
                    public void success(List<AppResponse> appResponse) {
                        // The list itself is not passed on; subscribers only learn that at least
                        // one app came back.
                        if (!appResponse.isEmpty()) {
                            EventBus.getDefault().post(new AppFetchCompleteEvent());
                        }
                    }

                    @Override
                    public void failure(Error error) {
                        Log.d("VideoCall", "BANNER" + error.getMessage() );
                    }
                });
    }


    /**
     * Runs on the main thread. It logs in again, which on success fetches the app list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenExpireEvent (TokenExpireEvent unused) {
        login();
    }


}
