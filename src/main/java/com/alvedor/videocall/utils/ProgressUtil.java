/*
 * Wraps one non-cancelable spinner ProgressDialog, created along with the wrapper.
 */
package com.alvedor.videocall.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alvedor.videocall.R;

public class ProgressUtil {
    private Context context;
    private ProgressDialog dialog;

    private ProgressUtil(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
    }

    /**
     * Each call builds a new wrapper and dialog, so dismiss must go to the same instance that
     * showed it.
     */
    public static ProgressUtil getInstance(Context context) {
        return new ProgressUtil(context);
    }

    public static ProgressUtil getInstance(Activity context) {
        return new ProgressUtil(context);
    }

    /**
     * Uses the fragment's context, so the fragment must be attached when this is called.
     */
    public static ProgressUtil getInstance(Fragment fragment) {
        return new ProgressUtil(fragment.getContext());
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Non-cancelable, so the user cannot close it; only dismiss hides it.
     */
    public void show(String message) {
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same setup as show, with the loading string resource as the message.
     */
    public void showLoading() {
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setIndeterminate(true);
        dialog.show();
    }

}
