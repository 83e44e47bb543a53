/*
 * ButterKnife binder for the close screen. It finds three views by id, assigns them to the
 * activity's fields, and wires the close button to close() through a debouncing click listener.
 * unbind nulls those fields and detaches the listener, and works only once per binder.
 */
package com.alvedor.videocall.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.facebook.ads.NativeAdLayout;

public class CloseActivity_ViewBinding implements Unbinder {
  private CloseActivity target;

  /**
   * Holds the close button so unbind can remove its click listener.
   */
  private View view7f080076;

  public CloseActivity_ViewBinding(CloseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloseActivity_ViewBinding(final CloseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'txtCount'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'adLayout'", NativeAdLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    view7f080076 = view;
    // The debouncing listener keeps a burst of taps from calling close() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCount = null;
    target.adLayout = null;
    target.progressBar = null;

    // Removing the listener drops its reference to the activity held through target.
    view7f080076.setOnClickListener(null);
    view7f080076 = null;
  }
}
