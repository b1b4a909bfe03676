// Stand-in for Glide's RequestManager (Glide's AAR needs AndroidX AARs that are not served): starts loads for a context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {

    final Glide glide;
    final Context context;

    RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** A URL, a file path, or a file:, content:, android.resource: or file:///android_asset/ Uri. */
    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(this, model);
    }
}
