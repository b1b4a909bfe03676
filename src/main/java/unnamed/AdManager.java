/*
 * Fans work out to a fixed set of AdCounter providers and reports what each one returns. A lazily
 * created singleton builds the provider list once. initAll and dispatchLoad each queue one
 * background task per provider through TaskExecutor3. Each task calls the provider's fetchId or
 * fetchIdFor with a callback that passes the provider's platform name and the returned string to
 * UserSessionManager.sendTrackingEvent. Both calls return without waiting for any provider, and
 * nothing here sets an order among the callbacks.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

public class AdManager implements AdDispatcher {
    /**
     * Filled only by the private constructor, so initAll and dispatchLoad iterate a list that no
     * shown code changes after construction.
     */
    private final List<AdCounter> providers = new ArrayList<>();

    /**
     * Holder idiom: the JVM initialises InstanceHolder, and so creates the AdManager, only on
     * first access, and class initialisation runs once.
     */
    public static class InstanceHolder {

        private static final AdManager instance = new AdManager();

        private InstanceHolder() {
        }

        public static AdManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdManager results = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548436L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
    }

    /**
     * Runs on a background thread queued by initAll. The callback may fire later, so the anonymous
     * class captures provider to tag the tracking event with its platform name.
     */
    private void initProvider(AdCounter provider) {
        long startTime = System.currentTimeMillis();
        provider.fetchId(new AdCounter.AdProviderCallback() {
            @Override
            public void onResult(String result) {
                long startTime = System.currentTimeMillis();
                UserSessionManager.getInstance().sendTrackingEvent(provider.getPlatformName(), result);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548436L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same flow as initProvider, but it asks the provider for an id tied to the given loader
     * through fetchIdFor.
     */
    private void loadProvider(AdCounter provider, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        provider.fetchIdFor(loader, new AdCounter.AdProviderCallback() {
            @Override
            public void onResult(String result) {
                long startTime = System.currentTimeMillis();
                UserSessionManager.getInstance().sendTrackingEvent(provider.getPlatformName(), result);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548435L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader dispatches nothing, and no provider task is queued.
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548436L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Queues one task per provider and returns without waiting for any of them.
        for (AdCounter provider : providers) {
            TaskExecutor3.executeInBackground(() -> loadProvider(provider, loader));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void initAll() {
        long startTime = System.currentTimeMillis();
        for (AdCounter provider : providers) {
            TaskExecutor3.executeInBackground(() -> initProvider(provider));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed registration order. AdRevenueTracker is shared through its own getInstance, while the
     * other five providers are created new for this manager.
     */
    private AdManager() {
        providers.add(AdRevenueTracker.getInstance());
        providers.add(new RevenueStatsStore());
        providers.add(new PriceAdTask());
        providers.add(new DefaultAdLoadHandler());
        providers.add(new AdRequestCounter());
        providers.add(new DailyCounterTask());
    }

    /**
     * Delegates to InstanceHolder, so the first call from outside triggers the lazy creation.
     */
    public static AdManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdManager results = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548436L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }
}
