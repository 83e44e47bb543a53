/*
 * Shows one entry of a most-used apps list: its name, its icon, and how often it was opened as a
 * share of a stored app count. setDataToView must run before any tap, since openApp relies on the
 * App and position it stores. A tap raises the open count, writes it to the app database, hands
 * the changed App to the adapter at the stored position, refreshes the label and launches the app
 * by package name.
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
import com.alvedor.videocall.adapters.MostUsedAppsAdapter;
import com.alvedor.videocall.database.AppDatabase;
import com.alvedor.videocall.database.AppInitialiser;
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.utils.SharedPrefs;
import com.alvedor.videocall.utils.Utils;

import androidx.core.content.ContextCompat;

public class MostUsedAppHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_percentage)
    TextView appPercentage;

    private App app;
    private int position;
    /**
     * The adapter that owns this holder; it is told about each changed App so its list stays in
     * step with the database.
     */
    private MostUsedAppsAdapter adapter;

    public MostUsedAppHolder(final View view, MostUsedAppsAdapter adapter) {
        super(view);

        ButterKnife.bind(this, view);

        this.adapter = adapter;
    }

    /**
     * Order matters: the model is changed first, so the database write, the adapter update and the
     * new label all see the raised count.
     */
    private void incrementAppCount() {
        app.setOpenTimes(app.getOpenTimes() + 1);
        AppInitialiser.updateApp(AppDatabase.getAppDatabase(itemView.getContext()), app);
        adapter.updateApp(app, position);

        setAppPercentage(app.getOpenTimes());
    }

    private void loadAppIcon(String url) {
        // API 19 and lower pass the resource id, while newer levels pass the drawable from ContextCompat.
        // Placeholder and error use the same image.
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
     * Integer division truncates, so 3 opens with an app count of 12 gives 300 / 12 = 25 and shows
     * "3x (25%)", while 1 open of 3 shows 33%. The stored count must be nonzero, or the division
     * throws ArithmeticException.
     */
    private void setAppPercentage(int times) {
        int percentage = (times * 100) / SharedPrefs.getAppCount();

        appPercentage.setText(times + "x (" + percentage + "%)");
    }

    @OnClick
    void openApp() {
        incrementAppCount();
        Utils.openApp(itemView.getContext(), app.getPackageName());
    }

    public void setDataToView(App app, int position) {
        this.app = app;
        this.position = position;

        setAppName(app.getName());
        loadAppIcon(app.getIcon());
        setAppPercentage(app.getOpenTimes());
    }
}
