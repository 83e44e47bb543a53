/*
 * ButterKnife binder for HomeActivity. After the base binder runs, it finds the view pager and tab
 * layout by id and assigns them to the activity's fields. unbind clears them, then calls the base
 * unbind, and throws if the bindings were already cleared.
 */
package com.alvedor.videocall.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views must exist with these types in the home layout, or binding throws here, before
    // onCreate sets up the pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    super.unbind();
  }
}
