/*
 * Decides whether an ad placement may be shown, based on a JSON array of per-placement rules.
 * updateConfigs parses new JSON into an in-memory map keyed by placement and also saves the raw
 * string to MMKV. When the map is still empty, loadConfigs rebuilds it from MMKV the first time
 * canDisplay needs it. canDisplay finds the placement's rule and reads a day limit and a count
 * limit from it. It allows display only while the user's days since registration are below the day
 * limit and the launch count stays within the count limit (or the count limit is -1); every
 * missing or unreadable input gives false.
 */
package unnamed;

import com.yao.guang.base.beans.UserInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告频次管理器
 * 功能：
 * 1. 缓存广告配置(广告位、用户分组、展示天数与次数)，支持远程更新
 * 2. 广告展示控制
 */
public class AdFrequencyManager {

    // 单例管理器
    private static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, which JVM class initialization makes
         * happen once, on the first getInstance call.
         */
        private static final AdFrequencyManager instance = new AdFrequencyManager();

        private SingletonHolder() {
        }

        public static AdFrequencyManager getInstance() {
            return instance;
        }
    }

    // 存储广告配置的键
    private static final String cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String keyPrefix = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{}) + AdFrequencyManager.class.getSimpleName();

    // 存储引擎实例
    private final MMKV storage;

    // 缓存的广告配置
    private Map<String, AdConfig> adConfigs = null;

    /**
     * Private so getInstance is the only way to get an instance; the MMKV store opened here is the
     * one read by loadConfigs and written by saveConfigs.
     */
    private AdFrequencyManager() {
        // 初始化存储
        this.storage = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * 获取全局单例实例
     */
    public static AdFrequencyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 加载广告配置
     * 优先从内存读取，内存为空则从本地存储加载
     */
    private Map<String, AdConfig> loadConfigs() {
        // While adConfigs is null, each call reads storage again, so a stored string that fails to
        // parse is read and parsed again on every canDisplay.
        if (adConfigs == null) {
            String config = storage.decodeString(cacheKey, "");
            parseConfigs(config);
        }

        // Can still be null if storage held nothing that parsed; canDisplay treats that as do not
        // show.
        return adConfigs;
    }

    /**
     * 解析配置字符串
     */
    private void parseConfigs(String config) {
        if (config != null) {
            try {
                // 解析JSON配置
                List<AdConfig> configs = JSON.parseArray(config, AdConfig.class);
                // A null result, or an exception before this point, leaves adConfigs as it was, so
                // an unreadable update does not replace an earlier map.
                if (configs != null) {
                    // 初始化配置映射
                    adConfigs = new HashMap<>();

                    // 按广告位建立配置映射
                    for (AdConfig item : configs) {
                        // 解析用户分组列表
                        String[] groups = item.splitUserGroups();

                        // A rule enters the map once any one of its groups passes
                        // TokenCodec.matchesDeviceDigit; rules whose groups all fail are dropped,
                        // and a later rule with the same placement replaces an earlier one.
                        for (String group : groups) {
                            if (TokenCodec.matchesDeviceDigit(group)) {
                                adConfigs.put(item.adPlacement, item);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 保存广告配置
     */
    private void saveConfigs(String config) {
        // Storage errors are swallowed; the in-memory map already holds the new rules, and only
        // the copy used by later loads is lost.
        try {
            storage.encode(cacheKey, config);
        } catch (Exception ignored) {
        }
    }

    /**
     * 更新广告配置
     * @param adConfigJson 广告配置JSON字符串
     */
    public void updateConfigs(String adConfigJson) {
        // Null or empty input is ignored, so neither memory nor storage changes.
        if (!TextUtils.isEmpty(adConfigJson)) {
            parseConfigs(adConfigJson);

            // Memory is updated first so canDisplay sees the new rules at once; the raw string,
            // not the filtered map, is handed to TaskExecutor3 to store, so loadConfigs applies
            // the group filter again when it later rebuilds the map.
            TaskExecutor3.getInstance().execute(() -> saveConfigs(adConfigJson));
        }
    }

    /**
     * 判断广告是否可以展示
     * @param adPlacement 广告位
     * @return true-可展示，false-禁止展示
     */
    public boolean canDisplay(String adPlacement) {
        // 以下消息字符串只被构建，并不输出
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String logPrefix = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});

        // The first call while adConfigs is null goes through loadConfigs to MMKV.
        Map<String, AdConfig> configs = loadConfigs();

        // 配置为空，禁止展示
        if (configs == null) {
            String message = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = adPlacement + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // Null means nothing could be loaded and parsed.
            return false;
        }

        // 配置为空数组，禁止展示
        if (configs.isEmpty()) {
            String message = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String resultMessage = adPlacement + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            // An empty map means the array was empty or every rule was dropped by the group
            // filter.
            return false;
        }

        // 存在该广告位的配置
        if (configs.containsKey(adPlacement)) {
            // 获取配置
            AdConfig adConfig = configs.get(adPlacement);
            if (adConfig == null) {
                String message = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String resultMessage = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }

            String configMessage = adPlacement + StringDecoder.decode(new byte[]{},
                    new byte[]{});

            // 展示配置
            String dayAndTimes = adConfig.dayAndTimes;

            try {
                // Index 0 of the split is the day limit and index 1 the count limit; a null
                // dayAndTimes, fewer than two parts or a non-integer part throws and ends in the
                // catch below with false.
                String[] dayAndTimesArray = dayAndTimes.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));

                int days = Integer.parseInt(dayAndTimesArray[0]);
                int times = Integer.parseInt(dayAndTimesArray[1]);

                String daysMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + days;
                String timesMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + times;

                UserInfo userInfo = ComponentManager.Companion.getInstance().getUserService().getUserInfo();
                long currentTimeMillis = System.currentTimeMillis();
                // With no user info the registration time is the current time, so the day
                // difference is taken between two nearly equal instants.
                long userRegisterDateMillis = userInfo != null ? userInfo.registerTime : currentTimeMillis; // 无用户信息时按当前时间计算
                long userRegisterDays = DateUtils3.dayDifference(userRegisterDateMillis, System.currentTimeMillis()); // 用户注册天数

                String registerMessage = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + userRegisterDays + StringDecoder.decode(new byte[]{},
                        new byte[]{});

                // 判断用户注册天数是否满足展示条件
                if (userRegisterDays < days) {
                    // Inside the day window. Example with days 7 and times 3: a user registered 2
                    // days ago with a launch count of 3 may see the ad, with a count of 4 may not;
                    // at 7 or more days the code after this branch returns false whatever the
                    // count.
                    String belowDaysMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + userRegisterDays;

                    // -1 表示无次数限制，可一直曝光
                    if (times == -1) {
                        String unlimitedMessage = adPlacement + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + times;
                        String resultMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return true;
                    }

                    // The comparison below is inclusive, so a count limit of 0 still allows a
                    // count of 0.
                    long count = PrefsHelper.getLaunchCount();
                    String countMessage = adPlacement + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + count + StringDecoder.decode(new byte[]{},
                            new byte[]{});

                    // 计数 <= 配置的次数，可展示
                    if (count <= times) {
                        String allowedMessage = adPlacement + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + times;
                        String resultMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return true;
                    }

                    // 计数 > 配置的次数，禁止展示
                    String exceededMessage = adPlacement + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + userRegisterDays;
                    String resultMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                }

                // 已达配置天数，禁止展示
                String reachedDaysMessage = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + userRegisterDays;
                // Reached when days since registration equal or exceed the day limit; the count is
                // not consulted.
                String resultMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            } catch (Exception e) {
                // 解析配置出错，禁止展示
                String errorMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                // Any exception while reading the rule, the user info or the count also ends in
                // false.
                String resultMessage = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }

        }

        // 无该广告位配置，禁止展示
        String message = adPlacement + StringDecoder.decode(new byte[]{},
                new byte[]{});
        // The placement has no rule, for example because its rule was dropped by the group filter
        // in parseConfigs.
        String resultMessage = adPlacement + StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});

        // 返回结果
        return false;
    }

    /**
     * 广告配置数据类
     */
    public static class AdConfig {
        /** 广告位 */
        @JSONField(name = "adPlacement") public String adPlacement;
        /** 用户分组 */
        @JSONField(name = "userGroup") public String userGroup;
        /** 展示天数与次数 */
        @JSONField(name = "dayAndTimes") public String dayAndTimes;

        /**
         * 分割用户分组字符串
         */
        public String[] splitUserGroups() {
            if (userGroup != null) {
                // Each part is checked on its own by parseConfigs, so one matching group is enough
                // to keep the rule.
                return userGroup.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
    }
}
