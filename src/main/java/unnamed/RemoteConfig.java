/*
 * Keeps a millisecond timeout chosen from a JSON list of TimedAdLoader2.AdConfig rules, plus an
 * int held in an MMKV store. updateRules parses the rules into timeoutMs and hands the raw JSON to
 * TaskExecutor3 to persist. While nothing has matched, getTimeoutMs re-parses the persisted JSON
 * and otherwise returns 12000. Callers share one instance from getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class RemoteConfig {
    private static final String SECONDARY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONFIG_JSON_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String TIMEOUT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DEFAULT_TIMEOUT = 12000;
    public final String mapName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * -1 means no rule has matched yet; updateRules never resets it, so a value from an earlier
     * match survives later rule lists that match nothing.
     */
    private int timeoutMs;
    private final MMKV kvStore = MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
    private Integer storedValue;

    private RemoteConfig() {
        super();
        this.timeoutMs = -1;
        // Loaded lazily from the store on first read.
        this.storedValue = null;
    }

    public static RemoteConfig getInstance() {
        return RemoteConfig.SingletonHolder.getInstance();
    }

    public void updateRules(final String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                final List<TimedAdLoader2.AdConfig> list = JSON.parseArray(json, TimedAdLoader2.AdConfig.class);
                if (list != null) {
                    this.parseRules(list);
                }
            } catch (Exception ex) {
            }
            // This sits outside the try, so the JSON is persisted even when parsing threw, and
            // getTimeoutMs later meets the same parse failure and falls back.
            TaskExecutor3.getInstance().execute(() -> this.saveJson(json));
        }
    }

    public int getTimeoutMs() {
        // The store is read only while no match is known, so a stored list that never matches is
        // parsed again on every call.
        if (this.timeoutMs == -1) {
            final String json = this.kvStore.decodeString(RemoteConfig.CONFIG_JSON_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    final List<TimedAdLoader2.AdConfig> list = JSON.parseArray(json, TimedAdLoader2.AdConfig.class);
                    if (list != null) {
                        this.parseRules(list);
                    }
                } catch (Exception ex) {
                }
            }
        }

        // No matching rule: fall back to the default timeout.
        if (this.timeoutMs == -1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return 12000;
        }

        final String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.timeoutMs + StringDecoder.decode(new byte[]{}, new byte[]{});
        return this.timeoutMs;
    }

    public int getStoredValue() {
        if (this.storedValue == null) {
            // A missing key yields -1, which is then cached like any other value.
            this.storedValue = this.kvStore.decodeInt(RemoteConfig.TIMEOUT_KEY, -1);
        }

        return this.storedValue;
    }

    public void setStoredValue(final int value) {
        this.storedValue = value;
        this.kvStore.encode(RemoteConfig.TIMEOUT_KEY, value);
    }

    /**
     * Every config is scanned and the break leaves only the group loop, so the last matching
     * config wins: a matching timeout of 5 gives 5000, and values above 2147483 seconds overflow
     * int.
     */
    private void parseRules(final List<TimedAdLoader2.AdConfig> list) {
        for (final TimedAdLoader2.AdConfig config : list) {
            final String[] groups = config.splitUserGroups();
            for (final String group : groups) {
                if (TokenCodec.matchesDeviceDigit(group)) {
                    this.timeoutMs = config.timeout * 1000;
                    break;
                }
            }
        }
    }

    private void saveJson(final String json) {
        try {
            this.kvStore.encode(RemoteConfig.CONFIG_JSON_KEY, json);
        } catch (Exception ex) {
        }
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, and that creates
     * the single RemoteConfig.
     */
    public final static class SingletonHolder {
        private static final RemoteConfig INSTANCE;

        static {
            INSTANCE = new RemoteConfig();
        }

        private SingletonHolder() {
        }

        public static RemoteConfig getInstance() {
            return INSTANCE;
        }
    }
}
