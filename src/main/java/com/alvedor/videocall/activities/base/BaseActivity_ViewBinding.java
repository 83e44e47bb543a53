/*
 * Wires BaseActivity's annotated view fields and share-button click to concrete views, and
 * releases them on unbind. The constructor resolves each id inside the source view and assigns it
 * straight to the target's package-visible fields. The click is routed through a debouncing
 * listener to openShareIntent. unbind reverses all of this and may run only once.
 */
package com.alvedor.videocall.activities.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View imgShareView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // With only an activity given, ids are looked up in its window's decor view, which holds the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing from source or has a different
    // view type.
    target.actionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
    target.actionBarLayout = Utils.findRequiredViewAsType(source, R.id.action_bar_layout, "field 'actionBarLayout'", Toolbar.class);
    target.appCountTextView = Utils.findRequiredViewAsType(source, R.id.txt_app_count, "field 'appCountTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_share, "method 'openShareIntent'");
    imgShareView = view;
    // A debouncing listener drops rapid repeated taps so that the share action is not started
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openShareIntent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null target marks an already released binding, so a second unbind throws instead of
    // silently passing.
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarTitle = null;
    target.actionBarLayout = null;
    target.appCountTextView = null;

    // Detaching the listener drops its reference to the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
