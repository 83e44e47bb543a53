/*
 * Binds a SocialAppsFragment to its inflated layout. The constructor looks up six views by
 * resource id and stores them in the fragment's fields. It also wires two header views so that a
 * click calls the fragment's openShoppingApps or openSocialApps. The header views are kept in
 * fields so that unbind can detach their listeners. unbind then nulls every bound field, and it
 * works only once per instance.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.facebook.ads.NativeAdLayout;

public class SocialAppsFragment_ViewBinding implements Unbinder {
  private SocialAppsFragment target;

  /**
   * The shopping header view, held only so unbind can remove its click listener.
   */
  private View view7f0800ea;

  private View view7f0800eb;

  public SocialAppsFragment_ViewBinding(final SocialAppsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is not in the layout or the view has another type,
    // and the quoted text names the field in that error.
    target.socialAppsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_social_apps, "field 'socialAppsRecycler'", RecyclerView.class);
    target.shoppingAppsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_shopping_apps, "field 'shoppingAppsRecycler'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", RelativeLayout.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adLayout'", NativeAdLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.header_shopping_apps, "method 'openShoppingApps'");
    view7f0800ea = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap calls openShoppingApps once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openShoppingApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_social_apps, "method 'openSocialApps'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSocialApps();
      }
    });
  }

  @Override
  public void unbind() {
    SocialAppsFragment target = this.target;
    // Since target is cleared right below, a second unbind throws. The local copy keeps the
    // fragment reachable while its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialAppsRecycler = null;
    target.shoppingAppsRecycler = null;
    target.adContainer = null;
    target.adLayout = null;
    target.progressBar = null;
    target.bannerContainer = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment.
    view7f0800ea.setOnClickListener(null);
    view7f0800ea = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
