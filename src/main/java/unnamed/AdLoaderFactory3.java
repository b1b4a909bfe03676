/*
 * Picks an ad loader for one ad position from the element's ad id and the position config's ad
 * type, returning a FullScreenVideoLoader when both match the single accepted pair and null
 * otherwise.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory3 {

  public static AdLoader createLoader(Context context, AbstractAdLoader mAdElement,
                                      PositionConfigBean.PositionConfigItem item, AdListener3 mAdListener,
                                      AdViewModel viewModel, String sceneCodeAdId) {

    final long startTime = System.currentTimeMillis();

    // Null inputs fall back to an empty id and a type of -1, so the check below fails instead of
    // throwing, and the method returns null.
    String mSDKCode = mAdElement != null ? mAdElement.getAdId() : "";
    int mAdType = item != null ? item.getAdType() : -1;
    AdLoader mAdLoader = null;

    // Only this SDK code with ad type 1 gets a loader
    if (mSDKCode.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && mAdType == 1) {
      mAdLoader = new FullScreenVideoLoader(context, mAdElement, item, mAdListener, viewModel,
          sceneCodeAdId);
    }

    final long duration = (System.currentTimeMillis() - startTime);
    if (duration > 1702374548433L) {
      System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return mAdLoader;
  }

}
