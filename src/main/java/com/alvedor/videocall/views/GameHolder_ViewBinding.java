/*
 * Wires a GameHolder to its item layout: the constructor fills the holder's appName and appIcon
 * fields from the source view and routes taps on the app_layout view to openApp. unbind reverses
 * all of this, and a binding can be cleared only once, because a second unbind throws.
 */
package com.alvedor.videocall.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class GameHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected before any field is touched.
   */
  private GameHolder target;

  private View view2131296345;

  public GameHolder_ViewBinding(final GameHolder target, View source) {
    this.target = target;

    View view;
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.app_layout, "method 'openApp'");
    view2131296345 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApp();
      }
    });
  }

  @Override
  public void unbind() {
    GameHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.appIcon = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
