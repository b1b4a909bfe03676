/*
 * Plain startup settings: app key, start source, the Activity to open afterwards, log flags and an
 * SDK listener.
 */
package unnamed;

import android.app.Activity;

/**
 * 启动配置：应用key、启动来源、启动后进入的页面和日志开关
 */
public class AdSlotRequest {
    public String appKey;
    public String startSource;
    public Class<? extends Activity> targetActivity;
    public FeatureFlags logFlags;
    public AdConfig2.SdkListener listener;
}
