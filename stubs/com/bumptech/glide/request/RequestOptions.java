// Stand-in for Glide's RequestOptions (Glide's AAR needs AndroidX AARs that are not served): a load's options.
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Keeps only a few of Glide's options, as public fields that the request builder reads and writes
 * directly, rather than through methods.
 */
public class RequestOptions {

    public DiskCacheStrategy diskCacheStrategy;
    public Priority priority;
    public int errorId;
    public Drawable errorDrawable;
    public int fallbackId;
    public int overrideWidth;
    public int overrideHeight;

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        errorDrawable = null;
        return this;
    }

    public RequestOptions fallback(int resourceId) {
        fallbackId = resourceId;
        return this;
    }

    /** Decodes the image no larger than needed for this size. */
    public RequestOptions override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    /** Takes each option that the other set. */
    public RequestOptions apply(RequestOptions other) {
        if (other.diskCacheStrategy != null) diskCacheStrategy = other.diskCacheStrategy;
        if (other.priority != null) priority = other.priority;
        if (other.errorId != 0 || other.errorDrawable != null) {
            errorId = other.errorId;
            errorDrawable = other.errorDrawable;
        }
        if (other.fallbackId != 0) fallbackId = other.fallbackId;
        if (other.overrideWidth > 0 && other.overrideHeight > 0) {
            overrideWidth = other.overrideWidth;
            overrideHeight = other.overrideHeight;
        }
        return this;
    }
}
