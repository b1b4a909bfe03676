/*
 * Keeps ad configuration and ad display counters in MMKV stores as fastjson-encoded JSON, with a
 * few purely in-memory lookups beside them. Position configs live one entry per position ID in one
 * store and can also sit in an in-memory map. findPositionConfig checks the store first and falls
 * back to that map. The full config document is handed to PersistedListCache. The counter
 * snapshots, the show record with its save time, and the decrypted ad-source list share a second
 * store. Loaders report parse failures through EventReporter4 and then return null or a freshly
 * built default. Counter saves are queued on TaskExecutor3 so the caller returns before the write
 * happens.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.yao.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存类
 * 用于缓存广告配置以及广告展示计数
 */
public class AdConfigCache {

  /**
   * Store names and keys passed to MmkvStore.openStore and MMKV. POSITION_STORE_ID names the store
   * keyed directly by position ID. MAIN_STORE_ID names the store for the counters, the show
   * record, the ad-source list and the high-ecpm config.
   */
  private static final String POSITION_STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String MAIN_STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String SHOW_RECORD_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String LAST_UPDATE_TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String STRING_MAP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String AD_SOURCE_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String HIGH_ECPM_CONFIG_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String ECPM_STATS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String SHOW_COUNT_STATS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String TODAY_SHOW_COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String PUBLIC_CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Process-wide and held only in memory. This class adds to it but never removes from it, so it
   * lasts until the process ends.
   */
  private static final Set<String> positionIdSet = new HashSet<>();
  /**
   * Filled only by cachePositionConfig. findPositionConfig reads it only after the persistent
   * store gives nothing for the ID.
   */
  private static final Map<String, PositionConfigBean> memoryPositionConfigs = new HashMap<>();

  /**
   * JSON shape stored under ECPM_STATS_KEY. The JSONField names fix the stored key names, so
   * renaming these Java fields does not change the format that existing saved data must match.
   */
  public static class PositionShowCounts {
    @JSONField(name = "creationTime")
    public long creationTime;

    @JSONField(name = "adPositionCurrentShowCountMap")
    public ConcurrentHashMap<String, Integer> positionShowCounts;
  }

  /**
   * JSON shape stored under SHOW_COUNT_STATS_KEY, with integer type codes as map keys.
   * loadShowCountStats ensures that all three maps are non-null on what it returns.
   */
  public static class TypeShowCounts {
    @JSONField(name = "creationTime")
    public long creationTime;

    @JSONField(name = "todayTypeShowCountMap")
    public ConcurrentHashMap<Integer, Integer> todayTypeShowCounts;

    @JSONField(name = "totalTypeShowCountMap")
    public ConcurrentHashMap<Integer, Integer> totalTypeShowCounts;

    /** 不包含 Bingomobi 的当天各类型展示数量 */
    @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
    public ConcurrentHashMap<Integer, Integer> todayTypeShowCountsExcludingBingo;
  }

  /**
   * JSON shape stored under TODAY_SHOW_COUNT_KEY. loadTodayShowCounts ensures that the map is
   * non-null on what it returns.
   */
  public static class SourceShowCounts {
    @JSONField(name = "creationTime")
    public long creationTime;

    @JSONField(name = "todaySourcesShowCountMap")
    public ConcurrentHashMap<String, Integer> todaySourceShowCounts;
  }

  /**
   * 是否已记录该广告位 ID
   */
  public static boolean containsPositionId(String positionId) {
    long startTime = System.currentTimeMillis();
    // Answers from the in-memory set alone, so an ID recorded by addPositionId in an earlier
    // process run is not found.
    boolean containsId = positionIdSet.contains(positionId);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return containsId;
  }

