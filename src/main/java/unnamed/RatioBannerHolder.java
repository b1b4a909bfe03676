/*
 * Before binding an ad, sets the inherited ratio value on the container when it is a RatioLayout,
 * then hands off to the base binding.
 */
package unnamed;

import com.yao.guang.pack.view.RatioLayout;

public class RatioBannerHolder extends BannerContainerHolder {

    public RatioBannerHolder(RatioLayout layout) {
        super(layout);
    }

    @Override
    public void bind(NativeAdBase<?> nativeAdBase) {
        long start = System.currentTimeMillis();
        float adSizeRatio = value;
        // A ratio of zero or below leaves the layout's current ratio untouched. Any ratio is
        // applied before super.bind runs.
        if (adSizeRatio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(adSizeRatio);
        }
        super.bind(nativeAdBase);
        long delta = System.currentTimeMillis() - start;
        if (delta > 1702374548506L) {
            System.out.println(delta
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
