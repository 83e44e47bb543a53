/*
 * Lifecycle-bound request manager that starts every load as a GlideRequest instead of a plain
 * RequestBuilder. as() is the point where each chain begins, and the asBitmap, asDrawable, asFile,
 * asGif and load calls only cast what the parent returns. setRequestOptions keeps the stored
 * default options as GlideOptions, wrapping a plain RequestOptions when it is given one. The
 * numbered load_N helpers carry out each load overload, and all of them return Drawable requests.
 */
package com.alvedor.videocall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Each instance is tied to the Lifecycle passed in, which the parent uses to pause, resume and
 * clear its requests.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Plain RequestOptions are copied onto a fresh GlideOptions through apply, so later
     * default-option calls keep working on that subtype. Options that are already GlideOptions are
     * stored without wrapping.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * Registers a listener that every request started from this manager will receive.
     */
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Merges requestOptions into the current defaults, whereas setDefaultRequestOptions below
     * replaces them outright. Both are synchronized like their parent methods.
     */
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Every builder starts here. The parent's asBitmap, asDrawable, asFile, asGif and download
     * methods call as(), so their results are GlideRequest objects and the casts below succeed.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    /**
     * Starts a File-typed request for model that fetches the source into the disk cache without
     * decoding it.
     */
    @Override
    public GlideRequest<File> download(Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @Override
    public synchronized GlideRequests setDefaultRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * Each load overload below maps to a load_N helper by argument type. The parent begins each
     * one as a Drawable request, which is why all of them return GlideRequest<Drawable>.
     */
    @Override
    public GlideRequest<Drawable> load(Bitmap bitmap) {
        return load_2(bitmap);
    }

    @Override
    public GlideRequest<Drawable> load(Drawable drawable) {
        return load_3(drawable);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return load_5(uri);
    }

    @Override
    public GlideRequest<Drawable> load(File file) {
        return load_6(file);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return load_7(resourceId);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return load_10(model);
    }

    @Override
    public GlideRequest<Drawable> load(String url) {
        return load_4(url);
    }

    @Override
    @Deprecated
    public GlideRequest<Drawable> load(URL url) {
        return load_8(url);
    }

    @Override
    public GlideRequest<Drawable> load(byte[] model) {
        return load_9(model);
    }

    public GlideRequest<Drawable> load_2(Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    public GlideRequest<Drawable> load_3(Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    public GlideRequest<Drawable> load_4(String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    public GlideRequest<Drawable> load_5(Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    public GlideRequest<Drawable> load_6(File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    public GlideRequest<Drawable> load_7(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    public GlideRequest<Drawable> load_8(URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    public GlideRequest<Drawable> load_9(byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Generic fallback for models that match no more specific overload at compile time.
     */
    public GlideRequest<Drawable> load_10(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
