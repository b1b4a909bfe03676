package unnamed;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * @description: 广告加载器管理
 */
public interface AdLoaderRegistry2 extends AdCacheBase {
    /**
     * 广告加载器在广告缓存的key
     */
    String loaderKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 获取广告加载器
     *
     * @param id            广告加载器ID
     * @param defaultLoader 默认加载器
     * @param findGlobal    是否在全局广告加载缓存中查找
     * @return 广告加载器
     */
    AdLoader[] findLoaders(String id, @Nullable AdLoader defaultLoader, boolean findGlobal);

    /**
     * 获取广告加载器
     *
     * @param id            广告加载器ID
     * @param defaultLoader 默认加载器
     * @param findGlobal    是否在全局广告加载缓存中查找
     * @return 广告加载器
     */
    AdLoader findLoader(String id, @Nullable AdLoader defaultLoader, boolean findGlobal);

    /**
     * 替换广告加载器
     *
     * @param id        广告加载器ID
     * @param newLoader 新的广告加载器
     */
    void putLoader(String id, AdLoader newLoader);

    /**
     * 判断广告ID对应的缓存是否已开启
     *
     * @param id            广告ID
     * @param defaultEnable 默认值
     * @return 是否开启
     */
    boolean isEnabled(String id, boolean defaultEnable);

    /**
     * 删除广告加载器
     *
     * @param id 广告加载器ID
     * @return 广告加载器
     */
    AdLoader findByIndex(String id);

    /**
     * 获取广告的优先级
     *
     * @param id         广告ID
     * @param findGlobal 是否在全局广告缓存中查找
     * @return 优先级
     */
    int getCount(String id, boolean findGlobal);

    /**
     * 获取广告加载器
     *
     * @param id 广告ID
     * @return 广告加载器
     */
    AdLoader takeLoader(String id);

    /**
     * 清除广告加载器缓存
     *
     * @param id 广告加载器ID
     */
    void clearLoader(String id);

    /**
     * 放入广告缓存
     *
     * @param id        广告加载器ID
     * @param newLoader 新的广告加载器
     */
    void setLoader(String id, AdLoader newLoader);
}
