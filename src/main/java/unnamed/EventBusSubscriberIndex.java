/*
 * Supplies EventBus with a precomputed index of subscriber methods, so it can look up the handlers
 * of two classes without scanning them at runtime. A static initializer fills one shared map,
 * keyed by subscriber class, once when the class loads, and getSubscriberInfo then only reads it.
 * Each entry lists, per handler, the method name, event type, delivery thread, priority and sticky
 * flag.
 */
package unnamed;

import com.syvetor.main.MainActivity;
import com.syvetor.main.view.SplashScreen;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled only in the static block, so every lookup after class loading sees the same fixed two
     * entries.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Every handler here is delivered on the main thread at priority 0, and the entries
        // passing true at the end also receive the last sticky event of their type when
        // registered; the true before the array makes EventBus consult the superclass as well.
        register(new SimpleSubscriberInfo(MainActivity.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), OrderEventHandler.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), ConfigEventHandler.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), PayEventHandler.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), UserEventHandler.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SplashEventHandler.class, ThreadMode.MAIN, 0, true),
                }));

        register(new SimpleSubscriberInfo(SplashScreen.class, true,
                new SubscriberMethodInfo[] {
                        new SubscriberMethodInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), SplashScreenEventHandler.class, ThreadMode.MAIN, 0, true),
                }));
    }

    /**
     * Keys by the info's own subscriber class, so registering a second info for the same class
     * replaces the first.
     */
    private static void register(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches the exact class only, so an unlisted class, subclasses included, gets null and
        // EventBus falls back to its own lookup.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
