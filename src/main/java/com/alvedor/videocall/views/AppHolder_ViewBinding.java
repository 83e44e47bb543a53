/*
 * Looks up the AppHolder's name and icon views, and sends debounced clicks on app_layout to
 * openApp. unbind reverses this. A required view that is absent makes the lookup fail.
 */
package com.alvedor.videocall.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class AppHolder_ViewBinding implements Unbinder {
    private AppHolder target;

    private View appLayout;

    public AppHolder_ViewBinding(final AppHolder target, View source) {
        this.target = target;

        View view;
        target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
        target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.app_layout, "method 'openApp'");
        appLayout = view;
        // The debouncing listener drops a second click on the same frame, so a double tap does not
        // open the app twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openApp();
            }
        });
    }

    @Override
    public void unbind() {
        AppHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appName = null;
        target.appIcon = null;

        appLayout.setOnClickListener(null);
        appLayout = null;
    }
}
