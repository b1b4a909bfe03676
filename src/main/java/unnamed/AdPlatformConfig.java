/*
 * Registration entry for one ad source, keyed by its container name.
 */
package unnamed;

/**
 * 一个广告源的注册信息：广告源类和加载器工厂类
 */
public class AdPlatformConfig {

    /** 注册键（广告源名） */
    public String container;

    public Class<?> platformClass;

    /**
     * Factory class used to create loaders for this ad source.
     */
    public Class<?> loaderCreatorClass;
}
