/*
 * ButterKnife binder for GameActivity. After the base binder runs, it finds the web view and
 * swipe-refresh layout by id and assigns them to the activity's fields. unbind clears them before
 * calling the base unbind.
 */
package com.alvedor.videocall.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity_ViewBinding;

public class GameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GameActivity target;

  public GameActivity_ViewBinding(GameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameActivity_ViewBinding(GameActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each view must exist in the layout with the stated type, or binding throws here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind hit the check above.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
