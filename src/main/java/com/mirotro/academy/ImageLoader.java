package com.mirotro.academy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Image loading entry point on Glide: {@code ImageLoader.with(context).load(url)} gives a Glide
 * request to chain options on (placeholder, error, centerCrop, ...) and end with into(view).
 * Requests made with an activity or fragment stop with it.
 */
public class ImageLoader {

    private final RequestManager requestManager;

    /**
     * Instances come only from with(...), so every loader holds a RequestManager bound to a
     * context or fragment.
     */
    private ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /**
     * With an activity context, Glide stops the request when the activity stops. With the
     * application context, the request lives as long as the process.
     */
    public static ImageLoader with(Context context) {
        return new ImageLoader(Glide.with(context));
    }

    /**
     * The request follows the fragment's lifecycle, so it stops when the fragment stops.
     */
    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public RequestBuilder<Drawable> load(String url) {
        return requestManager.load(url);
    }

    public RequestBuilder<Drawable> load(@DrawableRes int resId) {
        return requestManager.load(resId);
    }

    /** The image at a URL; the same request as load(String). */
    public RequestBuilder<Drawable> loadUrl(String url) {
        return requestManager.load(url);
    }

    /** A drawable or mipmap of the app; the same request as load(int). */
    public RequestBuilder<Drawable> loadResource(@DrawableRes int resId) {
        return requestManager.load(resId);
    }

    /**
     * Starts a Bitmap request instead of a Drawable one. Call load(...) on the result.
     */
    public RequestBuilder<Bitmap> asBitmap() {
        return requestManager.asBitmap();
    }
}
