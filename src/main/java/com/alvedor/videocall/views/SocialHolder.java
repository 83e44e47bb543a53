/*
 * Shows one social site row: its name, its icon, and its open count with a share of a stored app
 * count. setDataToView stores the SocialApp and position and fills the views; it must run before a
 * tap, because openApp reads the stored SocialApp. A tap raises the count, saves it through
 * SocialAppsInitialiser, passes the changed item to the adapter, refreshes the label and opens the
 * site's URL in SocialWebViewActivity.
 */
package com.alvedor.videocall.views;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedor.videocall.GlideApp;
import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.SocialWebViewActivity;
import com.alvedor.videocall.adapters.SocialAppsAdapter;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.SocialAppsInitialiser;
import com.alvedor.videocall.models.SocialApp;
import com.alvedor.videocall.utils.SharedPrefs;

import androidx.core.content.ContextCompat;

public class SocialHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_percentage)
    TextView appPercentage;

    private SocialApp socialApp;
    private int position;
    /**
     * Receives each changed SocialApp with its position, so the adapter's list matches the
     * database.
     */
    private SocialAppsAdapter adapter;

    public SocialHolder(final View view, SocialAppsAdapter adapter) {
        super(view);

        ButterKnife.bind(this, view);

        this.adapter = adapter;
    }

    /**
     * The count is raised before the write and the label refresh, so both use the new value.
     */
    private void incrementAppCount() {
        socialApp.setOpenTimes(socialApp.getOpenTimes() + 1);
        SocialAppsInitialiser.updateApp(AppDatabase.getAppDatabase(itemView.getContext()), socialApp);
        adapter.updateApp(socialApp, position);

        setAppPercentage(socialApp.getOpenTimes());
    }

    private void loadAppIcon(String url) {
        // API 19 and lower take the resource id, and newer levels take the drawable from ContextCompat.
        // Placeholder and error look the same.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            GlideApp.with(itemView.getContext())
                    .load(url)
                    .placeholder(R.drawable.baseline_error_outline_black_24)
                    .error(R.drawable.baseline_error_outline_black_24)
                    .into(appIcon);
        } else {
            GlideApp.with(itemView.getContext())
                    .load(url)
                    .placeholder(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_default_icon))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_default_icon))
                    .into(appIcon);
        }
    }

    private void setAppName(String name) {
        appName.setText(name);
    }

    /**
     * The percentage truncates, so 7 opens with an app count of 20 gives 700 / 20 = 35 and shows
     * "7x (35%)". The stored count must be nonzero, or the division throws ArithmeticException.
     */
    private void setAppPercentage(int times) {
        int percentage = (times * 100) / SharedPrefs.getAppCount();

        appPercentage.setText(times + "x (" + percentage + "%)");
    }

    @OnClick
    void openApp() {
        incrementAppCount();
        itemView.getContext().startActivity(SocialWebViewActivity
                .createInstance(itemView.getContext(), socialApp.getUrl(),
                        socialApp.getName(), false));
    }

    public void setDataToView(SocialApp socialApp, int position) {
        this.socialApp = socialApp;
        this.position = position;

        setAppName(socialApp.getName());
        loadAppIcon(socialApp.getImageUrl());
        setAppPercentage(socialApp.getOpenTimes());
    }
}
