/*
 * Shows a rating prompt with two buttons. Rate marks the app as rated in SharedPrefs, opens its
 * Play Store page by package name, then closes. Later closes without recording anything.
 */
package com.alvedor.videocall.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvedor.videocall.R;
import com.alvedor.videocall.utils.SharedPrefs;

/**
 * Dialog asking for a rating. Rate records it and opens this app's store page; later only closes.
 */
public class RateDialog extends DialogFragment {
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_rate, viewGroup, false);
        // Binding after inflation attaches ratingBar and both click handlers to this view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.rate)
    void rate() {
        // The rating is recorded before the app leaves for the store page.
        SharedPrefs.setRated();
        // getActivity is non-null here because the click comes from this dialog's attached view.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        dismiss();
    }

    @OnClick(R.id.rate_later)
    void later() {
        dismiss();
    }
}
