/*
 * Picks a concrete ad loader for one ad source and one position. The source id taken from the
 * abstract loader must equal one fixed decoded name, and the position's ad type then selects one
 * of eleven loader classes, each built from the same six arguments. Any other source or any
 * unlisted type leaves the result null, so callers must be ready for a null loader.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory2 {
	public static AdLoader createAdLoader(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 listener, AdViewModel adViewModel, String channelCode) {
		long currentTimeMillis = System.currentTimeMillis();
		RewardVideoAdBase adLoader = null;
		// A null abstract loader becomes an empty source name, so the equals call below never runs
		// on null.
		String sourceName = abstractAdLoader != null ? abstractAdLoader.getAdId() : "";
		// A missing position config gives -1, which matches none of the branches below, so the
		// method returns null.
		int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

		// Only this one source is handled; every other source id skips all branches and leaves
		// adLoader null.
		if (sourceName.equals(ProtectUtil.decode(new byte[]{}, new byte[]{}))) {
			// Types 3, 22 and 23 are tested before the switch; the switch covers 6 through 13.
			if (adType == 3) {
				adLoader = new GdtNativeExpressAd(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
			} else if (adType == 22) {
				adLoader = new SplashAdSource(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
			} else if (adType == 23) {
				adLoader = new InterstitialAdAdapter(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
			} else {
				// The switch has no default, so a type such as 5 or 14 falls through with adLoader
				// still null.
				switch (adType) {
				case 6:
					adLoader = new RewardVideoAdapter(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 7:
					adLoader = new GdtNativeAdLoader(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 8:
					adLoader = new SplashAdController(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 9:
					adLoader = new GdtInterstitialAdAdapter(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 10:
					adLoader = new BannerAd(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 11:
					adLoader = new NativeUnifiedAdAdapter(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 12:
					adLoader = new InterstitialAdWrapper(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				case 13:
					adLoader = new RewardVideoAd2(context, abstractAdLoader, positionConfigItem, listener, adViewModel, channelCode);
					break;
				}
			}
		}

		// The elapsed time since entry is printed with a decoded suffix only when it exceeds the
		// fixed millisecond threshold; the returned loader is the same either way.
		AdLoader result = adLoader;
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1702374548076L) {
			System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}
}
