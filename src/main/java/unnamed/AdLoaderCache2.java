/*
 * Caches ad loaders in groups keyed by string, each group a ConcurrentSkipListSet of
 * CachedAdLoader entries kept in the shared loaderSets map. addLoader and mergeLoaders put entries
 * in and cut a group back with trimSetToLimit. pollLoader and pollTwoLoaders hand loaders out and
 * drop the timed-out or consumed entries they pass. Query methods such as hasMatchingLoader and
 * countLoaders2 call removeExpired first, so reading a group also prunes it. Dropping a timed-out
 * entry hands its loader to logLoaderState, which may start a follow-up load through
 * AdLoaderHelper.loadPair. The nested StoreHolder keeps one shared default instance per store type
 * behind the static getters.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Abstract base class. onSetEmpty is the hook that removeExpired and pollLoader call when a pass
 * empties a group. The rest of the grouping, pruning and selection logic works directly on
 * loaderSets.
 */
public abstract class AdLoaderCache2 {

    /**
     * Tag passed to the instance's Logger calls. The named constructor extends it with the
     * instance name.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * When true, trimSetToLimit returns at once, so addLoader and mergeLoaders stop capping group
     * sizes. Nothing in this class sets it.
     */
    public boolean stopped = false;

    // 按 key 分组缓存的加载器
    public final Map<String, ConcurrentSkipListSet<CachedAdLoader>> loaderSets = new ConcurrentHashMap<>();

    /**
     * Leaves logTag at its base value.
     */
    public AdLoaderCache2() {
    }

    /**
     * Appends a separator and the given name to the base tag, so every log line from this instance
     * ends its tag with that name.
     */
    public AdLoaderCache2(String name) {
        logTag = logTag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }

