/*
 * Request builders for the Glide image library that keep every chained option call typed as
 * GlideRequest rather than the base RequestBuilder. Each option, listener, transform, thumbnail
 * and load method passes its arguments to the same method on RequestBuilder and casts the returned
 * builder back to GlideRequest<TranscodeType>. This lets app code chain several calls without
 * losing the subtype. Each load overload goes through a numbered load_N helper that makes the
 * actual parent call. getDownloadOnlyRequest builds a File-typed copy of the current builder for
 * download-only loads.
 */
package com.alvedor.videocall;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * TranscodeType is the resource type a finished load hands to its target, for example Drawable or
 * Bitmap. Each override relies on the parent returning this builder or a clone of it. Object
 * cloning keeps the runtime class, so the downcast holds as long as the chain starts from a
 * GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copying constructor: builds a builder for transcodeClass that takes over the model and
     * options already set on other. getDownloadOnlyRequest uses it to switch a builder to File
     * output without losing its settings.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Starting constructor, used when a request manager begins a new chain for a given resource
     * class, for example when GlideRequests.as(Bitmap.class) is called.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Adds requestListener alongside any listeners already set, whereas listener() at the method
     * below replaces them with this single one.
     */
    @Override
    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @Override
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Names the class the source should be decoded into before any transcoding to TranscodeType.
     */
    @Override
    public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public GlideRequest<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @Override
    public GlideRequest<TranscodeType> downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> format(DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * The time is in microseconds, so a frame two seconds into a video is frame(2_000_000).
     */
    @Override
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Creates a File-typed copy of this builder carrying its current model and settings, then
     * applies the library's download-only options to it. The result stays a GlideRequest because
     * it goes through the apply override below.
     */
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    /**
     * When true, the load must be served from the caches alone; a miss fails instead of fetching
     * the source.
     */
    @Override
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Generic setter for any decoder or encoder option; Y ties the value's type to the option's
     * type at compile time.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> signature(Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    /**
     * Scales the target size, so 0.5f on a 200 by 100 view decodes at 100 by 50.
     */
    @Override
    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @Override
    public GlideRequest<TranscodeType> timeout(int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Kept only so callers of the deprecated parent method still get the subtype back.
     */
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public GlideRequest<TranscodeType> transition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    @Override
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

    /**
     * Merges requestOptions into this builder's options. Several methods here, including
     * getDownloadOnlyRequest, depend on this override returning a GlideRequest.
     */
    @Override
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    /**
     * The optional variants apply a transformation only where it fits the decoded type and skip it
     * otherwise, while transform() requires it to apply.
     */
    @Override
    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * Fixes the decode size in pixels instead of taking it from the target view.
     */
    @Override
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Gives an independent builder with the same state, so one base request can branch into
     * several different loads.
     */
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> fallback(int resId) {
        return (GlideRequest<TranscodeType>) super.fallback(resId);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceType, Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceType, transformation);
    }

    /**
     * One value for both sides, so override(64) equals override(64, 64).
     */
    @Override
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @Override
    public GlideRequest<TranscodeType> placeholder(int resId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resId);
    }

    /**
     * A thumbnail request runs beside the main one, and its result is shown until the full result
     * arrives.
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> error(int resId) {
        return (GlideRequest<TranscodeType>) super.error(resId);
    }

    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @Override
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @Override
    public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
        return (GlideRequest<TranscodeType>) super.error(errorBuilder);
    }

    /**
     * Loads the same model a second time at the given fraction of the target size to use as the
     * thumbnail, for example 0.25f for a quarter size.
     */
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Applies the transformation to decoded resources of resourceType, so it can handle types
     * other than Bitmap.
     */
    @Override
    public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceType,
                                                     Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceType, transformation);
    }

    /**
     * Each load overload below picks its load_N helper by argument type. The helper numbers do not
     * match those in GlideRequests, so check them by type rather than by number.
     */
    @Override
    public GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return load_3(bitmap);
    }

    @Override
    public GlideRequest<TranscodeType> load(Drawable drawable) {
        return load_4(drawable);
    }

    @Override
    public GlideRequest<TranscodeType> load(Uri uri) {
        return load_6(uri);
    }

    @Override
    public GlideRequest<TranscodeType> load(File file) {
        return load_7(file);
    }

    @Override
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return load_8(resourceId);
    }

    /**
     * An Object argument lands on the generic parent load even when its runtime type is Bitmap or
     * String, because overloads are chosen at compile time.
     */
    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        return load_2(model);
    }

    @Override
    public GlideRequest<TranscodeType> load(String string) {
        return load_5(string);
    }

    @Override
    @Deprecated
    public GlideRequest<TranscodeType> load(URL url) {
        return load_9(url);
    }

    @Override
    public GlideRequest<TranscodeType> load(byte[] model) {
        return load_10(model);
    }

    /**
     * The load_N helpers are public, so callers may use them directly and get the same builder
     * that the matching load overload returns.
     */
    public GlideRequest<TranscodeType> load_2(Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> load_3(Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    public GlideRequest<TranscodeType> load_4(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    public GlideRequest<TranscodeType> load_5(String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    public GlideRequest<TranscodeType> load_6(Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    public GlideRequest<TranscodeType> load_7(File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    public GlideRequest<TranscodeType> load_8(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    /**
     * Deprecated to match load(URL), which calls it.
     */
    @Deprecated
    public GlideRequest<TranscodeType> load_9(URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * Takes raw encoded image bytes as the model.
     */
    public GlideRequest<TranscodeType> load_10(byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
