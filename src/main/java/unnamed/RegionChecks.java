/*
 * Answers three configuration questions from static helpers. isNotExcluded returns false as soon
 * as AdConstants4.configBrand equals an entry in its list, and true otherwise. isSpecialRegion
 * prefers the app provider's flag and falls back to comparing the channel with four fixed values.
 * getBlockedKeywords returns three fixed strings.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegionChecks {
    /**
     * 判断当前应用的品牌标识是否不属于指定的排除列表中。
     *
     * @return 如果当前品牌不在指定的列表中，则为true；否则为false。
     */
    public static boolean isNotExcluded() {
        // 获取当前应用的品牌标识
        String brand = AdConstants4.configBrand;

        // 定义需要排除的品牌列表
        List<String> excludedBrands = Arrays.asList();

        for (String excludedBrand : excludedBrands) {
            // The first equal entry ends the search with false.
            if (brand.equals(excludedBrand)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + brand + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    /**
     * 检查当前应用是否位于特定地区。
     *
     * @return 如果应用位于特定地区则返回true，否则返回false。
     */
    public static boolean isSpecialRegion(){
        // A non-null flag decides the answer outright, whether true or false, and the channel is
        // then never read.
        Boolean hmtIKiff = ComponentManager.Companion.getInstance().getAppProvider().getSpecialRegionFlag();
        if (hmtIKiff != null){
            return hmtIKiff;
        }

        // Reached only when the provider has no flag; the channel is read from the running
        // application.
        String channel = ChannelHelper.getChannel(AppActionUtils.getApplication());
        // 检查当前渠道是否为特定渠道
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }

        // No fixed channel matched.
        return false;
    }

    /**
     * 获取包含特定关键词的字符串列表。
     * <p>
     * 此方法添加三个硬编码的字符串到列表中
     *
     * @return 包含硬编码关键词的字符串列表。
     */
    public static List<String> getBlockedKeywords() {
        // A new list is built on every call, so a caller may change it without affecting later
        // callers.
        List<String> blockedKeywords = new ArrayList<>();
        blockedKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedKeywords.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return blockedKeywords;
    }
}
