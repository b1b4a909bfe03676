/*
 * Turns an AdCacheMonitor on or off when global configuration events arrive on the default
 * EventBus. register2 must run before events are delivered and unregister2 stops them. Handling is
 * on the main thread, so cacheMonitor is only touched there.
 */
package unnamed;

import com.yao.guang.adcore.ad.cacheNoty.AdCacheMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据全局配置开启或关闭广告缓存监控
 */
public class CacheSwitchListener {
    private AdCacheMonitor cacheMonitor;

    public void unregister2() {
        long s0 = System.currentTimeMillis();
        EventBus.getDefault().unregister(this);
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548442L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void register2() {
        long s0 = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548442L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(BidResponseChecker cfgEvent) {
        long s0 = System.currentTimeMillis();
        AdConfig4 config = cfgEvent.getResponse();
        // Events with no config or no frequency block change nothing and leave any running monitor
        // as it is.
        if (config != null && config.adReqFreqConfigDto != null) {
            if (config.adReqFreqConfigDto.highPriceUnshowRecycleStatus == 1) {
                // The null check stops repeated enabling events from creating and starting a
                // second monitor.
                if (cacheMonitor == null) {
                    // 开启监控调度
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.init();
                    cacheMonitor.start();
                }
            } else {
                // Any status other than 1 stops and destroys the current monitor, in that order.
                if (cacheMonitor != null) {
                    // 关闭监控调度
                    cacheMonitor.stop();
                    cacheMonitor.destroy();
                }
                // Cleared even when already null, so a later status of 1 builds a fresh monitor.
                cacheMonitor = null;
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548442L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
