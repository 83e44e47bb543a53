/*
 * ButterKnife binder that, after the base binder runs, finds the AdvancedWebView and swipe-refresh
 * layout by id and assigns them to SocialWebViewActivity's fields. unbind nulls them before the
 * base unbind and throws on a second call.
 */
package com.alvedor.videocall.activities;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity_ViewBinding;
import com.alvedor.videocall.utils.AdvancedWebView;

public class SocialWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SocialWebViewActivity target;

  public SocialWebViewActivity_ViewBinding(SocialWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SocialWebViewActivity_ViewBinding(SocialWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // The web_view id must be an AdvancedWebView in this layout, because the activity uses its
    // listener and history methods. A plain WebView fails the type check here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", AdvancedWebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SocialWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a later unbind fail fast.
    this.target = null;

    target.webView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
