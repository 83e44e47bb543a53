/*
 * Static helpers: the news API key read from resources, an EU membership check on three-letter
 * country codes, and two intents that open an app or share this one through its Play Store link.
 */
package com.alvedor.videocall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alvedor.videocall.R;
import com.alvedor.videocall.VideoCallApp;

import java.util.Arrays;
import java.util.List;

public class Utils {
    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * ISO 3166 alpha-3 codes of the EU member states, as Locale.getISO3Country returns them.
     */
    private static final List<String> EU_COUNTRIES = Arrays.asList(
            "AUT", "BEL", "BGR", "HRV", "CYP", "CZE", "DNK", "EST", "FIN", "FRA", "DEU", "GRC", "HUN",
            "IRL", "ITA", "LVA", "LTU", "LUX", "MLT", "NLD", "POL", "PRT", "ROU", "SVK", "SVN", "ESP",
            "SWE");

    private Utils() {

    }

    public static String getApiKey() {
        // Needs VideoCallApp.getAppContext to return a context by the time it is called.
        return VideoCallApp.getAppContext().getString(R.string.news_api_key);
    }

    public static boolean isEUCountry(String iso3) {
        // An exact, case-sensitive match: "DEU" is true, while "deu" and "DE" are false. Null
        // gives false.
        return EU_COUNTRIES.contains(iso3);
    }

    /**
     * Opens the installed app, or its store page when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        // Null when the package is not installed or has no launcher activity; that case falls
        // through to the store page.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + packageName));
        }
        context.startActivity(intent);
    }

    /**
     * Shares this app's store link through a chooser.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, PLAY_STORE_URL + activity.getPackageName());
        // The chooser, titled "Share via", lets the user pick the target app.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
