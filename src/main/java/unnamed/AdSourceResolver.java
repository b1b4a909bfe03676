/*
 * Maps an ad loader to a coarse ad category (AdSourceType). The static initializer runs once at
 * class load and builds a two-level table: the outer key is a source identifier string, and each
 * inner map goes from that source's own numeric ad type to a category. resolveSourceType reads the
 * loader's source, finds the inner map by the source's ad id, and then finds the category by the
 * loader's source ad type. It falls back to OTHER whenever a step misses. The table is a public
 * static HashMap, so any code that changes it changes later lookups for every caller.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告来源解析工具
 */
public class AdSourceResolver {

    // 按来源分组：来源内的类型编号 -> 广告类型
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypesByKey;

    static {
        sourceTypesByKey = new HashMap<>();
        Map<Integer, AdSourceType> map = new HashMap<>();
        // Each inner map is registered before it is filled. This works because the outer map holds
        // the same reference, so the entries added on the following lines are visible through it.
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        // Several type numbers of one source can give the same category: 3, 5 and 7 here all give
        // FEED. Numbers absent from this group, such as 1, 2 or 4, resolve to OTHER in
        // resolveSourceType.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);
        // A new HashMap is needed for every group. Without this reassignment, the next source's
        // numbers would be added to the previous group.
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.INTERACTION);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.INTERACTION);
        map.put(7, AdSourceType.SPLASH);
        map.put(8, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map.put(15, AdSourceType.INTERACTION);
        map.put(16, AdSourceType.FEED);
        map.put(17, AdSourceType.FEED);
        map.put(20, AdSourceType.BANNER);
        map.put(21, AdSourceType.BANNER);
        map.put(23, AdSourceType.BANNER);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.BANNER);
        map.put(8, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.BANNER);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.SPLASH);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FULL_VIDEO);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        // OTHER is stored explicitly here, so type 6 of this source gives the same result as an
        // unmapped number.
        map.put(6, AdSourceType.OTHER);
        map.put(7, AdSourceType.SPLASH);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(5, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(6, AdSourceType.FEED);
        map.put(7, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(8, AdSourceType.FEED);
        map = new HashMap<>();
        // The group registered last has no entries, so every lookup into it misses and the
        // resolver returns OTHER.
        sourceTypesByKey.put(StringDecoder.decode(new byte[]{}, new byte[]{}), map);
    }

    /**
     * Never returns null. A null source, a DefaultDebugItem source, an unknown source id and an
     * unmapped type number all yield OTHER. Example: if the source's ad id is the key of the first
     * group built above and getSourceAdType() is 12, the result is FULL_VIDEO; with 13 it is
     * OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = null;
        AbstractAdLoader sourceLoader = adLoader.getSource();
        // Debug-item sources skip the table entirely and always end up as OTHER.
        if (sourceLoader != null
                && !(sourceLoader instanceof DefaultDebugItem)) {
            // The outer lookup uses the source's getAdId(), not any value of the loader itself.
            Map<Integer, AdSourceType> map = sourceTypesByKey.get(adLoader.getSource().getAdId());
            if (map != null) {
                // The inner key comes from the outer loader's getSourceAdType(), not from the
                // source.
                adSourceType = map.get(adLoader.getSourceAdType());
            }
        }
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548381L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
