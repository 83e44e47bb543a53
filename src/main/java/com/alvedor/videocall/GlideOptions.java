package com.alvedor.videocall;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores. It adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
