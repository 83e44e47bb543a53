/*
 * Butter Knife binding for NewsFragment: the constructor assigns the news list, refresh layout and
 * banner container from the inflated view by id, and throws if any is missing or of the wrong
 * type. unbind nulls those fields; a second call throws IllegalStateException because the first
 * already cleared target.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'newsRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsRecycler = null;
    target.refreshLayout = null;
    target.bannerContainer = null;
  }
}
