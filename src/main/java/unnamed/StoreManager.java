/*
 * Caches one AlarmScheduler per store id. Each scheduler is created with the application context
 * and a name built from the package name, a separator string and the id. getInstance lazily
 * creates the singleton from the first context passed in, and later contexts are ignored. getStore
 * returns null for an empty or null id; otherwise it returns the cached scheduler, creating it on
 * first request under a lock on the map.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class StoreManager {

    private static final String keySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static StoreManager instance;
    private HashMap<String, AlarmScheduler> stores = new HashMap<>();
    private Context appContext;

    /**
     * Prefers the application context so the long-lived singleton holds the application-wide
     * context rather than the caller's, and falls back to the given context when that returns
     * null.
     */
    private StoreManager(Context context) {
        appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
    }

    public static StoreManager getInstance(Context context) {
        long start = System.currentTimeMillis();
        // The context from the first call sets appContext for every store created afterwards.
        if (instance == null) {
            instance = new StoreManager(context);
        }
        StoreManager result = instance;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548471L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AlarmScheduler getStore(String storeId) {
        long start = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(storeId)) {
                return null;
            }
            // Locking on the map makes the get-then-put a single step, so two threads asking for
            // the same id receive the same scheduler.
            synchronized(stores) {
                AlarmScheduler store = stores.get(storeId);
                if (store == null) {
                    store = new AlarmScheduler(appContext, appContext.getPackageName() + keySeparator + storeId);
                    stores.put(storeId, store);
                }
                return store;
            }
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548471L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
