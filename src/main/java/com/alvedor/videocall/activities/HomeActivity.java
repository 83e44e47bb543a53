/*
 * Main screen with a tab bar linked to a view pager of fragments. onCreate schedules a rate prompt
 * for 30 seconds later, sets up the pager, and then may show a consent dialog for EU locales. Back
 * opens the close screen instead of simply leaving. onDestroy cancels the pending prompt and marks
 * the activity destroyed.
 */
package com.alvedor.videocall.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity;
import com.alvedor.videocall.adapters.PagerAdapter;
import com.alvedor.videocall.fragments.ConsentDialog;
import com.alvedor.videocall.fragments.RateDialog;
import com.alvedor.videocall.utils.SharedPrefs;
import com.alvedor.videocall.utils.Utils;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;

    private PagerAdapter pagerAdapter;

    private Handler handler;

    /**
     * Set when this HomeActivity is destroyed, so its delayed rate check shows no dialog.
     */
    private boolean isDestroyed;

    /**
     * Shows the dialog only if the user has not rated, the activity is still alive, and the saved
     * app count is a multiple of 5. For example, counts 5, 10 and 15 qualify, 7 does not, and a
     * count of 0 also passes.
     */
    private void showRateDialogIfNeeded() {
        if (!SharedPrefs.isRated() && !isDestroyed && SharedPrefs.getAppCount() % 5 == 0) {
            new RateDialog().show(getFragmentManager(), "ratedialog");
        }
    }

    public static Intent createInstance(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    private void loadAds() {
    }

    private void setupViewPager() {
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Linking after the adapter is set lets the tabs take their number and titles from the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void showConsentDialog() {
        // Any failure while reading the locale or showing the dialog is logged and swallowed, so
        // the screen carries on without the dialog.
        try {
            String isoCode = getResources().getConfiguration().locale.getISO3Country();
            Log.d("VideoCall", "LOCALE" + isoCode);
            // Skipped once the consent flag in SharedPrefs is set, or when the three-letter
            // country code is not matched as EU.
            if (!SharedPrefs.isConsentDisplayed() && Utils.isEUCountry(isoCode)) {
                ConsentDialog.newInstance().show(getFragmentManager(), "consentdialog");
            }
        } catch (Exception ex) {
            Log.d("VideoCall", "Error" + ex.getMessage());
        }
    }

    private void showRateDialog() {
        // onDestroy relies on this handler being set, which happens on every onCreate.
        handler = new Handler();
        // The callback is removed in onDestroy, so it does not keep a destroyed screen alive.
        handler.postDelayed(() -> {
            showRateDialogIfNeeded();
        }, 30 * 1000);
    }

    @Override
    public void onBackPressed() {
        // Back replaces this screen with CloseActivity and finishes it, so leaving the close
        // screen does not return here.
        startActivity(CloseActivity.createInstance(this));
        finish();
    }

    @Override
    protected String setActionBarTitle() {
        return "Video Call";
    }

    @Override
    protected boolean showActionBar() {
        return true;
    }

    @Override
    protected boolean showBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAds();
        showRateDialog();
        setupViewPager();
        showConsentDialog();
    }

    @Override
    protected int getLayoutResourceID() {
        return R.layout.activity_home;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 30-second check if the activity is destroyed before it fires.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        isDestroyed = true;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

}
