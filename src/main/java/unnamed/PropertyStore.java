/*
 * Singleton string store that asks InitManager for its MMKV instance, by a decoded id, on every
 * read and write. getString is an alias of getProperty; values are written with encode and read
 * with decodeString, which returns the given default for a missing key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 持久保存的属性（调试开关、设备标识、渠道等），存放在一个 MMKV 存储里
 */
public class PropertyStore {

    private static final PropertyStore INSTANCE = new PropertyStore();

    public static PropertyStore getInstance() {
        return INSTANCE;
    }

    private MMKV store() {
        return InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getProperty(String key, String defaultValue) {
        return store().decodeString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getProperty(key, defaultValue);
    }

    public void putProperty(String key, String value) {
        store().encode(key, value);
    }
}
