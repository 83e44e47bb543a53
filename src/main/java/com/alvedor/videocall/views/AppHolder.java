/*
 * RecyclerView row for an App showing its name and icon; tapping the row opens the app by package
 * name. setDataToView must run before any click, because openApp reads the stored App.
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
import com.alvedor.videocall.models.App;
import com.alvedor.videocall.utils.Utils;

import androidx.core.content.ContextCompat;

public class AppHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_name)
    TextView appName;

    private App app;
    private int position;

    public AppHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * On KitKat and older, placeholder and error use the drawable resource id; newer versions pass
     * a Drawable resolved through ContextCompat. Glide shows the placeholder while loading and the
     * error image if the load fails.
     */
    private void loadAppIcon(String url) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            GlideApp.with(itemView.getContext()).load(url).placeholder(R.drawable.baseline_error_outline_black_24)
                    .error(R.drawable.baseline_error_outline_black_24).into(appIcon);
        } else {
            GlideApp.with(itemView.getContext()).load(url).placeholder(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_default_icon))
                    .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_default_icon)).into(appIcon);
        }
    }

    private void setAppName(String name) {
        appName.setText(name);
    }

    /**
     * Wired by AppHolder_ViewBinding to clicks on the app_layout view, not to the whole item.
     */
    @OnClick
    void openApp() {
        Utils.openApp(itemView.getContext(), app.getPackageName());
    }

    /**
     * Stores the App for openApp, then fills the name and starts loading the icon.
     */
    public void setDataToView(App app, int position) {
        this.app = app;
        this.position = position;
        setAppName(app.getName());
        loadAppIcon(app.getIcon());
    }
}
