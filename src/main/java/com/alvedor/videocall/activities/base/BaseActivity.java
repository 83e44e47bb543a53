/*
 * Base screen that inflates the subclass's layout, binds the shared toolbar, title, app-count
 * label and share button, and then sets up the toolbar from the four abstract hooks. onCreate
 * fixes the order: the layout is set, views are bound, the screen is locked to portrait and the
 * keyboard is kept hidden, the toolbar is configured, and the count label is filled. The views are
 * bound through BaseActivity_ViewBinding, and the Up arrow is routed to back navigation in
 * onOptionsItemSelected.
 */
package com.alvedor.videocall.activities.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedor.videocall.R;
import com.alvedor.videocall.utils.SharedPrefs;
import com.alvedor.videocall.utils.Utils;

import java.util.Objects;

abstract public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;

    @BindView(R.id.action_bar_layout)
    Toolbar actionBarLayout;

    @BindView(R.id.txt_app_count)
    TextView appCountTextView;


    protected abstract String setActionBarTitle();

    protected abstract int getLayoutResourceID();

    protected abstract boolean showBackButton();

    protected abstract boolean showActionBar();

    /**
     * Always shows the label and appends "x" to the stored count, so a count of 3 reads "3x".
     */
    private void setAppCount() {
        appCountTextView.setVisibility(View.VISIBLE);
        appCountTextView.setText(String.valueOf(SharedPrefs.getAppCount())+"x");
    }

    @OnClick(R.id.img_share)
    void openShareIntent() {
        Utils.shareApp(this);
    }

    /**
     * Hides the whole toolbar when showActionBar is false. The Up arrow is enabled only when a
     * non-null title is also given. setActionBarTitle is called twice, so it should return the
     * same value each time. getSupportActionBar is non-null here because setSupportActionBar ran
     * just before, and requireNonNull would throw otherwise.
     */
    protected void handleToolbar() {
        if (showActionBar()) {
            setSupportActionBar(actionBarLayout);
            actionBarLayout.setVisibility(View.VISIBLE);
            if (setActionBarTitle() != null) {
                actionBarTitle.setVisibility(View.VISIBLE);
                actionBarTitle.setText(setActionBarTitle());
                if (showBackButton()) {
                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                    Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
                }
            }
        } else {
            actionBarLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the bound views would not be found.
        setContentView(getLayoutResourceID());
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Runs after binding because it reads the bound toolbar fields.
        handleToolbar();
        setAppCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes back, but the call still falls through to the superclass result below.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
