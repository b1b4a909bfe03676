/*
 * Single shared instance, returned by both static getters, that wraps MMKV. init must run before
 * any store is opened. getMmkv, which getStore delegates to, opens each name once with mmkvWithID
 * and caches it, so a repeated name gives the same object. reset wipes the contents of every
 * cached store but keeps them cached, and all three map-touching methods are synchronized.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * MMKV 存储的入口：初始化 MMKV，并按名称打开、缓存各个存储
 */
public class InitManager {

    private static final InitManager INSTANCE = new InitManager();

    private final Map<String, MMKV> stores = new HashMap<>();

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public static InitManager getKvStore() {
        return INSTANCE;
    }

    public synchronized void init() {
        MMKV.initialize(AppContextProvider.getApplication());
    }

    public synchronized MMKV getMmkv(String name) {
        MMKV store = stores.get(name);
        if (store == null) {
            store = MMKV.mmkvWithID(name);
            stores.put(name, store);
        }
        return store;
    }

    public MMKV getStore(String name) {
        return getMmkv(name);
    }

    /** 清空已打开的全部存储 */
    public synchronized void reset() {
        for (MMKV store : stores.values()) {
            store.clearAll();
        }
    }
}