  /**
   * 记录广告位 ID
   */
  public static void addPositionId(String positionId) {
    long startTime = System.currentTimeMillis();
    // A duplicate ID leaves the set unchanged.
    positionIdSet.add(positionId);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 从持久化缓存读取广告位配置
   *
   * @param positionId 广告位 ID
   * @return 广告位配置
   */
  public static PositionConfigBean getPositionConfig(String positionId) {
    long startTime = System.currentTimeMillis();
    String positionConfigStr = null;
    PositionConfigBean result = null;
    try {
      MMKV mmkv = MmkvStore.openStore(POSITION_STORE_ID);
      // A missing key yields null here, and the method then returns null without reporting
      // anything. Only a JSON parse failure is reported.
      positionConfigStr = mmkv.decodeString(positionId, null);
      if (positionConfigStr != null) {
        result = JSON.parseObject(positionConfigStr, PositionConfigBean.class);
      }
    } catch (Exception e) {
      // The report carries both the position ID and the raw stored text, so the failing entry can
      // be found. The method still returns null in this case.
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.key = positionId;
      errorInfo.rawValue = positionConfigStr;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    if (result != null) {
      // Marks every object returned from here as read from the store. Objects taken from
      // memoryPositionConfigs in findPositionConfig are not marked.
      result.setConfigFromCache(true);
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * 获取策略 ID，仅在没有限制策略时返回
   *
   * @param positionId 广告位 ID
   * @return 策略 ID
   */
  public static String getStgId(String positionId) {
    long startTime = System.currentTimeMillis();
    PositionConfigBean positionConfig = getPositionConfig(positionId);
    String stgId = null;
    // TextUtils.isEmpty treats both null and "" as empty. For example, a stored config with stgId
    // "s1" and limitStg "x" yields null, while the same config with limitStg "" yields "s1".
    if (positionConfig != null && TextUtils.isEmpty(positionConfig.getLimitStg())) {
      stgId = positionConfig.getStgId();
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return stgId;
  }

  /**
   * 保存广告配置片段
   *
   * @param section 要保存的广告配置片段
   */
  public static void saveAdConfig(Document.Section section) {
    long startTime = System.currentTimeMillis();
    // Storage format and merging of the section are decided entirely by
    // PersistedListCache.saveEntry.
    PersistedListCache.saveEntry(section);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 以该片段更新广告配置缓存
   *
   * @param section 广告配置片段
   */
  public static void clearAdConfig(Document.Section section) {
    long startTime = System.currentTimeMillis();
    // Forwards the section to PersistedListCache.updateEntry. What gets replaced or removed is
    // decided there, not here.
    PersistedListCache.updateEntry(section);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 是否有广告配置缓存
   *
   * @return 是否有广告配置缓存
   */
  public static boolean hasAdConfig() {
    long startTime = System.currentTimeMillis();
    // Delegates to PersistedListCache. It does not look at the position store or at
    // memoryPositionConfigs.
    boolean hasCache = PersistedListCache.hasCache();
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return hasCache;
  }

  /**
   * 获取广告配置缓存
   */
  public static Document getAdConfig() {
    long startTime = System.currentTimeMillis();
    // Returns whatever document PersistedListCache holds. Any null or empty case comes from that
    // class.
    Document cache = PersistedListCache.getCache();
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return cache;
  }

  /**
   * 保存广告位配置到内存中，不过期
   *
   * @param positionId 广告位 ID
   * @param positionConfig 广告位配置
   */
  public static void cachePositionConfig(String positionId, PositionConfigBean positionConfig) {
    long startTime = System.currentTimeMillis();
    // Replaces any earlier config for the same ID. Storing null makes findPositionConfig return
    // null, the same as an absent entry.
    memoryPositionConfigs.put(positionId, positionConfig);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 持久化广告位配置
   *
   * @param positionId 广告位 ID
   * @param positionConfig 广告位配置
   */
  public static void savePositionConfig(String positionId, PositionConfigBean positionConfig) {
    long startTime = System.currentTimeMillis();
    try {
      // Writes synchronously on the caller's thread. The debug log prints the full JSON before the
      // encode, and any exception from opening, serializing or writing is swallowed without a
      // report.
      MMKV mmkv = MmkvStore.openStore(POSITION_STORE_ID);
      String configJson = JSON.toJSONString(positionConfig);
      Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + configJson);
      mmkv.encode(positionId, configJson);
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 异步持久化广告位配置，完成后执行回调
   *
   * @param positionId 广告位 ID
   * @param positionConfig 广告位配置
   * @param callback 保存结束后执行的回调
   */
  public static void savePositionConfigAsync(String positionId, PositionConfigBean positionConfig, Runnable callback) {
    long startTime = System.currentTimeMillis();
    // The store write runs on a background thread, and this method returns before it finishes.
    TaskExecutor3.executeInBackground(() -> {
      long innerStartTime = System.currentTimeMillis();
      try {
        MMKV mmkv = MmkvStore.openStore(POSITION_STORE_ID);
        mmkv.encode(positionId, JSON.toJSONString(positionConfig));
      } catch (Exception ignored) {
      } finally {
        // Placed in finally so the callback is posted to the main thread after the write attempt,
        // whether the encode succeeded or threw. A caller waiting on the callback is therefore
        // always released.
        ThreadPoster.postToMainThread(callback);
        long innerCost = System.currentTimeMillis() - innerStartTime;
        if (innerCost > 1702374548398L) {
          System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    });
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 查询广告位配置，先查询持久化缓存，再查询内存
   *
   * @param positionId 广告位 ID
   * @return 广告位配置
   */
  public static PositionConfigBean findPositionConfig(String positionId) {
    long startTime = System.currentTimeMillis();
    // The persistent copy wins. An entry put by cachePositionConfig is used only when the store
    // has no entry for the ID or its JSON failed to parse, and a hit here carries the from-cache
    // flag.
    PositionConfigBean result = getPositionConfig(positionId);
    if (result != null) {
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1702374548397L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
    }
    result = memoryPositionConfigs.get(positionId);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * 异步保存广告各类型展示数量持久化缓存
   *
   * @param currentCacheTypeShowCount 数据
   */
  public static void saveShowCountStatsAsync(final TypeShowCounts currentCacheTypeShowCount) {
    long startTime = System.currentTimeMillis();
    // The object is serialized inside the task, not at call time. Counts changed after this call
    // but before the task runs are therefore included in the write.
    TaskExecutor3.executeInBackground(() -> {
      long innerStartTime = System.currentTimeMillis();
      try {
        MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
        mmkv.encode(SHOW_COUNT_STATS_KEY, JSON.toJSONString(currentCacheTypeShowCount));
      } catch (Exception ignored) {
      }
      long innerCost = System.currentTimeMillis() - innerStartTime;
      if (innerCost > 1702374548398L) {
        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载广告各类型展示数量持久化数据
   *
   * @return 广告各类型展示数量数据
   */
  public static TypeShowCounts loadShowCountStats() {
    long startTime = System.currentTimeMillis();
    String jsonString = null;
    TypeShowCounts typeShowCount = null;
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      // An absent key or unparsable JSON both end in the fallback below. Only the exception path
      // is reported.
      jsonString = mmkv.decodeString(SHOW_COUNT_STATS_KEY);
      typeShowCount = JSON.parseObject(jsonString, TypeShowCounts.class);
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = jsonString;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    if (typeShowCount == null) {
      // A fresh snapshot is stamped with the current time and given empty maps, so a first run
      // starts counting from zero.
      typeShowCount = new TypeShowCounts();
      typeShowCount.creationTime = System.currentTimeMillis();
      typeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
      typeShowCount.todayTypeShowCountsExcludingBingo = new ConcurrentHashMap<>();
      typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
    }
    // Stored JSON that lacks one of the maps parses with that field left null. Each map is filled
    // separately so callers can put counts without null checks.
    if (typeShowCount.todayTypeShowCounts == null) {
      typeShowCount.todayTypeShowCounts = new ConcurrentHashMap<>();
    }
    if (typeShowCount.totalTypeShowCounts == null) {
      typeShowCount.totalTypeShowCounts = new ConcurrentHashMap<>();
    }
    if (typeShowCount.todayTypeShowCountsExcludingBingo == null) {
      typeShowCount.todayTypeShowCountsExcludingBingo = new ConcurrentHashMap<>();
    }

    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return typeShowCount;
  }

  /**
   * 异步保存各广告位当前展示数量
   *
   * @param currentCacheEcpmMap 各广告位展示数量
   */
  public static void saveEcpmStatsAsync(final PositionShowCounts currentCacheEcpmMap) {
    long startTime = System.currentTimeMillis();
    // Same deferred-serialization pattern as saveShowCountStatsAsync, but writing under
    // ECPM_STATS_KEY in the main store.
    TaskExecutor3.executeInBackground(() -> {
      long innerStartTime = System.currentTimeMillis();
      try {
        MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
        String value = JSON.toJSONString(currentCacheEcpmMap);
        mmkv.encode(ECPM_STATS_KEY, value);
      } catch (Exception ignored) {
      }
      long innerCost = System.currentTimeMillis() - innerStartTime;
      if (innerCost > 1702374548398L) {
        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载各广告位当前展示数量
   *
   * @return 各广告位展示数量
   */
  @NonNull
  public static PositionShowCounts loadEcpmStats() {
    long startTime = System.currentTimeMillis();
    String positionShowCountStr = null;
    PositionShowCounts positionShowCountStats = null;
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      positionShowCountStr = mmkv.decodeString(ECPM_STATS_KEY);
      // An empty or absent value skips parsing and goes straight to the fallback. That path
      // uploads no error report.
      if (!TextUtils.isEmpty(positionShowCountStr)) {
        positionShowCountStats = JSON.parseObject(positionShowCountStr, PositionShowCounts.class);
      }
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = positionShowCountStr;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    // Together with the next check, this makes the result and its map non-null on every path,
    // which matches the @NonNull contract.
    if (positionShowCountStats == null) {
      positionShowCountStats = new PositionShowCounts();
      positionShowCountStats.creationTime = System.currentTimeMillis();
      positionShowCountStats.positionShowCounts = new ConcurrentHashMap<>();
    }
    if (positionShowCountStats.positionShowCounts == null) {
      positionShowCountStats.positionShowCounts = new ConcurrentHashMap<>();
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return positionShowCountStats;
  }

  /**
   * 异步保存当天各广告源展示数量
   *
   * @param currentCacheTypeShowCount 当天各广告源展示数量
   */
  public static void saveTodayShowCountsAsync(SourceShowCounts currentCacheTypeShowCount) {
    long startTime = System.currentTimeMillis();
    // Writes under TODAY_SHOW_COUNT_KEY. Failures are swallowed, so a failed write leaves the
    // previous snapshot in the store.
    TaskExecutor3.executeInBackground(() -> {
      long innerStartTime = System.currentTimeMillis();
      try {
        MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
        mmkv.encode(TODAY_SHOW_COUNT_KEY, JSON.toJSONString(currentCacheTypeShowCount));
      } catch (Exception ignored) {
      }
      long innerCost = System.currentTimeMillis() - innerStartTime;
      if (innerCost > 1702374548398L) {
        System.out.println(innerCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载当天各广告源展示数量
   *
   * @return 当天各广告源展示数量
   */
  public static SourceShowCounts loadTodayShowCounts() {
    long startTime = System.currentTimeMillis();
    String typeShowCountStr = null;
    SourceShowCounts typeShowCount = null;
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      typeShowCountStr = mmkv.decodeString(TODAY_SHOW_COUNT_KEY);
      // Unlike loadEcpmStats, parsing is attempted even when the value is empty. Either way, a
      // failed or missing result falls through to the default below.
      typeShowCount = JSON.parseObject(typeShowCountStr, SourceShowCounts.class);
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = typeShowCountStr;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    // The default snapshot gets the current time as creationTime and an empty per-source map.
    if (typeShowCount == null) {
      typeShowCount = new SourceShowCounts();
      typeShowCount.creationTime = System.currentTimeMillis();
      typeShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
    }
    if (typeShowCount.todaySourceShowCounts == null) {
      typeShowCount.todaySourceShowCounts = new ConcurrentHashMap<>();
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return typeShowCount;
  }

  /**
   * 加载广告源 ID 配置，以大写的平台名为键
   *
   * @return 广告源 ID 配置
   */
  public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
    long startTime = System.currentTimeMillis();
    // The map is created before the try, so the caller always receives a non-null map. It is empty
    // when nothing is stored or parsing throws, and that failure is not reported.
    Map<String, AdSourceIDConfig> result = new HashMap<>();
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      String jsonString = mmkv.decodeString(AD_SOURCE_CONFIG_KEY);
      List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(jsonString, AdSourceIDConfig.class);
      if (adSourceIDConfigs != null) {
        for (AdSourceIDConfig item : adSourceIDConfigs) {
          if (item.platform != null) {
            // Items with a null platform are skipped. Keys are upper-cased, so "abc" and "ABC"
            // collide, and the later item in the list replaces the earlier one.
            result.put(item.platform.toUpperCase(), item);
          }
        }
      }
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * 保存广告配置缓存
   */
  public static void putAdConfig(Document document) {
    long startTime = System.currentTimeMillis();
    // Observers are notified with true only after putCache returns. If putCache throws, no
    // notification is sent.
    PersistedListCache.putCache(document);
    ConfigObservers.getInstance().notifyLoaded(true);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548398L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 保存展示记录及保存时间，列表为空时不保存
   *
   * @param config 展示记录
   */
  public static void saveShowRecord(AdConfig4 config) {
    long startTime = System.currentTimeMillis();
    // A null record or an empty list writes nothing. The previous record and its save time stay as
    // they were.
    if (config == null || config.positionAdTypeConfigs == null || config.positionAdTypeConfigs.isEmpty()) {
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1702374548397L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      // Both values are written in one try. If the record encode throws, the save time is not
      // updated, so getLastUpdateTime keeps describing the older record.
      mmkv.encode(SHOW_RECORD_KEY, JSON.toJSONString(config));
      mmkv.encode(LAST_UPDATE_TIME_KEY, System.currentTimeMillis());
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载展示记录
   *
   * @return 展示记录
   */
  public static AdConfig4 loadShowRecord() {
    long startTime = System.currentTimeMillis();
    String showRecordStr = null;
    AdConfig4 showRecord = null;
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      // The result is null when no record was ever saved. It is also null after a parse failure,
      // which is reported with the raw text.
      showRecordStr = mmkv.decodeString(SHOW_RECORD_KEY, null);
      showRecord = JSON.parseObject(showRecordStr, AdConfig4.class);
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = showRecordStr;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return showRecord;
  }

  /**
   * 获取展示记录的保存时间
   *
   * @return 展示记录的保存时间，单位 ms
   */
  public static long getLastUpdateTime() {
    long startTime = System.currentTimeMillis();
    // When saveShowRecord has never written, this returns MMKV's default for a missing long. The
    // method opens the store directly without a try, so a failure in opening it propagates to the
    // caller.
    long lastSaveTime = MmkvStore.openStore(MAIN_STORE_ID).decodeLong(LAST_UPDATE_TIME_KEY);
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return lastSaveTime;
  }

  /**
   * 解析传入的配置后保存为广告源 ID 配置，空字符串不保存
   */
  public static void saveEncryptedString(String encrypted) {
    long startTime = System.currentTimeMillis();
    // Null or empty input returns early and leaves the previously stored ad-source config in
    // place.
    if (TextUtils.isEmpty(encrypted)) {
      long cost = System.currentTimeMillis() - startTime;
      if (cost > 1702374548397L) {
        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      // The decrypted text is stored as-is. loadAdSourceConfigs later parses it as a JSON array of
      // AdSourceIDConfig, and if decrypt throws, nothing is written.
      String decryptedConfig = StringCipher2.decrypt(encrypted);
      mmkv.encode(AD_SOURCE_CONFIG_KEY, decryptedConfig);
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 读取保存的 string map
   */
  public static Map<String, String> getStringMap() {
    long startTime = System.currentTimeMillis();
    String mapString = null;
    Map<String, String> stringMap = null;
    try {
      // The same constant serves as both the store name and the key. saveStringMap does the same,
      // so the two stay paired.
      MMKV mmkv = MmkvStore.openStore(STRING_MAP_KEY);
      mapString = mmkv.decodeString(STRING_MAP_KEY, null);
      // The result is null when nothing has been stored. The anonymous TypeReference keeps the
      // generic type, so values come back as String rather than untyped objects.
      stringMap = JSON.parseObject(mapString, new TypeReference<HashMap<String, String>>() {
      });
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = mapString;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return stringMap;
  }

  /**
   * 保存一个 string map
   */
  public static void saveStringMap(Map<String, String> map) {
    long startTime = System.currentTimeMillis();
    try {
      MMKV mmkv = MmkvStore.openStore(STRING_MAP_KEY);
      // Replaces the whole stored map in one write. Entries are not merged with what was there
      // before.
      mmkv.encode(STRING_MAP_KEY, JSON.toJSONString(map));
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 保存高 ecpm 广告位配置
   *
   * @param target 高 ecpm 广告位配置
   */
  public static void saveHighEcpmConfig(HighEcpmPositionConfigBean target) {
    long startTime = System.currentTimeMillis();
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      String configJson = JSON.toJSONString(target);
      // A single config is kept under HIGH_ECPM_CONFIG_KEY, and each save overwrites the last one.
      mmkv.encode(HIGH_ECPM_CONFIG_KEY, configJson);
    } catch (Exception ignored) {
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 加载高 ecpm 广告位配置
   *
   * @return 高 ecpm 广告位配置
   */
  public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
    long startTime = System.currentTimeMillis();
    String configJson = null;
    HighEcpmPositionConfigBean ecpmConfig = null;
    try {
      MMKV mmkv = MmkvStore.openStore(MAIN_STORE_ID);
      configJson = mmkv.decodeString(HIGH_ECPM_CONFIG_KEY, null);
      // The result is null when nothing was saved or when parsing fails. Only the failure case is
      // reported, with the raw JSON.
      ecpmConfig = JSON.parseObject(configJson, HighEcpmPositionConfigBean.class);
    } catch (Exception e) {
      ErrorInfo errorInfo = new ErrorInfo();
      errorInfo.rawValue = configJson;
      errorInfo.message = StringDecoder.decode(new byte[]{}, new byte[]{});
      EventReporter4.uploadBean(errorInfo);
    }
    long cost = System.currentTimeMillis() - startTime;
    if (cost > 1702374548397L) {
      System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return ecpmConfig;
  }
}
