/*
 * Maps an ad source and a position config to a concrete AdLoader adapter. Only a source whose id
 * equals one fixed id gets a loader: the config's ad type then picks an adapter, each built with
 * the same six arguments. Types 3 and 11 share FullScreenVideoAdLoader; types 6, 8 and any other
 * value fall through. Every other case returns null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory5 implements AdLoaderProvider {

    @Override
    public AdLoader createLoader(Context context, AbstractAdLoader adSource, PositionConfigBean.PositionConfigItem configItem, AdListener3 adListener, AdViewModel viewModel, String reportPositionId) {
        long startTime = System.currentTimeMillis();
		AdLoader ret = null;
        // The empty id and the -1 type are the defaults when adSource or configItem is null; -1
        // matches no case, so a null configItem always yields null.
        String adSourceId = "";
        if (adSource != null) {
            adSourceId = adSource.getAdId();
        }

        int adType = -1;
        if (configItem != null) {
            adType = configItem.getAdType();
        }

        // For any other source id the switch is skipped and ret stays null.
        if (adSourceId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                switch (adType) {
                    case 1:
                        ret = new KsSplashAdapter(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 2:
                        ret = new KsRewardVideoAdapter(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 3:
                        ret = new FullScreenVideoAdLoader(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 4:
                        ret = new KsFeedAdLoader(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 5:
                        ret = new KsDrawAdAdapter(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 7:
                        ret = new KsInterstitialLoader(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 9:
                        ret = new KsNativeAdLoader(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 10:
                        ret = new InteractionAdSource(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                    case 11:
                        // Type 11 reuses the same full-screen video adapter as type 3.
                        ret = new FullScreenVideoAdLoader(context, adSource, configItem, adListener, viewModel, reportPositionId);
                        break;
                }
        }
		// The elapsed milliseconds are printed only when they exceed the constant threshold.
		long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1702374548157L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

}
