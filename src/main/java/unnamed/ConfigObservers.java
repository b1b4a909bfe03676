/*
 * Singleton list of Boolean observers, each notified in registration order when notifyLoaded runs.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 等待广告配置的观察者：配置到达后逐个通知
 */
public class ConfigObservers {

    private static final ConfigObservers INSTANCE = new ConfigObservers();

    /**
     * Copy-on-write lets observers register or unregister during notifyLoaded; the loop sees the
     * snapshot taken when it starts.
     */
    private final List<AdCallable<Boolean>> observers = new CopyOnWriteArrayList<>();

    public static ConfigObservers getInstance() {
        return INSTANCE;
    }

    public void register(AdCallable<Boolean> observer) {
        // Null observers and duplicates, as judged by equals, are ignored.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(AdCallable<Boolean> observer) {
        observers.remove(observer);
    }

    /** 广告配置已到达 */
    public void notifyLoaded(boolean loaded) {
        for (AdCallable<Boolean> observer : observers) {
            observer.accept(loaded);
        }
    }
}
