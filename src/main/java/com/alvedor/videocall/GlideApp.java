package com.alvedor.videocall;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point for image loads. Glide builds its request managers through
 * GeneratedAppGlideModuleImpl's factory, so each one is a GlideRequests.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
