/*
 * Assigns the fragment's refresh layout, game grid and banner container from the root view by id
 * and type, and fails at bind time if any of them is missing. unbind nulls the three fields and
 * drops the target; calling it a second time throws IllegalStateException.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class GamesFragment_ViewBinding implements Unbinder {
    private GamesFragment target;

    public GamesFragment_ViewBinding(GamesFragment gamesFragment, View view) {
        this.target = gamesFragment;
        gamesFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        gamesFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_games, "field 'recyclerView'", RecyclerView.class);
        gamesFragment.bannerContainer = Utils.findRequiredViewAsType(view, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
    }

    public void unbind() {
        GamesFragment gamesFragment = this.target;
        // Only the first call finds a target; it clears the fields and sets target to null.
        if (gamesFragment != null) {
            this.target = null;
            gamesFragment.refreshLayout = null;
            gamesFragment.recyclerView = null;
            gamesFragment.bannerContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
