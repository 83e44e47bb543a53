/*
 * ButterKnife binder that first lets the base binder bind its views, then finds the app count text
 * view by id. unbind clears that field before calling the base unbind.
 */
package com.alvedor.videocall.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.alvedor.videocall.activities.base.BaseActivity_ViewBinding;

public class AllAppsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AllAppsActivity target;

  public AllAppsActivity_ViewBinding(AllAppsActivity target) {
    // With no explicit root, the window's whole decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AllAppsActivity_ViewBinding(AllAppsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appCountTextView = Utils.findRequiredViewAsType(source, R.id.txt_app_count, "field 'appCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AllAppsActivity target = this.target;
    // A second unbind throws here, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appCountTextView = null;

    super.unbind();
  }
}
