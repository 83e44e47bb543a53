package com.alvedor.videocall.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedor.videocall.R;
import com.facebook.ads.NativeAdLayout;

/**
 * Fills the ad holder's five view fields from the item view by id. cardLayout comes from
 * card_layout, parentLayout from parent_layout. unbind sets all five to null and throws if
 * bindings were already cleared. Each lookup requires its view to exist.
 */
public class FbNativeAdViewHolder_ViewBinding implements Unbinder {
    private FbNativeAdViewHolder target;

    public FbNativeAdViewHolder_ViewBinding(FbNativeAdViewHolder target, View source) {
        this.target = target;

        target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", NativeAdLayout.class);
        target.nativeAdLayout = Utils.findRequiredViewAsType(source, R.id.native_ad_layout, "field 'nativeAdLayout'", RelativeLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ViewGroup.class);
        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", ViewGroup.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        FbNativeAdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nativeAdContainer = null;
        target.nativeAdLayout = null;
        target.parentLayout = null;
        target.cardLayout = null;
        target.progressBar = null;
    }
}
