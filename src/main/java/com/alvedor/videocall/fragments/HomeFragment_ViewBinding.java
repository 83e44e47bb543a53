/*
 * Butter Knife binding for HomeFragment: the constructor finds each view in the inflated layout by
 * id and assigns it to the fragment's field, and unbind clears those fields again. A binding may
 * be unbound only once.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.facebook.ads.NativeAdLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class; the quoted field text goes into that error message.
    target.recommendedRecycler = Utils.findRequiredViewAsType(source, R.id.rv_recommended_apps, "field 'recommendedRecycler'", RecyclerView.class);
    target.installedAppsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_installed_apps, "field 'installedAppsRecycler'", RecyclerView.class);
    target.featuredAppsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_featured_apps, "field 'featuredAppsRecycler'", RecyclerView.class);
    target.mostUsedAppsHeader = Utils.findRequiredViewAsType(source, R.id.header_most_used_apps, "field 'mostUsedAppsHeader'", ViewGroup.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adLayout'", NativeAdLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.feturedAppsHeader = Utils.findRequiredViewAsType(source, R.id.header_featured_apps, "field 'feturedAppsHeader'", ViewGroup.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy.
    target.recommendedRecycler = null;
    target.installedAppsRecycler = null;
    target.featuredAppsRecycler = null;
    target.mostUsedAppsHeader = null;
    target.adContainer = null;
    target.adLayout = null;
    target.progressBar = null;
    target.feturedAppsHeader = null;
    target.bannerContainer = null;
  }
}
