package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * 根据广告来源和广告类型创建对应的 AdLoader
 */
public class AdLoaderRegistry {
    public static AdLoader createLoader(Context arl, AbstractAdLoader arc,
                                        PositionConfigBean.PositionConfigItem pci,
                                        AdListener3 cl3,
                                        AdViewModel avm, String s) {
        long stam = System.currentTimeMillis();
        String adId = arc != null ? arc.getAdId() : "";
        int adType = pci != null ? pci.getAdType() : -1;

        AdLoader result;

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

    private static AdLoader createLoaderByType(Context arl, AbstractAdLoader arc,
            PositionConfigBean.PositionConfigItem pci,
            AdListener3 cl3,
            AdViewModel avm, String s, int adType) {
        switch (adType) {
            case 2:
                return new AdType2Loader(arl, arc, pci, cl3, avm, s);
            case 3:
                return new AdType3Loader(arl, arc, pci, cl3, avm, s);
            case 4:
                return new AdType4Loader(arl, arc, pci, cl3, avm, s);
            case 5:
                return new AdType5Loader(arl, arc, pci, cl3, avm, s);
            case 6:
                return new AdType6Loader(arl, arc, pci, cl3, avm, s);
            case 7:
                return new AdType7Loader(arl, arc, pci, cl3, avm, s);
            case 8:
                return new AdType8Loader(arl, arc, pci, cl3, avm, s);
            case 9:
                return new AdType9Loader(arl, arc, pci, cl3, avm, s);
            case 10:
                return new AdType10Loader(arl, arc, pci, cl3, avm, s);
            case 11:
                return new AdType11Loader(arl, arc, pci, cl3, avm, s);
            case 12:
                return new AdType12Loader(arl, arc, pci, cl3, avm, s);
            case 13:
                return new AdType13Loader(arl, arc, pci, cl3, avm, s);
            case 14:
                return new AdType14Loader(arl, arc, pci, cl3, avm, s);
            case 15:
                return new AdType15Loader(arl, arc, pci, cl3, avm, s);
            default:
                return null;
        }
    }
}