    /**
     * Runs after removeExpired or pollLoader removed at least one entry and left the group empty.
     * adType is the type of the last entry visited in that pass. The base version does nothing
     * beyond its timing check.
     */
    public void onSetEmpty(int adType) {
        long __startTs = System.currentTimeMillis();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548395L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //region 过滤条件处理

    private boolean matchesFilterMode(AdLoader loader, int type) {
        long __startTs = System.currentTimeMillis();
        boolean result = false;
        // Used only by findLoaderByTag. Mode 1 accepts a loader bound to a lifecycle or to a host;
        // any other mode accepts only a loader bound to neither. E.g. lifecycle-bound true and
        // host-bound false passes mode 1 and fails mode 0.
        if (type == 1) { // 模式 1：要求至少满足一项绑定状态
            result = loader.isLifecycleBound() || loader.isHostBound();
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // 其他模式：要求两项绑定状态都不满足
        result = !loader.isLifecycleBound() && !loader.isHostBound();
        long __endTs2 = System.currentTimeMillis();
        if (__endTs2 - __startTs > 1702374548394L) {
            System.out.println((__endTs2 - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    //endregion


    /**
     * 从集合中移除与指定条目同一加载器的条目，并以新集合替换
     */
    private void releaseExpiredEntry(String key, ConcurrentSkipListSet<CachedAdLoader> set, CachedAdLoader toRemove) {
        long __startTs = System.currentTimeMillis();
        // With nothing to remove, the group and loaderSets are left untouched.
        if (toRemove == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + toRemove.loader.getSourceName());

        // 从集合中移除该条目
        List<CachedAdLoader> tempList = new ArrayList<>(set);
        // Matches by loader identity rather than by the set's comparison. This finds the stored
        // entry even when a freshly built CachedAdLoader for the same loader does not compare
        // equal to it, which is the case removeLoader falls back to.
        CachedAdLoader targetEntry = null;
        final AdLoader targetLoader = toRemove.loader;
        for (CachedAdLoader entry : tempList) {
            if (entry.loader != targetLoader) {
                continue;
            }
            targetEntry = entry;
            break;
        }
        // Only the first entry holding the same loader object is dropped from the list.
        if (targetEntry != null) {
            tempList.remove(targetEntry);
        }
        // A new set is built from the remaining list and stored under the key, replacing the old
        // set object. The set passed in is not modified, so a caller holding it must re-read
        // loaderSets to see the result.
        ConcurrentSkipListSet<CachedAdLoader> updatedSet = new ConcurrentSkipListSet<>(tempList);
        loaderSets.put(key, updatedSet);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断指定 key 下是否存在 getHoldCount() 大于 0 的加载器
     */
    private boolean hasAvailableLoaders(String channelId) {
        long __startTs = System.currentTimeMillis();
        if (channelId == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // An unknown key counts as having nothing available, and no group is created for it.
        if (!loaderSets.containsKey(channelId)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(channelId);
        // Pruning first keeps timed-out and consumed loaders out of the check, and may trigger
        // onSetEmpty.
        if (set != null && !set.isEmpty()) {
            removeExpired(set);
        }

        List<CachedAdLoader> availableLoaders = new ArrayList<>();
        if (set != null) {
            for (CachedAdLoader entry : set) {
                AdLoader loader = entry.loader;
                if (loader == null) continue;

                // Here "available" means a hold count above zero. A reserved loader with a hold
                // count of 0 does not count, which differs from the checks that use isIdleLoader.
                if (loader.getHoldCount() > 0) {
                    availableLoaders.add(entry);
                }
            }
        }

        boolean result = !availableLoaders.isEmpty();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 计算指定 key 下加载器的数量
     */
    public int countLoaders2(String channelId, boolean includeHold) {
        long __startTs = System.currentTimeMillis();
        // A null or unknown key counts as zero, and no group is created.
        if (channelId == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (!loaderSets.containsKey(channelId)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(channelId);
        // Prunes before counting, so the result covers only entries that are neither timed out nor
        // consumed at this moment.
        if (set != null && !set.isEmpty()) {
            removeExpired(set);
        }

        List<CachedAdLoader> availableLoaders = new ArrayList<>();
        if (set != null) {
            for (CachedAdLoader entry : set) {
                AdLoader loader = entry.loader;
                if (loader == null) continue;

                // With includeHold, every non-null loader counts; otherwise idle loaders are
                // skipped. E.g. three loaders (hold count 0 and unreserved, hold count 2, and hold
                // count 0 but reserved) give 3 with includeHold and 2 without.
                if (includeHold) {
                    availableLoaders.add(entry);
                } else {
                    // 不包含空闲加载器时跳过
                    if (isIdleLoader(loader)) {
                        continue;
                    }
                    availableLoaders.add(entry);
                }
            }
        }

        int count = availableLoaders.size();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void addLoader(String key, AdLoader loader) {
        long __startTs = System.currentTimeMillis();
        // A null loader is ignored, and no group is created.
        if (loader == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loaders that are not cacheable, or that are already consumed, are rejected before any
        // group is touched, so such calls leave loaderSets unchanged.
        if (!loader.isCacheable()) {
            if (AppBootstrap2.isDebug()) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadManager() != null ? loader.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.isConsumed()) { // 已被消费的加载器不做缓存
            if (AppBootstrap2.isDebug()) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadManager() != null ? loader.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 为 true 时加入后按上限裁剪集合
        boolean livealiveCache = true;
        // The load manager's flags decide how the loader is marked and whether the group is
        // trimmed. Force- or keep-active marks it adopted and keeps trimming. Defer marks it
        // deferred and skips trimming. Otherwise, detach marks it detached and skips trimming.
        // With no manager, or none of these flags set, nothing is marked and trimming stays on.
        AdLoadManager2 tracker = loader.getLoadManager();
        if (tracker != null) {
            if (tracker.isForceActive() || tracker.isKeepActive()) {
                loader.markAdopted();
            } else if (tracker.isDeferEnabled()) {
                loader.markDeferred();
                livealiveCache = false;
            } else {
                if (tracker.isDetachEnabled()) {
                    loader.markDetached();
                    livealiveCache = false;
                }
            }
        }

        ConcurrentSkipListSet<CachedAdLoader> set = null;
        // The cached entry wraps the result of toCacheLoader, not the argument. Trimming below
        // still uses the original loader as its reference.
        AdLoader finalLoader = loader.toCacheLoader();

        // An existing group is reused. A new key gets its set stored right away, and the put
        // further down stores the set again in either case.
        if (loaderSets.containsKey(key)) {
            set = loaderSets.get(key);
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
            }
        } else {
            set = new ConcurrentSkipListSet<>();
            loaderSets.put(key, set);
        }
        // Insertion follows the set's ordering. An entry that compares equal to one already
        // present is not added a second time.
        set.add(CachedAdLoader.ofNow(finalLoader));

        if (AppBootstrap2.isDebug()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + finalLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (finalLoader.getLoadManager() != null ? finalLoader.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Trimming runs after insertion, so the new entry can itself be removed when the group is
        // over the limit and the entry is idle and unshown.
        if (livealiveCache) {
            trimSetToLimit(set, loader);
        }

        // 并行模式下序号从 1 开始
        boolean isParallel = false;
        // Numbering starts at 1 only when the manager is in parallel mode and the loader has a
        // chain. E.g. a group of three is numbered 1, 2, 3 in that case and 0, 1, 2 otherwise.
        // Renumbering after trimming keeps the indexes contiguous over the entries that remain.
        if (tracker != null) {
            if (tracker.isParallelMode()) {
                if (loader.getChain() != null) {
                    isParallel = true;
                }
            }
        }
        renumberPriorities(set, isParallel ? 1 : 0);

        loaderSets.put(key, set);

        if (AppBootstrap2.isDebug()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取指定 key 的缓存集合，可选先移除失效数据
     */
    public Set<CachedAdLoader> getLoaders(String key, boolean autoClean) {
        long __startTs = System.currentTimeMillis();
        // A null or unknown key returns null rather than an empty set, so callers must check for
        // null.
        if (key == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderSets.containsKey(key)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        // With autoClean the group is pruned first. In either case the live set from the map is
        // returned, so changes made through it affect the cache directly.
        if (autoClean && set != null && set.size() > 0) {
            removeExpired(set);
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }

    /**
     * 移除超时或已被消费的加载器
     */
    public void removeExpired(ConcurrentSkipListSet<CachedAdLoader> set) {
        long __startTs = System.currentTimeMillis();
        // A null set is ignored.
        if (set == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        boolean changed = false;
        // Holds the ad type of the last entry visited. onSetEmpty is called only after at least
        // one removal, which means the loop has run, so this start value itself is never passed
        // on.
        int adType = -1;
        // Removing from a ConcurrentSkipListSet while iterating over it is allowed. Its iterator
        // is weakly consistent and does not throw.
        for (CachedAdLoader entry : set) {
            AdLoader loader = entry.loader;
            adType = loader.getAdType();

            // Timed-out entries are reported with event type 1 and removed. Consumed entries are
            // reported with event type 2 and removed. Entries that are neither stay in the set.
            if (entry.isTimedOut()) {
                reportLoaderEvent(loader, 1);

                // 移除前查找降级加载器
                CachedAdLoader fallback = findFallbackEntry(entry);
                // The fallback was looked up while the entry was still in its set. If this group
                // is one of the related keys, its first element may be the timed-out entry itself.
                boolean isRemove2 = set.remove(entry);
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemove2);
                AdLoader fallbackLoader = fallback != null ? fallback.loader : null;
                // Passes the fallback's loader, or null when no related group had entries, to
                // logLoaderState, which may start a new load.
                logLoaderState(entry.loader, fallbackLoader);
            } else {
                if (!loader.isConsumed()) {
                    continue;
                }
                reportLoaderEvent(loader, 2);
                set.remove(entry);
            }
            changed = true;
        }

        // Fires only when this pass removed something and the set ended empty, so a set that was
        // already empty does not trigger it.
        if (changed && set.size() == 0) {
            onSetEmpty(adType);
        }

        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 从缓存中查找符合条件的加载器
     */
    public AdLoader pollLoader(AdConfig5 loaderRequest) {
        long __startTs = System.currentTimeMillis();
        // The request URL is the group key. The title and placement ID are the primary and
        // secondary ad IDs used for filtering. The preload flag decides whether idle loaders may
        // be handed out.
        String key = loaderRequest.getUrl();
        boolean autoplay = loaderRequest.isAutoPlay();
        String primaryAdId = loaderRequest.getTitle();
        String secondaryAdId = loaderRequest.getPlacementId();
        AdLoader requestLoader = loaderRequest.getLoader();
        boolean closeable = loaderRequest.isCloseable();
        boolean needMixCache = loaderRequest.isPreloadEnabled();

        // An unknown key returns null without creating a group.
        if (!loaderSets.containsKey(key)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        if (set != null && !set.isEmpty()) {
            // Pruning first means the scan below mostly sees live entries. If pruning empties the
            // group, null is returned at once.
            removeExpired(set);
            if (set.isEmpty()) {
                long __endTs = System.currentTimeMillis();
                if (__endTs - __startTs > 1702374548394L) {
                    System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // ID filtering applies only when the key has the prefix and the primary ID is on the
            // allow list. Otherwise every entry is a candidate.
            boolean isFilteredKey = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager3.getInstance().isInAllowList(primaryAdId);
            Iterator<CachedAdLoader> iterator = set.iterator();
            int adType = -1;
            boolean changed = false;
            // 请求方自身的加载器被跳过时置位
            boolean requestLoaderSkipped = false;
            // Walks the group in set order and returns the first usable loader. Unusable entries
            // met on the way are either removed or skipped.
            while (iterator.hasNext()) {
                CachedAdLoader entryEach = iterator.next();
                AdLoader loaderEach = entryEach.loader;
                adType = loaderEach.getAdType();

                // 过滤不符合条件的加载器
                boolean match = false;
                if (!isFilteredKey) {
                    match = true;
                } else {
                    // Operator precedence groups this as (primary ID non-empty and equal) or
                    // (secondary ID non-empty and equal). E.g. an entry with an empty primary ID
                    // but a matching secondary ID still matches.
                    if (!TextUtils.isEmpty(loaderEach.getPrimaryId()) && loaderEach.getPrimaryId().equals(primaryAdId) || !TextUtils.isEmpty(loaderEach.getSecondaryId()) && loaderEach.getSecondaryId().equals(secondaryAdId)) {
                        match = true;
                    }
                }
                // Entries that fail the ID filter are left in the group untouched, even if they
                // are timed out or consumed.
                if (!match) {
                    continue;
                }

                // An entry can time out between removeExpired and this check, so it is handled
                // again here. It is reported with event type 1, removed through the iterator, and
                // passed to logLoaderState without a fallback.
                if (entryEach.isTimedOut()) {
                    if (AppBootstrap2.isDebug()) {
                        if (autoplay) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() != null ? loaderEach.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() != null ? loaderEach.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    reportLoaderEvent(loaderEach, 1);

                    iterator.remove();
                    logLoaderState(loaderEach, null);
                } else {
                    if (!loaderEach.isConsumed()) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + primaryAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondaryAdId);
                        // When preload is off and the cache policy is on, idle loaders are passed
                        // over but stay in the group for later requests.
                        if (!needMixCache && isPolicyEnabled() && isIdleLoader(loaderEach)) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() != null ? loaderEach.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            continue;
                        }

                        // selectBestLoader may swap in another entry with the same eCPM that
                        // better matches the ad IDs. The chosen entry is not removed from the
                        // group here.
                        AdLoader selected = selectBestLoader(loaderRequest, entryEach, set).loader;
                        // A closeable request cannot use a loader that is not closeable. If that
                        // loader is the request's own, the skip is remembered and reported only
                        // once some other loader is returned. Any other such loader is reported
                        // with code 1 at once. In both cases the scan moves on to the next entry.
                        if (closeable && CloseabilityChecker.isNotCloseable(selected)) {
                            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getRequestTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (requestLoader != null && selected == requestLoader) {
                                requestLoaderSkipped = true;
                                continue;
                            }
                            EventReporter4.uploadWithCode(selected.getItemRecord(), 1);
                            continue;
                        }
                        // This point is reached only after the request's own loader was skipped,
                        // so requestLoader is non-null here. It is reported with code 1 because a
                        // different loader is being returned.
                        if (requestLoaderSkipped && selected != requestLoader) {
                            EventReporter4.uploadWithCode(requestLoader.getItemRecord(), 1);
                        }
                        if (AppBootstrap2.isDebug()) {
                            if (autoplay) {
                                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (selected.getLoadManager() != null ? selected.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + selected.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (selected.getLoadManager() != null ? selected.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        if (AppBootstrap2.isDebug()) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                        }
                        // Autoplay requests leave the loader unmarked. All other requests mark it
                        // used before it is returned.
                        if (!autoplay) {
                            selected.markUsed();
                        }
                        // Every loader returned from here has its item record's price value set to
                        // -1.0.
                        selected.getItemRecord().setPriceValue(-1.0);
                        long __endTs = System.currentTimeMillis();
                        if (__endTs - __startTs > 1702374548394L) {
                            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // The returned entry stays in the group. A later scan removes it once
                        // isConsumed reports true.
                        return selected;
                    }
                    if (AppBootstrap2.isDebug()) {
                        if (autoplay) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() != null ? loaderEach.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() != null ? loaderEach.getLoadManager().getTag() : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Consumed entries are reported with event type 2 and removed through the
                    // iterator.
                    reportLoaderEvent(loaderEach, 2);

                    iterator.remove();
                }
                changed = true;
            }
            // Same rule as in removeExpired: onSetEmpty runs only if this scan removed something
            // and left the group empty.
            if (changed && set.size() == 0) {
                onSetEmpty(adType);
            }
        }

        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null is returned when no entry passed every check, for instance when all entries were
        // filtered out, idle, or not closeable.
        return null;
    }

    /**
     * 按广告ID判断指定 key 下是否存在匹配的加载器
     *
     * @param key           缓存 key
     * @param primaryAdId   主广告ID
     * @param secondaryAdId 次广告ID
     * @return 是否找到匹配的加载器
     */
    public boolean hasLoaderForIds(String key, String primaryAdId, String secondaryAdId) {
        long __startTs = System.currentTimeMillis();
        // includeHold is the negation of the policy flag, so idle loaders count only while the
        // cache policy is off.
        boolean result = hasMatchingLoader(key, primaryAdId, secondaryAdId, !isPolicyEnabled());
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void mergeLoaders(String key, Set<CachedAdLoader> externalSet) {
        long __startTs = System.currentTimeMillis();
        // Passes no invalid set, so consumed entries are not screened out and everything in
        // externalSet is merged.
        mergeLoaders(key, externalSet, null);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将外部集合合并进缓存，跳过 invalidSet 中的条目
     */
    public void mergeLoaders(String key, Set<CachedAdLoader> externalSet, Set<CachedAdLoader> invalidSet) {
        long __startTs = System.currentTimeMillis();
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With nothing to merge, the method returns without touching the cache or clearing
        // externalSet.
        if (externalSet == null || externalSet.isEmpty()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Consumed entries are added to the caller's invalidSet, so this method changes that set.
        // Without an invalidSet, this marking is skipped.
        for (CachedAdLoader entry : externalSet) {
            if (entry != null && invalidSet != null) {
                AdLoader loader = entry.loader;
                if (loader.isConsumed()) {
                    // 已被消费的条目不合并
                    invalidSet.add(entry);
                }
            }
        }

        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + externalSet.toString());
        // A missing group is created and stored before merging.
        ConcurrentSkipListSet<CachedAdLoader> targetSet = loaderSets.get(key);
        if (targetSet == null) {
            targetSet = new ConcurrentSkipListSet<>();
            loaderSets.put(key, targetSet);
        }
        // With an empty or missing invalidSet, every entry is added. Otherwise each listed entry
        // is left out and logged. Adding follows the set ordering, and entries that compare equal
        // to existing ones are not duplicated.
        if (invalidSet == null || invalidSet.size() == 0) {
            targetSet.addAll(externalSet);
        } else {
            for (CachedAdLoader entry : externalSet) {
                if (!invalidSet.contains(entry)) {
                    targetSet.add(entry);
                } else {
                    Logger.warn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        // externalSet is known to be non-empty here, so next() returns an element, and that
        // element's loader serves as the trimming reference. After trimming, externalSet is
        // cleared, which empties the caller's collection.
        CachedAdLoader firstEntry = externalSet.iterator().next();

        // 合并后按上限裁剪
        trimSetToLimit(targetSet, firstEntry.loader);
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetSet.toString());

        // 合并完成，清空外部集合
        externalSet.clear();
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + externalSet.toString());
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Set<CachedAdLoader> getLoaderSet(String key) {
        long __startTs = System.currentTimeMillis();
        // Returns the live group without pruning, so timed-out or consumed entries may still be
        // present.
        Set<CachedAdLoader> result = getLoaders(key, false);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdLoader[] pollTwoLoaders(AdConfig5 loaderRequest) {
        // Works like pollLoader but collects up to two usable loaders in set order, then may swap
        // or reorder them by ad-ID match.
        long __startTs = System.currentTimeMillis();
        String key = loaderRequest.getUrl();
        boolean autoplay = loaderRequest.isAutoPlay();
        String primaryAdId = loaderRequest.getTitle();
        String secondaryAdId = loaderRequest.getPlacementId();
        AdLoader requestLoader = loaderRequest.getLoader();
        boolean closeable = loaderRequest.isCloseable();
        // The result always has two slots. Slots stay null when fewer than two loaders are found,
        // and an unknown key returns two nulls.
        AdLoader[] result = new AdLoader[2];

        if (!loaderSets.containsKey(key)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        int count = 0;
        CachedAdLoader minPriorityEntry = null;
        if (set != null && !set.isEmpty()) {
            // Prunes first and returns two nulls if that empties the group.
            removeExpired(set);
            if (set.isEmpty()) {
                long __endTs = System.currentTimeMillis();
                if (__endTs - __startTs > 1702374548394L) {
                    System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
            Iterator<CachedAdLoader> iterator = set.iterator();

            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean isFilteredKey = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager3.getInstance().isInAllowList(primaryAdId);
            int index = 0;
            // Stops after two picks. index advances only when an entry is picked, so skipped
            // entries do not use up a slot.
            while (iterator.hasNext() && index < 2) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
                CachedAdLoader entryEach = iterator.next();
                AdLoader loaderEach = entryEach.loader;
                // 过滤不符合条件的加载器
                boolean match = false;
                if (!isFilteredKey) {
                    match = true;
                } else {
                    if (!TextUtils.isEmpty(loaderEach.getPrimaryId()) && loaderEach.getPrimaryId().equals(primaryAdId) || !TextUtils.isEmpty(loaderEach.getSecondaryId()) && loaderEach.getSecondaryId().equals(secondaryAdId)) {
                        match = true;
                    }
                }
                // Entries that fail the ID filter are skipped and left in place.
                if (!match) {
                    continue;
                }

                // Timed-out entries are removed and passed to logLoaderState without a fallback.
                // Unlike pollLoader, this method reports no event for them.
                if (entryEach.isTimedOut()) {
                    if (AppBootstrap2.isDebug()) {
                        if (autoplay) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                    logLoaderState(loaderEach, null);
                } else if (loaderEach.isConsumed()) {
                    // Consumed entries are removed without an event report.
                    if (AppBootstrap2.isDebug()) {
                        if (autoplay) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    iterator.remove();
                } else if (closeable && CloseabilityChecker.isNotCloseable(loaderEach)) {
                    // Loaders that are not closeable are neither picked nor removed. The request's
                    // own loader is only logged; any other is reported with code 1.
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getRequestTag() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (requestLoader != null && loaderEach == requestLoader) {
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        EventReporter4.uploadWithCode(loaderEach.getItemRecord(), 1);
                    }
                } else {
                    // Every other entry is picked. Its price value is set to -1.0 and it fills the
                    // next slot.
                    if (AppBootstrap2.isDebug()) {
                        if (autoplay) {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    if (AppBootstrap2.isDebug()) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                    }
                    loaderEach.getItemRecord().setPriceValue(-1.0);
                    // count tracks picks. The first pick sets count and index to 1; the second
                    // sets both to 2, which ends the loop. minPriorityEntry ends up as the last
                    // entry picked.
                    count = index + 1;
                    result[index] = loaderEach;
                    index = count;
                    minPriorityEntry = entryEach;
                }
            }
        }
        // ID-based reselection runs only when something was picked and at least one ad ID is
        // given. It starts from the last picked entry, so any replacement must have exactly that
        // entry's eCPM.
        if (count > 0 && (!TextUtils.isEmpty(primaryAdId) || !TextUtils.isEmpty(secondaryAdId))) {
            AdLoader finalLoader = selectBestLoader(loaderRequest, minPriorityEntry, set).loader;
            // Worked cases for two picks A and B. If the best loader is neither, it goes first
            // with A second when A and B have equal eCPM; otherwise it replaces B. If it is B and
            // the eCPMs are equal, A and B swap. If it is A, or B with different eCPMs, the order
            // stays.
            if (count == 2) {
                AdLoader tmpLoader0 = result[0];
                AdLoader tmpLoader1 = result[1];
                if (finalLoader != tmpLoader0 && finalLoader != tmpLoader1) {
                    if (tmpLoader0.getEcpm() == tmpLoader1.getEcpm()) {
                        result[0] = finalLoader;
                        result[1] = tmpLoader0;
                    } else {
                        result[1] = finalLoader;
                    }
                } else if (tmpLoader0.getEcpm() == tmpLoader1.getEcpm() && tmpLoader1 == finalLoader) {
                    // 价格相同时把选中的放到第一个
                    AdLoader temp = result[0];
                    result[0] = result[1];
                    result[1] = temp;
                }
            } else {
                // With one pick, the best loader takes the first slot, replacing the picked one
                // when they differ.
                result[0] = finalLoader;
            }
        }
        // Marking happens after reordering, so a loader swapped in by selectBestLoader is also
        // marked used. Autoplay requests mark nothing.
        if (!autoplay) {
            for (int i = 0; i < 2; i++) {
                AdLoader temp = result[i];
                if (temp != null) {
                    temp.markUsed();
                }
            }
        }

        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 返回当前所有缓存集合
     */
    public Collection<? extends SortedSet<CachedAdLoader>> getAllSets() {
        long __startTs = System.currentTimeMillis();
        // Returns the map's live values view, so groups added later also appear in it.
        Collection<ConcurrentSkipListSet<CachedAdLoader>> result = loaderSets.values();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断缓存策略是否开启
     */
    public boolean isPolicyEnabled() {
        long __startTs = System.currentTimeMillis();
        // Read from the config manager on every call, so a change takes effect at the next check.
        boolean result = AdConfigManager3.getInstance().isFeatureEnabled();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断指定 key 是否存在可用加载器
     */
    public boolean hasLoader(String channelId, boolean includeHold) {
        long __startTs = System.currentTimeMillis();
        // No ad IDs are passed. On the allow-list path an entry would then have to equal null,
        // which String.equals never reports, so that path finds nothing.
        boolean result = hasMatchingLoader(channelId, null, null, includeHold);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 输出带前缀的 key 对应的缓存内容
     */
    public String dumpAllKeys() {
        long __startTs = System.currentTimeMillis();
        // Lists each group whose key starts with the prefix: the key, a separator, the set's
        // toString, then a blank line.
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : loaderSets.keySet()) {
            if (!key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }

            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
            // A key removed between the key scan and get yields null and is skipped.
            if (loaders != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                buffer.append(loaders.toString());

                buffer.append("\n");
                buffer.append("\n");
            }
        }
        String result = buffer.toString();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 输出不带前缀的 key 对应的缓存内容
     */
    public String dumpNonPrefixedKeys() {
        long __startTs = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : loaderSets.keySet()) {
            // Mirror of dumpAllKeys: keys that start with the prefix are skipped and all others
            // are listed in the same format.
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                continue;
            }

            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
            if (loaders != null) {
                buffer.append(key);
                buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                buffer.append(loaders.toString());

                buffer.append("\n");
                buffer.append("\n");
            }
        }
        String result = buffer.toString();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断指定 key 下是否还有有效加载器
     */
    public boolean hasValidLoader(String channelId) {
        long __startTs = System.currentTimeMillis();
        // Same as hasLoaderForIds without IDs: idle loaders count only while the cache policy is
        // off.
        boolean result = hasMatchingLoader(channelId, null, null, !isPolicyEnabled());
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 从缓存中移除指定的加载器
     */
    public void removeLoader(String key, AdLoader loader) {
        long __startTs = System.currentTimeMillis();
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        // A null key does nothing.
        if (key == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
            if (AppBootstrap2.isDebug()) {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
            }
            // An empty group is left alone, and its key stays in the map.
            if (!set.isEmpty()) {
                // A new entry is built for the loader and removed by the set's comparison. If no
                // equal entry is found, releaseExpiredEntry falls back to an identity search and
                // stores a rebuilt set. That is why the log after it reads the set from loaderSets
                // again.
                CachedAdLoader entry = CachedAdLoader.ofNow(loader);
                boolean isRemove = set.remove(entry);
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemove);
                if (isRemove) {
                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadManager() == null ? "" : loader.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (AppBootstrap2.isDebug()) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                    }
                } else {
                    releaseExpiredEntry(key, set, entry);
                    if (AppBootstrap2.isDebug()) {
                        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderSets.get(key).toString());
                    }
                }
            }
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 清空指定 key 的缓存
     */
    public void clearKey(String key) {
        long __startTs = System.currentTimeMillis();
        if (key == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The set is emptied in place but the key stays mapped, so getLoaders then returns an
        // empty set rather than null. onSetEmpty is not called.
        if (loaderSets.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
            if (set != null) {
                set.clear();
                if (AppBootstrap2.isDebug()) {
                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}) + set.toString());
                }
            }
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按请求标记和模式查找未超时、未消费的加载器
     */
    public AdLoader findLoaderByTag(String key, String requestTag, int mode) {
        long __startTs = System.currentTimeMillis();
        // A null tag returns null before the map is consulted.
        if (requestTag == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderSets.containsKey(key)) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> set = loaderSets.get(key);
        if (set == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Does not prune: timed-out and consumed entries are skipped but left in the group.
        // Returns the first match in set order and neither removes it nor marks it used.
        for (CachedAdLoader entry : set) {
            if (!entry.isTimedOut()) {
                AdLoader loader = entry.loader;
                // The tag test calls requestTag.equals, so a loader whose tag is null never
                // matches.
                if (loader != null && !loader.isConsumed() && requestTag.equals(loader.getRequestTag()) && matchesFilterMode(loader, mode)) {
                    long __endTs = System.currentTimeMillis();
                    if (__endTs - __startTs > 1702374548394L) {
                        System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return loader;
                }
            }
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 检测指定 key 下是否存在可用缓存
     */
    public boolean hasMatchingLoader(String channelId, String primaryAdId, String secondaryAdId, boolean includeHold) {
        long __startTs = System.currentTimeMillis();
        // A null channel ID returns false.
        if (channelId == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderSets.containsKey(channelId)) {
            ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(channelId);
            // Prunes first. If the group is then empty or missing, the answer is false.
            if (loaders != null && !loaders.isEmpty()) {
                removeExpired(loaders);
            }

            if (loaders == null || loaders.isEmpty()) {
                long __endTs = System.currentTimeMillis();
                if (__endTs - __startTs > 1702374548394L) {
                    System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The allow-list path applies only to prefixed keys whose primary ID is on the list.
            boolean isFilteredChannel = channelId.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) && AdConfigManager3.getInstance().isInAllowList(primaryAdId);
            if (!isFilteredChannel) {
                // Without ID filtering, includeHold makes any remaining entry enough. Otherwise an
                // entry with a hold count above zero is needed.
                if (includeHold) {
                    long __endTs = System.currentTimeMillis();
                    if (__endTs - __startTs > 1702374548394L) {
                        System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                } else {
                    for (CachedAdLoader entry : loaders) {
                        if (entry.loader.getHoldCount() > 0) {
                            long __endTs = System.currentTimeMillis();
                            if (__endTs - __startTs > 1702374548394L) {
                                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            } else {
                for (CachedAdLoader entry : loaders) {
                    AdLoader loader = entry.loader;
                    // On the allow-list path the hold test is !isIdleLoader, which also accepts a
                    // reserved loader with a hold count of 0. E.g. such a loader passes here when
                    // its IDs match, but would not count on the path above with includeHold false.
                    boolean match = includeHold || !isIdleLoader(loader);
                    if (match) {
                        // Same precedence as in pollLoader: the primary ID pair or the secondary
                        // ID pair must be non-empty and equal.
                        if (!TextUtils.isEmpty(loader.getPrimaryId()) && loader.getPrimaryId().equals(primaryAdId) || !TextUtils.isEmpty(loader.getSecondaryId()) && loader.getSecondaryId().equals(secondaryAdId)) {
                            long __endTs = System.currentTimeMillis();
                            if (__endTs - __startTs > 1702374548394L) {
                                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 获取指定 key 缓存的可读内容
     */
    public String keyFor(String key) {
        long __startTs = System.currentTimeMillis();
        // Builds a readable line of the key and each loader's source name in set order, without
        // pruning. reportLoaderEvent stores it as the stg key. A missing group yields only the
        // leading text.
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedAdLoader> loaders = loaderSets.get(key);
        if (loaders != null) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(key);
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Iterator<CachedAdLoader> iterator = loaders.iterator();
            while (iterator.hasNext()) {
                CachedAdLoader entry = iterator.next();
                builder.append(entry.loader.getSourceName());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = builder.toString();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检测加载器是否空闲
     */
    public boolean isIdleLoader(AdLoader loader) {
        long __startTs = System.currentTimeMillis();
        // Idle means non-null, hold count 0 and not reserved. E.g. a loader with hold count 0 that
        // is reserved is not idle, and neither is one with hold count 1 or a null loader.
        boolean result = loader != null && loader.getHoldCount() == 0 && !loader.isReserved();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 在与请求条目价格相同的候选中按广告ID匹配度和加载时间挑选
     */
    private CachedAdLoader selectBestLoader(AdConfig5 request, CachedAdLoader requestEntry, ConcurrentSkipListSet<CachedAdLoader> set) {
        // Starts with the request entry. That entry is returned unchanged when neither ad ID is
        // given or no equal-priced peer is found.
        CachedAdLoader result = requestEntry;
        long __startTs = System.currentTimeMillis();
        String channelId = request.getUrl();
        String primaryAdId = request.getTitle();
        String secondaryAdId = request.getPlacementId();
        boolean needMixCache = request.isPreloadEnabled();
        boolean closeable = request.isCloseable();
        if (!TextUtils.isEmpty(primaryAdId) || !TextUtils.isEmpty(secondaryAdId)) {
            List<CachedAdLoader> candidateList = new ArrayList<>();
            // Candidates must match this eCPM exactly, compared as doubles.
            double minPrice = requestEntry.loader.getEcpm();
            // Scans the whole group from its start, not from the request entry's position. The
            // request entry itself and unusable entries are skipped.
            for (CachedAdLoader entry : set) {
                AdLoader loaderEach = entry.loader;
                if (loaderEach == null || entry.isTimedOut() || loaderEach.isConsumed() || entry == requestEntry) {
                    continue;
                }

                if (!needMixCache && isPolicyEnabled() && isIdleLoader(loaderEach)) {
                    Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderEach.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loaderEach.getLoadManager() == null ? "" : loaderEach.getLoadManager().getTag()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }

                if (closeable && CloseabilityChecker.isNotCloseable(loaderEach)) {
                    continue;
                }

                // 只选择价格一样的加载器，遇到不同价格即停止
                if (minPrice != loaderEach.getEcpm()) {
                    // The first usable entry with a different eCPM ends the scan. E.g. with order
                    // A(10, request), B(10), C(8), D(10): A is skipped, B joins together with A, C
                    // stops the scan, and D is never seen. If the request is C(8), the first
                    // usable entry A(10) stops the scan at once, so C is returned.
                    break;
                }

                // The request entry is added together with the first peer, so the list is either
                // empty or holds at least two entries.
                if (candidateList.size() == 0) {
                    candidateList.add(requestEntry);
                }
                candidateList.add(entry);
            }
            if (candidateList.size() > 0) {
                // A primary ID match sorts first, then a secondary ID match. Within two primary
                // matches, two secondary matches, or two with neither, the earlier load time comes
                // first. E.g. an entry matching only the secondary ID sorts after one matching the
                // primary. Equal load times return 1, never 0.
                Collections.sort(candidateList, (a, b) -> {
                    long __startTs1 = System.currentTimeMillis();
                    boolean aEqualBook = a.loader.getPrimaryId() != null && a.loader.getPrimaryId().equals(primaryAdId);
                    boolean bEqualBook = b.loader.getPrimaryId() != null && b.loader.getPrimaryId().equals(primaryAdId);
                    boolean aEqualGroup = a.loader.getSecondaryId() != null && a.loader.getSecondaryId().equals(secondaryAdId);
                    boolean bEqualGroup = b.loader.getSecondaryId() != null && b.loader.getSecondaryId().equals(secondaryAdId);
                    int order = -1;
                    if (aEqualBook && bEqualBook) {
                        // 同等匹配时加载时间较早的放前面
                        order = a.getLoadTime() < b.getLoadTime() ? -1 : 1;
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else if (aEqualBook) {
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else if (bEqualBook) {
                        order = 1;
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else if (aEqualGroup && bEqualGroup) {
                        order = a.getLoadTime() < b.getLoadTime() ? -1 : 1;
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else if (aEqualGroup) {
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else if (bEqualGroup) {
                        order = 1;
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    } else {
                        order = a.getLoadTime() < b.getLoadTime() ? -1 : 1;
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return order;
                    }
                });
                logSelection(candidateList, channelId, primaryAdId, secondaryAdId);
                // The head of the sorted list wins; it may be the request entry or a peer.
                result = candidateList.get(0);
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getSourceName());
            } else {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestEntry.loader.getSourceName());
            }
        }

        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds one log message with the request's key and IDs, plus each candidate's IDs, source,
     * position name, priority and load time.
     */
    private void logSelection(List<CachedAdLoader> candidates, String channelId, String primaryAdId, String secondaryAdId) {
        long __startTs = System.currentTimeMillis();
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(channelId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(primaryAdId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(secondaryAdId);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (CachedAdLoader candidate : candidates) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.loader.getPrimaryId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.loader.getSecondaryId());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.loader.getSourceName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.loader.getPosition().getName());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.loader.getPriority());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(candidate.getLoadTime());
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.info(logTag, builder.toString());
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 按集合顺序从 startIndex 起依次写入序号
    private void renumberPriorities(ConcurrentSkipListSet<CachedAdLoader> set, int startIndex) {
        long __startTs = System.currentTimeMillis();
        if (set == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Indexes follow the set's iteration order. E.g. startIndex 1 over three entries writes 1,
        // 2, 3.
        for (CachedAdLoader cachedAdLoader : set) {
            cachedAdLoader.loader.setCacheIndex(startIndex);
            startIndex++;
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whichever loader is non-null, otherwise the one with higher priority, and ties keep
     * a. E.g. priorities 3 and 3 give a, 2 and 5 give b, and two nulls give null.
     */
    private AdLoader pickHigherPriced(AdLoader a, AdLoader b) {
        long __startTs = System.currentTimeMillis();
        if (a == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548395L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return b;
        }
        if (b == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548395L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }
        if (!(a.getPriority() >= b.getPriority())) {
            a = b;
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548395L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return a;
    }

    /**
     * 集合超出上限时，按优先级保留，移除超出部分中可移除的加载器
     */
    private void trimSetToLimit(ConcurrentSkipListSet<CachedAdLoader> targetSet, AdLoader tmpLoader) {
        long __startTs = System.currentTimeMillis();
        // Trimming is skipped entirely while stopped is set.
        if (this.stopped) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548395L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A null or empty set needs no trimming.
        if (targetSet != null && targetSet.size() >= 1) {
            AdLoader referenceLoader;
            // Below, the reference loader's manager is asked whether an over-limit loader has been
            // shown. When no loader is passed, the group's first entry serves as the reference.
            if (tmpLoader == null) {
                referenceLoader = targetSet.first().loader;
            } else {
                referenceLoader = tmpLoader;
            }
            // The limit comes from the config manager's getMaxRetries. Trimming starts only when
            // the group holds more entries than that limit.
            int maxLoader = AdConfigManager3.getInstance().getMaxRetries();
            if (targetSet.size() > maxLoader) {
                // newSet collects the survivors. Meanwhile targetSet loses timed-out and
                // over-limit entries directly during the pass.
                ConcurrentSkipListSet<CachedAdLoader> newSet = new ConcurrentSkipListSet<>();

                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + maxLoader + StringDecoder.decode(new byte[]{}, new byte[]{}) + targetSet.size());
                // Taken before any removal, then passed to logLoaderState as the fallback for each
                // dropped loader.
                CachedAdLoader firstEntry = targetSet.first();
                List<CachedAdLoader> tempList = new ArrayList<>();
                for (CachedAdLoader entry : targetSet) {
                    AdLoader tempLoader = entry.loader;

                    // Non-removable entries always survive and do not count against the limit.
                    if (!tempLoader.isRemovable()) {
                        newSet.add(entry);
                        continue;
                    }
                    // Timed-out removable entries are removed at once and handed to
                    // logLoaderState.
                    if (entry.isTimedOut()) {
                        boolean isRemove = targetSet.remove(entry);
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tempLoader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemove + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                        logLoaderState(tempLoader, firstEntry.loader);
                    } else if (tempLoader.getHoldCount() == 0 && !tempLoader.isConsumed()) {
                        // Only idle, unconsumed entries compete for the limit. Held or consumed
                        // ones are kept.
                        tempList.add(entry);
                    } else {
                        newSet.add(entry);
                    }
                }

                // 优先级高的在前，相同时加载时间较晚的在前
                Collections.sort(tempList, (a, b) -> {
                    // E.g. priorities 5 and 3 put the 5 first, and two priority-4 entries loaded
                    // at 100 and 200 put the 200 one first. Equal load times return 1, never 0.
                    long __startTs1 = System.currentTimeMillis();
                    double aPriority = a.loader.getPriority();
                    double bPriority = b.loader.getPriority();
                    int order = -1;
                    if (aPriority > bPriority) {
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (a.loader.getPriority() < b.loader.getPriority()) {
                        long __endTs1 = System.currentTimeMillis();
                        if (__endTs1 - __startTs1 > 1702374548395L) {
                            System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    if (a.getLoadTime() <= b.getLoadTime()) {
                        order = 1;
                    }
                    long __endTs1 = System.currentTimeMillis();
                    if (__endTs1 - __startTs1 > 1702374548395L) {
                        System.out.println((__endTs1 - __startTs1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return order;
                });

                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList.size());
                // Only the idle candidates are capped, so the group can stay above the limit. E.g.
                // limit 3 with 2 held and 5 idle entries keeps the top 3 idle ones and drops the
                // other 2 unless shown, leaving 5 entries.
                if (tempList.size() > maxLoader) {
                    int index = 0;
                    for (CachedAdLoader entry : tempList) {
                        if (++index <= maxLoader) {
                            newSet.add(entry);
                        } else {
                            AdLoader entityLoader = entry.loader;
                            // An over-limit loader survives if the reference loader's manager
                            // reports it shown, its own parent manager does, or its show count is
                            // above zero.
                            boolean isEntityGroupShow = referenceLoader.getLoadManager() != null && referenceLoader.getLoadManager().hasShown(entityLoader);
                            boolean isEntityShow = entityLoader.getParentManager() != null && entityLoader.getParentManager().hasShown(entityLoader);
                            if (!isEntityGroupShow && !isEntityShow && entityLoader.getShowCount() <= 0) {
                                boolean isRemove = targetSet.remove(entry);
                                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isRemove + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                                logLoaderState(entityLoader, firstEntry.loader);
                            } else {
                                newSet.add(entry);
                                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entityLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()));
                            }
                        }
                    }
                } else {
                    newSet.addAll(tempList);
                }

                // When the survivor count differs from targetSet's size, targetSet is refilled in
                // place, so the set object stored in loaderSets stays the same.
                if (newSet.size() > 0 && newSet.size() != targetSet.size()) {
                    targetSet.clear();
                    targetSet.addAll(newSet);
                }
                if (AppBootstrap2.isDebug()) {
                    for (CachedAdLoader entry : targetSet) {
                        AdLoader loader = entry.loader;
                        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(entry.hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getHoldCount() == 0) + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((SystemClock.elapsedRealtime() - entry.getLoadTime()) / 1000L) + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPriority());
                    }
                }
            }
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548395L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548395L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void reportLoaderEvent(AdLoader loader, int eventType) {
        long __startTs = System.currentTimeMillis();
        if (loader == null) {
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Callers pass event type 1 for timed-out entries and 2 for consumed ones.
        ItemRecord itemRecord = loader.getItemRecord();
        String strategyKey;
        // When the manager has a non-empty strategy key, the item record first gets keyFor of that
        // key, a readable list of that group's loaders.
        if (loader.getLoadManager() != null) {
            strategyKey = loader.getLoadManager().getStrategyKey();
        } else {
            strategyKey = null;
        }
        if (!TextUtils.isEmpty(strategyKey)) {
            itemRecord.setStgKey(keyFor(strategyKey));
        }
        // The event is reported even when the strategy key is null or empty; only the stg key is
        // left unset.
        EventReporter4.reportError(itemRecord, strategyKey, eventType, loader.getSourceName());
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在相关 key 的集合中找出首个条目优先级最高的一个
     */
    private CachedAdLoader findFallbackEntry(CachedAdLoader entry) {
        long __startTs = System.currentTimeMillis();
        // The related keys are the prefixed group ID, the prefixed channel ID and the manager tag.
        // Without a manager, all three stay empty strings.
        AdLoadManager2 manager = entry.loader.getLoadManager();
        String channelName = "";
        String groupKey = manager != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getLoadManager().getGroupId() : "";
        String channelKey = entry.loader.getLoadManager() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getLoadManager().getChannelId() : "";
        if (entry.loader.getLoadManager() != null) {
            channelName = entry.loader.getLoadManager().getTag();
        }
        CachedAdLoader fallback = null;
        try {
            // Scans every key in map order and, for each related non-empty group, looks at its
            // first element.
            for (String key : loaderSets.keySet()) {
                if (!key.equals(groupKey) && !key.equals(channelKey) && !key.equals(channelName)) {
                    continue;
                }
                ConcurrentSkipListSet<CachedAdLoader> itsSet = loaderSets.get(key);
                // size() and first() are separate calls, so a group emptied in between makes
                // first() throw. The catch below then ends the scan with whatever fallback was
                // found so far.
                if (itsSet != null && itsSet.size() != 0) {
                    if (fallback == null) {
                        fallback = itsSet.first();
                        continue;
                    }
                    // Keeps the highest priority seen; on a tie, the element found first stays.
                    if (fallback.loader.getPriority() < itsSet.first().loader.getPriority()) {
                        fallback = itsSet.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // first() 在集合被并发清空时抛出，忽略
        }
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallback;
    }

    private void logLoaderState(AdLoader loader, AdLoader fallback) {
        long __startTs = System.currentTimeMillis();
        // With the feature switch off, this method only logs. With it on, an idle loader (hold
        // count 0) that has a manager is passed to AdLoaderHelper.loadPair with the fallback,
        // while a held loader is only logged.
        if (!AdConfigManager3.getInstance().isFeatureEnabled()) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPosition().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + " " + loader.getSourceName() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + " " + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A loader with hold count 0 but no manager gets a warning instead of a load.
        if (loader != null && loader.getHoldCount() == 0) {
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPosition().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + " " + loader.getSourceName() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader.getLoadManager() != null) {
                AdLoaderHelper.loadPair(loader, fallback);
            } else {
                Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPosition().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + " " + loader.getSourceName() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548395L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPosition().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPrimaryId() + " " + loader.getSourceName() + " " + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call creates a new AdLoaderManager whose name is a prefix plus the given name. Unlike
     * getDefaultEventLogger, the result is not shared.
     */
    public static AdLoaderCache4 createTagLogger(String name) {
        long __startTs = System.currentTimeMillis();
        AdLoaderManager store = new AdLoaderManager(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Returns the shared AdCacheManager held by StoreHolder, the same object on every call.
     */
    public static AdLoaderRegistry2 getTracker() {
        long __startTs = System.currentTimeMillis();
        AdLoaderRegistry2 store = StoreHolder.getTracker();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Returns the shared AdLoaderCache held by StoreHolder, the same object on every call.
     */
    public static AdCache getReporter() {
        long __startTs = System.currentTimeMillis();
        AdCache store = StoreHolder.getReporter();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Returns the shared AdLoaderManager held by StoreHolder, the same object on every call.
     */
    public static AdLoaderCache4 getDefaultEventLogger() {
        long __startTs = System.currentTimeMillis();
        AdLoaderCache4 store = StoreHolder.getDefaultEventLogger();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Returns the shared AdLoaderCache5 held by StoreHolder, the same object on every call.
     */
    public static AdLoaderStore getConfigProvider() {
        long __startTs = System.currentTimeMillis();
        AdLoaderStore store = StoreHolder.getConfigProvider();
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Each call creates a new AdLoaderCache with the given name and a true flag.
     */
    public static AdCache createReporter(String name) {
        long __startTs = System.currentTimeMillis();
        AdLoaderCache store = new AdLoaderCache(name, true);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    /**
     * Each call creates a new AdCacheManager whose name is a prefix plus the given name.
     */
    public static AdLoaderRegistry2 createTracker(String name) {
        long __startTs = System.currentTimeMillis();
        AdCacheManager store = new AdCacheManager(StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        long __endTs = System.currentTimeMillis();
        if (__endTs - __startTs > 1702374548394L) {
            System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    // 默认实例的延迟持有类
    public static class StoreHolder {
        /**
         * The four defaults are created when StoreHolder is first used, under the JVM's
         * class-initialization guarantee, and then shared.
         */
        private static final AdLoaderCache4 cacheStore = new AdLoaderManager();
        private static final AdCache sharedCacheStore = new AdLoaderCache();
        private static final AdLoaderStore globalCacheStore = new AdLoaderCache5();
        private static final AdLoaderRegistry2 backupCacheStore = new AdCacheManager();

        /**
         * No instances are created; access goes through the static getters.
         */
        private StoreHolder() {
        }

        /**
         * Each getter returns its static field unchanged, so every caller receives the same
         * instance.
         */
        public static AdLoaderStore getConfigProvider() {
            long __startTs = System.currentTimeMillis();
            AdLoaderStore store = globalCacheStore;
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }

        public static AdLoaderCache4 getDefaultEventLogger() {
            long __startTs = System.currentTimeMillis();
            AdLoaderCache4 store = cacheStore;
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }

        public static AdCache getReporter() {
            long __startTs = System.currentTimeMillis();
            AdCache store = sharedCacheStore;
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }

        public static AdLoaderRegistry2 getTracker() {
            long __startTs = System.currentTimeMillis();
            AdLoaderRegistry2 store = backupCacheStore;
            long __endTs = System.currentTimeMillis();
            if (__endTs - __startTs > 1702374548394L) {
                System.out.println((__endTs - __startTs) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return store;
        }
    }
}
