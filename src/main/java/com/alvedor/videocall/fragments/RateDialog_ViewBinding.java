/*
 * Butter Knife binding for RateDialog: it assigns the rating bar and routes clicks on the rate and
 * rate_later views to the dialog's rate() and later() methods.
 */
package com.alvedor.videocall.fragments;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;

public class RateDialog_ViewBinding implements Unbinder {
  private RateDialog target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View rateView;

  private View rateLaterView;

  public RateDialog_ViewBinding(final RateDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rate, "method 'rate'");
    rateView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // runs rate() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_later, "method 'later'");
    rateLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.later();
      }
    });
  }

  @Override
  public void unbind() {
    RateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    // Listeners are cleared before the references so the views stop calling into the released
    // dialog.
    rateView.setOnClickListener(null);
    rateView = null;
    rateLaterView.setOnClickListener(null);
    rateLaterView = null;
  }
}
