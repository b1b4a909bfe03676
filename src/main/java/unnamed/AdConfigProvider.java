/*
 * Settings the app supplies to the ad SDK: two channel codes per context, the current city, and a
 * status check whose Boolean answer arrives asynchronously through a callback.
 */
package unnamed;

import android.content.Context;

/**
 * 应用给广告SDK的配置：渠道代理编码（大于0时上报）、当前城市和状态检查
 */
public interface AdConfigProvider extends AdModule {

    int getPrimaryCode(Context context);

    int getSecondaryCode(Context context);

    String getCurrentCity();

    void checkStatus(Context context, BidCallback<Boolean> callback);
}
