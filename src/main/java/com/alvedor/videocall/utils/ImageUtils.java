/*
 * Builds a resource URI from a drawable id so that URI-based loaders can load it.
 */
package com.alvedor.videocall.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

public class ImageUtils {

    private ImageUtils() {

    }

    /**
     * Returns the drawable as android.resource://package/type/entry, a form Glide can load.
     */
    public static String getUriFromDrawable(Context context, int drawableId) {
        Resources resources = context.getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(drawableId) + "/"
                + resources.getResourceTypeName(drawableId) + "/"
                + resources.getResourceEntryName(drawableId);
    }
}
