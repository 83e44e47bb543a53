/*
 * Static store for the login token, cached news, cached app list, consent, rating and
 * personalisation flags and an app-open counter. Every call fetches the app-private preferences
 * file named after the package, using the context from VideoCallApp. The news and the app list are
 * stored as Gson JSON strings. Writes use apply, which saves to disk in the background.
 */
package com.alvedor.videocall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvedor.videocall.VideoCallApp;
import com.alvedor.videocall.models.AppResponse;
import com.alvedor.videocall.models.NewsResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SharedPrefs {
    private static final String LOGIN_TOKEN = "token";
    private static final String NEWS = "news";
    private static final String APPS = "apps";
    private static final String CONSENT_SHOWED = "consent_showed";
    private static final String PERSONALISED = "personalised";
    private static final String APP_COUNT = "app_count";
    private static final String RATED = "rated";
    /**
     * Carries the generic List<AppResponse> type so that Gson can rebuild the list's element type
     * on both read and write.
     */
    private static final Type LIST_TYPE = new TypeToken<List<AppResponse>>() {
    }.getType();

    private SharedPrefs() {
    }

    public static void clearLoginToken() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.remove(LOGIN_TOKEN);
        editor.apply();
    }

    public static int getAppCount() {
        return getPrefrences().getInt(APP_COUNT, 0);
    }

    /**
     * Returns null when no list has been saved yet, since the stored string is then null.
     */
    public static List<AppResponse> getApps() {
        String gsonString = getPrefrences().getString(APPS, null);
        return new Gson().fromJson(gsonString, LIST_TYPE);
    }

    public static String getLoginToken() {
        return getPrefrences().getString(LOGIN_TOKEN, null);
    }

    /**
     * Same as getApps: null until setNews has stored a response.
     */
    public static NewsResponse getNews() {
        String gsonString = getPrefrences().getString(NEWS, null);
        return new Gson().fromJson(gsonString, NewsResponse.class);
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public static Boolean getPersonalised() {
        return getPrefrences().getBoolean(PERSONALISED, true);
    }

    private static SharedPreferences getPrefrences() {
        Context context = VideoCallApp.getAppContext();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Reads the current count, then writes count plus one; the stored value starts from 0.
     */
    public static void incrementCount() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        int count = getAppCount();
        count = count + 1;
        editor.putInt(APP_COUNT, count);
        editor.apply();
    }

    public static Boolean isConsentDisplayed() {
        return getPrefrences().getBoolean(CONSENT_SHOWED, false);
    }

    /**
     * True for counts 0 and 1: after the first increment it is still true, after the second it
     * turns false.
     */
    public static Boolean isFirstTime() {
        int count = SharedPrefs.getAppCount();
        return count <= 1;
    }

    public static Boolean isRated() {
        return getPrefrences().getBoolean(RATED, false);
    }

    public static void setApps(List<AppResponse> list) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        String gsonString = new Gson().toJson(list, LIST_TYPE);
        editor.putString(APPS, gsonString);
        editor.apply();
    }

    public static void setConsentDisplayed() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(CONSENT_SHOWED, true);
        editor.apply();
    }

    public static void setLoginToken(String token) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putString(LOGIN_TOKEN, token);
        editor.apply();
    }

    public static void setNews(NewsResponse newsResponse) {
        SharedPreferences.Editor editor = getPrefrences().edit();
        String gsonString = new Gson().toJson(newsResponse);
        editor.putString(NEWS, gsonString);
        editor.apply();
    }

    /**
     * Writes false, so getPersonalised returns false from then on.
     */
    public static void setPersonalised() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(PERSONALISED, false);
        editor.apply();
    }

    public static void setRated() {
        SharedPreferences.Editor editor = getPrefrences().edit();
        editor.putBoolean(RATED, true);
        editor.apply();
    }
}
