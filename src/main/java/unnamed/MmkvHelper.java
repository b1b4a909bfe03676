/*
 * Stores, removes, checks and reads string values in a named MMKV store obtained from
 * InitManager.getKvStore(). Each method reads the key name from the given JSONObject and adds a
 * fixed decoded prefix to it. get falls back to user preferences under the same prefixed key.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

public class MmkvHelper {

    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean put(JSONObject params) {
        // optString returns "" when the key field is missing, so a missing key still works as the
        // bare prefix.
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the store is unavailable nothing is written and put returns false.
        MMKV store = InitManager.getKvStore().getStore(storeName);
        if (null != store) {
            return store.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);
        }
        return false;
    }

    public static void remove(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = InitManager.getKvStore().getStore(storeName);
        if (null != mmkv) {
            mmkv.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        }
    }

    public static boolean contains(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        MMKV mmkv = InitManager.getKvStore().getStore(storeName);
        return null != mmkv && mmkv.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    public static String get(JSONObject params) {
        String key = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default comes from the parameters and is "" when absent.
        String defaultString = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        MMKV mmkv = InitManager.getKvStore().getStore(storeName);
        String result = "";
        if (null != mmkv) {
            result = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultString);
        }
        // The fallback runs whenever the result equals the default, including a stored value equal
        // to it. Example: with a null store and default "abc", the result stays "", which does not
        // match, so "" is returned without reading preferences.
        if (defaultString.equals(result)) {
            // MMKV 中没有值时，回退到偏好存储中读取
            return PreferenceStore2.getUserPrefs(AppActionUtils.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, defaultString);
        }
        return result;
    }
}
