/*
 * Stores one configuration string in an MMKV store and reads it back, either as the raw string or
 * parsed by fastjson into an AdStats object.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

public class ConfigStore {

    private static final String mmkvId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void saveConfig(String data) {
        MMKV mmkv = MmkvStore.openStore(mmkvId);
        if (mmkv != null) {
            mmkv.encode(dataKey, data);
        }
    }

    public static AdStats loadConfig() {
        String raw = loadRawConfig();
        try {
            // Any parse failure is caught and turned into null, so callers must handle a null
            // result.
            return JSON.parseObject(raw, AdStats.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String loadRawConfig() {
        MMKV mmkv = MmkvStore.openStore(mmkvId);
        if (mmkv != null) {
            // An absent key yields the empty-string default instead of null.
            return mmkv.decodeString(dataKey, "");
        } else {
            return "";
        }
    }
}
