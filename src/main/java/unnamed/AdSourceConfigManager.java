/*
 * Holds one process-wide map from business ID to ad source config, filled by
 * AdConfigCache.loadAdSourceConfigs. init must run first: it creates the single instance and loads
 * the map, and getInstance throws IllegalStateException until then. clearConfigs and reload both
 * go back through init to replace the map. getConfigMap and getConfig read whatever map the last
 * load stored. Each public method times itself and prints the elapsed milliseconds with a decoded
 * message only when they pass a fixed limit.
 */
package unnamed;

import android.content.Context;

import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * AdSourceConfigManager
 * 内部数据结构Map<businessID, AdSourceIDConfig>
 * <p>
 * init: 创建实例并加载配置
 * getConfigMap: 运行时获取配置
 * clearConfigs: 清除配置后重新加载
 */
public class AdSourceConfigManager {
    /**
     * Single shared instance; it stays null until init runs and is never set back to null here.
     */
    private static AdSourceConfigManager instance;

    /**
     * 缓存的广告源配置
     * key: businessID
     */
    private Map<String, AdSourceIDConfig> configMap = new HashMap<>();

    /**
     * Private, so an instance is only obtained by calling init and then getInstance.
     */
    private AdSourceConfigManager() {
    }

    // 判空
    public static AdSourceConfigManager getInstance() {
        long time = System.currentTimeMillis();
        try {
            if (instance == null) {
                // Callers that arrive before init get an exception instead of a null instance.
                throw new IllegalStateException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            // Only elapsed times above this fixed limit are printed; the same check closes each
            // method of this class.
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Creates the instance on the first call and reloads the map on every call, so a second call
     * replaces the previous map rather than merging into it. The context argument is never read,
     * so passing null, as reload does, changes nothing.
     */
    @Deprecated
    public static void init(Context context) {

        long time = System.currentTimeMillis();
        try {
            if (instance == null) {
                instance = new AdSourceConfigManager();
            }
            // The loaded map replaces the field outright and is then logged in full.
            instance.configMap = AdConfigCache.loadAdSourceConfigs();
            Logger.debug(TAG,
                StringDecoder.decode(new byte[]{}, new byte[]{})
                    + instance.configMap.toString());
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 强制重置配置
     */
    public static void clearConfigs() {

        long time = System.currentTimeMillis();
        try {
            // Empties the currently cached map, which getConfigMap may already have handed out,
            // before reload installs a fresh one; if init never ran, reload creates the instance
            // here.
            if (instance != null) {
                instance.configMap.clear();
            }
            reload();
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Calls init with a null context, so it also creates the instance when none exists yet.
     */
    public static void reload() {

        long time = System.currentTimeMillis();
        try {
            init(null);
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Map<String, AdSourceIDConfig> getConfigMap() {

        long time = System.currentTimeMillis();
        try {
            // A null map yields a new empty map that is not stored, so writes to it are lost;
            // otherwise the cached map itself is returned, and a caller's changes show up in later
            // lookups.
            if (configMap == null) {
                return new HashMap<>();
            }

            return configMap;
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public AdSourceIDConfig getConfig(String businessID) {

        long time = System.currentTimeMillis();
        try {
            if (configMap == null) {
                return null;
            }

            // Absent keys and keys mapped to null both give null, so callers cannot tell them
            // apart.
            if (!configMap.containsKey(businessID)) {
                return null;
            }

            return configMap.get(businessID);
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548350L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
