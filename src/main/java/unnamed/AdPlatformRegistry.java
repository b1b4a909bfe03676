/*
 * Looks up the loaded SDK version info for each ad platform in a static, thread-safe map.
 * getPlatformInfoOrEmpty never returns null: for an unknown or null platform it returns a blank
 * PlatformInfo with code 0 and a null name.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 各广告平台已加载的 SDK 版本
 */
public class AdPlatformRegistry {
    private static final Map<String, PlatformInfo> loaded = new ConcurrentHashMap<>();

    public static PlatformInfo loadPlatformInfo(String platform) {
        // The null check comes first because ConcurrentHashMap.get throws NullPointerException on
        // a null key.
        return platform == null ? null : loaded.get(platform);
    }

    public static PlatformInfo getPlatformInfoOrEmpty(String platform) {
        PlatformInfo info = loadPlatformInfo(platform);
        return info != null ? info : new PlatformInfo();
    }

    public static class PlatformInfo {
        public int targetCode;
        public String targetName;

        public int getTargetCode() {
            return targetCode;
        }

        public String getTargetName() {
            return targetName;
        }
    }
}
