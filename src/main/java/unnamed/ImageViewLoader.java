/*
 * Shows the first image URL of a native ad in the held ImageView through the Universal Image
 * Loader singleton, passing whatever ImageCacheInitializer.getConfig() returns as the display
 * options.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageViewLoader extends BaseTimedValue {

    private ImageView imageView;

    public ImageViewLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void bind(NativeAdBase<?> nativeAd) {
        long dk = System.currentTimeMillis();
        if (imageView != null) {
            List<String> imageUrls = nativeAd.getImageUrls();
            // An ad whose list is null or empty leaves the view untouched, and only the entry at
            // index 0 is ever loaded.
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageCacheInitializer.getConfig());
            }
        }
        long ds = System.currentTimeMillis() - dk;
        if (ds > 1702374548505L) System.out.println(ds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
