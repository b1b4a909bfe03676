/*
 * Holds per-device splash settings taken from a JSON array and a grouped string, kept in the
 * default MMKV store and cached in memory. setTimeoutJson and setGroups write both the field and
 * the store. getTimeout lazily parses the JSON into FirstSplashTimeoutBean entries and picks the
 * one whose userGroup equals TokenCodec.currentDeviceDigit. getMatchedValue scans the cached
 * groups for the first key that TokenCodec.matchesDeviceDigit accepts. Once getTimeout has a value
 * it never parses again, so a later setTimeoutJson does not change its result.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.bean.FirstSplashTimeoutBean;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class SplashTimeoutConfig {
    public static final String timeout = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String timeoutJson;
    final private MMKV storage;

    private String groupsCache;
    /**
     * -1 means not computed yet. getTimeout replaces it with a found timeout or with unsetTimeout
     * (-2), so each instance computes at most once.
     */
    private int cachedTimeout = -1;
    final private int unsetTimeout = -2;

    private SplashTimeoutConfig() {
        storage = MMKV.defaultMMKV();
    }

    /**
     * Holds the same object as the holder's field, so both getInstance methods return one shared
     * instance.
     */
    private static final SplashTimeoutConfig instance = SplashTimeoutConfig.InstanceHolder.getInstance();

    public static class InstanceHolder {

        private static final SplashTimeoutConfig instance = new SplashTimeoutConfig();

        private InstanceHolder() {
        }

        public static SplashTimeoutConfig getInstance() {
            return instance;
        }
    }

    public static SplashTimeoutConfig getInstance() {
        return instance;
    }

    /**
     * True only when one piece of groupsText equals the device digit as text. An exception while
     * splitting counts as no match.
     */
    private boolean matchesGroup(String groupsText) {
        if (TextUtils.isEmpty(groupsText)) return false;

        String current = String.valueOf(TokenCodec.currentDeviceDigit());
        try {
            String[] items = groupsText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String item : items) {
                if (current.equals(item)) return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns the value of the first group entry whose key matches the current device.
     */
    public String getMatchedValue() {
        // Reads only the in-memory copy, so it returns null until setGroups has run in this
        // process, even if groups were stored earlier.
        String groups = groupsCache;
        if (groups != null) {
            String[] splash = groups.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String s : splash) {
                String[] split = s.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Entries without a second part are skipped rather than failing.
                if (split.length > 1) {
                    String keyPart = split[0];
                    String valuePart = split[1];
                    if (TokenCodec.matchesDeviceDigit(keyPart)) {
                        return valuePart;
                    }
                }
            }
        }
        return null;
    }

    public void setGroups(String groups) {
        if (!TextUtils.isEmpty(groups)) {
            groupsCache = groups;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), groups);
        }
    }

    public int getTimeout() {
        if (cachedTimeout == -1) {
            if (TextUtils.isEmpty(timeoutJson)) {
                timeoutJson = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (!TextUtils.isEmpty(timeoutJson)) {
                List<FirstSplashTimeoutBean> splashTimeoutBeans = null;
                try {
                    splashTimeoutBeans = JSON.parseArray(timeoutJson, FirstSplashTimeoutBean.class);
                } catch (Exception ignored) {
                }

                if (splashTimeoutBeans != null) {
                    int current = TokenCodec.currentDeviceDigit();
                    for (FirstSplashTimeoutBean item : splashTimeoutBeans) {
                        Integer itemUserGroup = item.userGroup;
                        if (itemUserGroup != null && itemUserGroup == current) {
                            Integer itemTimeout = item.timeout;
                            // A matching entry without a timeout falls back to 5. For example,
                            // userGroup 3 with no timeout, on a device whose digit is 3, gives 5.
                            cachedTimeout = itemTimeout == null ? 5 : itemTimeout;
                            break;
                        }
                    }
                }
            }
        }
        // No stored JSON, a parse failure or no matching group all end as unsetTimeout, which
        // hasTimeout tests against.
        if (cachedTimeout == -1) cachedTimeout = unsetTimeout;
        return cachedTimeout;
    }

    public boolean hasTimeout(){
        return getTimeout()!=unsetTimeout;
    }

    public void setTimeoutJson(String timeoutJson) {
        if (!TextUtils.isEmpty(timeoutJson)) {
            this.timeoutJson = timeoutJson;
            storage.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), timeoutJson);
        }
    }
}
