/*
 * Thin static wrappers over the default EventBus that register or unregister a subscriber and post
 * a StatusEvent built from an integer type.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void unregisterEvents(Object subscriber) {	// 注销事件订阅
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEvent(int eventType) { // 发布事件
        EventBus.getDefault().post(new StatusEvent(eventType));
    }

    public static void registerEvents(Object subscriber) { // 注册事件监听
        EventBus.getDefault().register(subscriber);
    }
}
