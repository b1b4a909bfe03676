package unnamed;

/**
 * 一个广告源的注册信息：广告源类、加载器工厂类和接入参数
 */
public class AdPlatformConfig {

    /** 注册键（广告源名） */
    public String container;

    public String platform;

    public Class<?> platformClass;

    public Class<?> loaderCreatorClass;

    public String appId;

    public String appKey;

    public String appSecret;

    @Override
    public String toString() {
        return "AdPlatformConfig{" + container + ", " + platform + ", " + platformClass + ", " + loaderCreatorClass + "}";
    }
}
