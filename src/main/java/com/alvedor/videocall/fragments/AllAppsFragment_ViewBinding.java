/*
 * Fills the fragment's grid and banner container fields with views found by id in the given root
 * view, and clears them again on unbind. A missing view or a view of the wrong type makes the
 * constructor fail instead of the fragment failing later.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class AllAppsFragment_ViewBinding implements Unbinder {
    private AllAppsFragment target;

    public AllAppsFragment_ViewBinding(AllAppsFragment allAppsFragment, View view) {
        this.target = allAppsFragment;
        allAppsFragment.appsRecycler = Utils.findRequiredViewAsType(view, R.id.apps_recycler, "field 'appsRecycler'", RecyclerView.class);
        allAppsFragment.bannerContainer = Utils.findRequiredViewAsType(view, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        // The fields are cleared only on the first call, because target is set to null as part of
        // doing so.
        AllAppsFragment allAppsFragment = this.target;
        if (allAppsFragment != null) {
            this.target = null;
            allAppsFragment.appsRecycler = null;
            allAppsFragment.bannerContainer = null;
            return;
        }
        // Reached on a second unbind, after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
