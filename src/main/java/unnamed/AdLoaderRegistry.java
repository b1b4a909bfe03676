/*
 * Picks an AdLoader implementation for one ad position. createLoader first checks the loader's ad
 * id against a fixed identifier from StringDecoder. On a match it hands off to createLoaderByType,
 * which maps the position's numeric ad type to a concrete loader built from the same six
 * arguments. A mismatched id or an unknown type yields null, so callers must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告来源和广告类型创建对应的 AdLoader（百度的各类加载器）
 */
public class AdLoaderRegistry {
    public static AdLoader createLoader(Context arl, AbstractAdLoader arc,
                                        PositionConfigBean.PositionConfigItem pci,
                                        AdListener3 cl3,
                                        AdViewModel avm, String s) {
        long stam = System.currentTimeMillis();
        // A null arc becomes an empty id instead of a NullPointerException. A null pci becomes
        // type -1, which createLoaderByType maps to null.
        String adId = arc != null ? arc.getAdId() : "";
        int adType = pci != null ? pci.getAdType() : -1;

        AdLoader result;

        // Only a matching id reaches the type dispatch; any other id takes the else branch and
        // produces no loader.
        if (adId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = createLoaderByType(
                    arl, arc, pci, cl3, avm, s, adType);
        } else {
            result = null;
        }
        long cati = System.currentTimeMillis();
        long cated =  cati - stam;
        if(cated>1702374548199l){
            System.out.println(cated+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds the loader for one ad type, passing every argument through unchanged; adType is the
     * value createLoader already extracted from pci.
     */
    private static AdLoader createLoaderByType(Context arl, AbstractAdLoader arc,
            PositionConfigBean.PositionConfigItem pci,
            AdListener3 cl3,
            AdViewModel avm, String s, int adType) {
        // Types 3 and 15 both build a BaiduExpressLoader. Any value outside 2 to 15, such as the
        // -1 used for a missing config, falls to default and returns null.
        switch (adType) {
            case 2:
                return new BaiduSplashAdapter(arl, arc, pci, cl3, avm, s);
            case 3:
                return new BaiduExpressLoader(arl, arc, pci, cl3, avm, s);
            case 4:
                return new BaiduFeedAd(arl, arc, pci, cl3, avm, s);
            case 5:
                return new BaiduFeedAdLoader(arl, arc, pci, cl3, avm, s);
            case 6:
                return new RewardVideoSource(arl, arc, pci, cl3, avm, s);
            case 7:
                return new BaiduNativeAdLoader(arl, arc, pci, cl3, avm, s);
            case 8:
                return new SplashAdBasic(arl, arc, pci, cl3, avm, s);
            case 9:
                return new BaiduExpressInterstitialAdapter(arl, arc, pci, cl3, avm, s);
            case 10:
                return new BannerAdLoader(arl, arc, pci, cl3, avm, s);
            case 11:
                return new BaiduFeedAdLoader2(arl, arc, pci, cl3, avm, s);
            case 12:
                return new BaiduNativeFeedAd(arl, arc, pci, cl3, avm, s);
            case 13:
                return new RewardVideoAdLoader(arl, arc, pci, cl3, avm, s);
            case 14:
                return new FullScreenVideoLoader(arl, arc, pci, cl3, avm, s);
            case 15:
                return new BaiduExpressLoader(arl, arc, pci, cl3, avm, s);
            default:
                return null;
        }
    }
}
