/*
 * Wires a MostUsedAppHolder to its row layout. The constructor looks up the name, icon and
 * percentage views by id and required type, and fails with the given field description if one is
 * absent or has the wrong type. It also attaches a listener on app_layout that calls openApp.
 * unbind clears those fields and the listener, and a second call throws IllegalStateException.
 */
package com.alvedor.videocall.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class MostUsedAppHolder_ViewBinding implements Unbinder {
  private MostUsedAppHolder target;

  private View view2131296345;

  public MostUsedAppHolder_ViewBinding(final MostUsedAppHolder target, View source) {
    this.target = target;

    View view;
    target.appName = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'appIcon'", ImageView.class);
    target.appPercentage = Utils.findRequiredViewAsType(source, R.id.app_percentage, "field 'appPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_layout, "method 'openApp'");
    view2131296345 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not count the
    // same open twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApp();
      }
    });
  }

  @Override
  public void unbind() {
    MostUsedAppHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appName = null;
    target.appIcon = null;
    target.appPercentage = null;

    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
