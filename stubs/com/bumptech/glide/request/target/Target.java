// Stand-in for Glide's Target (Glide's AAR needs AndroidX AARs that are not served): what a load puts its image into.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public interface Target<R> {
    void onResourceReady(R resource);

    void onLoadFailed(Drawable errorDrawable);
}
