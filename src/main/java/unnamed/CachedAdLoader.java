/*
 * Wraps an ad loader together with the SystemClock.elapsedRealtime moment it was cached, so that
 * cached loaders can be ordered by priority and checked for age. Entries are created only through
 * newEntry, or through ofNow, which passes the current clock. The constructor writes the time back
 * into the loader with setCacheTime, which lets the static isExpired rebuild an equivalent entry
 * later from the loader alone. compareTo delegates to comparePriority, which orders by bidding
 * class and eCPM, and by priority level and sort index when neither loader is ready. isTimedOut
 * chooses a timeout in minutes and may re-check it against the loader's own cache minutes when the
 * position configs allow the cache to be kept.
 */
package unnamed;

import android.os.SystemClock;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

/**
 * 表示一个已缓存的广告加载器及其加载时间，并提供优先级比较与过期判断。
 *
 */
public class CachedAdLoader implements Comparable {
    /**
     * 缓存的广告加载器实例。
     */
    public final AdLoader loader;

    /**
     * 缓存条目的创建时间戳（基于 SystemClock.elapsedRealtime），用于计算过期与剩余时间。
     */
    private final long loadTime;

    /**
     * 标记位，初始化为 false，可通过 {@link #setFlagged(boolean)} 或 {@link #getFlagged()} 访问。
     */
    private boolean flagged;

    /**
     * 日志标记：由固定前缀与加载器的广告位 ID 组成，用于调试日志。
     */
    private final String logTag;

    /**
     * 使用传入的加载器创建缓存条目。
     *
     * @param loader   要缓存的广告加载器实例（非 null）。
     * @param loadTime 加载完成的时间戳（基于 SystemClock.elapsedRealtime）。
     */
    private CachedAdLoader(AdLoader loader, long loadTime) {
        // The constructor is private and calls setCacheTime on the loader as well as storing
        // loadTime, so the loader carries its own cache time; isExpired depends on that value to
        // rebuild an entry later.
        this.loader = loader;
        this.loadTime = loadTime;

        // 将缓存时间同步给加载器
        loader.setCacheTime(loadTime);

        // 初始化 flagged 为 false
        this.flagged = false;

        // 构造日志标记
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId();
    }

    /**
     * 静态判定：给定的广告加载器是否已超过其缓存期限。
     * <p>
     * 以加载器记录的缓存时间构造一个条目并判断是否超时。
     *
     * @param loader 要检查是否过期的广告加载器（可为 null）。
     * @return 如果已过期 / 已超时则返回 true；loader 为 null 或未记录缓存时间时返回 false。
     */
    public static boolean isExpired(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A cache time of 0 is treated as never cached, so such a loader is reported as not
        // expired instead of being aged from zero.
        if (loader == null || loader.getCacheTime() == 0) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // 使用加载器记录的缓存时间构造条目并判断是否已超时
        boolean expired = CachedAdLoader.newEntry(loader, loader.getCacheTime()).isTimedOut();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The result comes from a temporary entry that is then discarded; building it calls
        // setCacheTime again with the value just read, so the loader's stored cache time stays the
        // same.
        return expired;
    }

    /**
     * 检查指定的广告加载器是否处于就绪状态（优先级等级为 0）。
     *
     * @param loader 要检查的广告加载器（可为 null）。
     * @return true 表示已就绪，false 表示未就绪或 loader 为 null。
     */
    private boolean isReady(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Ready means a priority level of exactly 0. Any other level, including a negative one,
        // counts as not ready, and a null loader is never ready.
        boolean ready = loader != null && loader.getPriorityLevel() == 0;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * 创建一个新的缓存条目。
     * <p>此方法是创建新 CachedAdLoader 实例的唯一方式</p>
     *
     * @param loader   要为其创建缓存条目的广告加载器实例。
     * @param loadTime 加载的时间戳（基于 SystemClock.elapsedRealtime）。
     * @return 具有指定参数的新 CachedAdLoader 实例。
     */
    public static CachedAdLoader newEntry(AdLoader loader, long loadTime) {
        long startTime = System.currentTimeMillis();
        // This is the only call site of the private constructor. loadTime is used as given, so it
        // must come from SystemClock.elapsedRealtime for isTimedOut and remainingMillis to compute
        // a meaningful age.
        CachedAdLoader cachedAdLoader = new CachedAdLoader(loader, loadTime);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAdLoader;
    }

    /**
     * 便捷工厂方法：使用当前 SystemClock.elapsedRealtime 创建缓存条目。
     *
     * @param loader 要包装的广告加载器。
     * @return 新的缓存条目。
     */
    public static CachedAdLoader ofNow(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // elapsedRealtime keeps counting during deep sleep and is not affected by wall-clock
        // changes, so ages derived from it do not jump when the user changes the system time.
        CachedAdLoader newEntry = newEntry(loader, SystemClock.elapsedRealtime());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newEntry;
    }

    /**
     * 获取加载时间戳（基于 SystemClock.elapsedRealtime）。
     *
     * @return 加载时间戳（毫秒）。
     */
    public long getLoadTime() {
        long startTime = System.currentTimeMillis();
        // comparePriority reads the other entry's time through this getter when two same-class
        // loaders tie on eCPM.
        long loadTime = this.loadTime;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadTime;
    }

    /**
     * 按照以下规则比较两个缓存的广告加载器的优先级：
     * <p>
     * - 同一个加载器返回 0。
     * <p>
     * - 两个加载器属于同一类时，价格高者优先；价格相同则先加载者优先，同时加载则按哈希码排序。
     * <p>
     * - 两个加载器都未就绪时，依次比较优先级等级、排序序号（较小者优先），最后按哈希码排序。
     * <p>
     * - 否则价格高者优先，价格相同时按哈希码排序。
     *
     * @param other 要比较的另一个缓存条目。
     * @return 负整数，若此条目优先级更高；正整数，若 {@code other} 更高。
     */
    public int comparePriority(CachedAdLoader other) {
        long startTime = System.currentTimeMillis();
        // This entry is A and other is B. A negative result puts this entry first, so an ascending
        // sort lists the highest priority first; a null other fails here with a
        // NullPointerException.
        AdLoader loaderA = this.loader;
        AdLoader loaderB = other.loader;

        // This is an identity check. Two entries wrapping the same loader instance compare as 0
        // even if their load times differ.
        if (loaderA == loaderB) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1702374548398L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Same class means both are bidding, both are server bidding, or both are client bidding.
        // A mixed pair, such as one server bidding and one client bidding, skips this block and is
        // handled by the readiness rules below. Example: A at eCPM 12.5 and B at 10 returns -1.
        if(
        (loaderA.isBidding() && loaderB.isBidding()) || (loaderA.isServerBidding()
                && loaderB.isServerBidding()) || (loaderA.isClientBidding() && loaderB.isClientBidding())) {
            // 同类加载器之间先比较价格
            if (loaderA.getEcpm() > loaderB.getEcpm()) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1702374548398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loaderA.getEcpm() < loaderB.getEcpm()) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1702374548398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // 价格相同，那么哪个先加载，哪个优先
                int result = loadTime != other.getLoadTime() ? (loadTime < other.getLoadTime() ? -1 : 1) : Integer.compare(loaderA.hashCode(), loaderB.hashCode());
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1702374548398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // On an eCPM tie the earlier load wins, so load times 1000 and 2000 give -1 for A.
                // Equal times fall back to comparing the loaders' hash codes, which can still
                // return 0 if those hash codes collide.
                return result;
            }
        }

        // This is reached only when the two loaders are not in the same bidding class. If neither
        // is ready, the lower priority level wins, then the lower sort index, then the hash code.
        // Example: levels 2 and 3 return -1 for A before sort indexes are looked at.
        if (!isReady(loaderA) && !isReady(loaderB)) {
            // 都未就绪时，优先比较优先级等级，越小优先级越高
            if (loaderA.getPriorityLevel() < loaderB.getPriorityLevel()) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1702374548398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1; // a 优先（优先级等级更小）
            } else if (loaderA.getPriorityLevel() > loaderB.getPriorityLevel()) {
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1702374548398L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1; // b 优先（优先级等级更小）
            } else {
                // 优先级等级相同时，比较排序序号：越小优先级越高
                if (loaderA.getSortIndex() < loaderB.getSortIndex()) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1702374548398L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1; // a 优先（排序序号更小）
                } else if (loaderA.getSortIndex() > loaderB.getSortIndex()) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1702374548398L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1; // b 优先（排序序号更小）
                } else {
                    // 如果都相同，按哈希码排序作为最终防线
                    int compare = Integer.compare(loaderA.hashCode(), loaderB.hashCode());
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1702374548398L) {
                        System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return compare;
                }
            }
        }

        // 至少有一个已就绪：价格高者优先，价格相同时按哈希码排序
        int i = loaderA.getEcpm() != loaderB.getEcpm() ? ((loaderA.getEcpm() < loaderB.getEcpm()) ? 1 : -1) : Integer.compare(loaderA.hashCode(), loaderB.hashCode());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // At least one loader is ready here, and only price decides. Example: A is ready at eCPM 5
        // and B has level 2 at eCPM 8, so 1 is returned and B goes first even though it is not
        // ready.
        return i;
    }

    /**
     * 获取此加载器是否被标记。
     * 初始值为 false。
     *
     * @return 此加载器是否被标记。
     * @see #setFlagged(boolean)
     */
    public boolean getFlagged() {
        long startTime = System.currentTimeMillis();
        // Within this class the flag affects neither ordering nor expiry; it is only stored and
        // returned by these two accessors.
        boolean flagged = this.flagged;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flagged;
    }

    /**
     * {@link Comparable} 的实现：将比较工作委托给 {@link #comparePriority(CachedAdLoader)}。
     */
    @Override
    public int compareTo(Object o) {
        long startTime = System.currentTimeMillis();
        // The raw Comparable gives no type check at compile time, so passing anything other than a
        // CachedAdLoader throws ClassCastException at this cast.
        int result = comparePriority((CachedAdLoader) o);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 检查缓存的加载器是否已超过年龄限制。
     *
     * @return 若缓存已超过年龄限制则返回 true，否则返回 false。
     */
    public boolean isTimedOut() {
        long startTime = System.currentTimeMillis();
        // Here loaded means ready, that is priority level 0. It does not mean that loading has
        // finished.
        boolean loaded = isReady(this.loader);

        // 已就绪且开关打开时，优先使用缓存记录中的超时分钟数
        int longTimeoutMinutes;
        // Only a ready loader, with the video-mode switch on and a show record present, takes its
        // timeout from the record's videoMode field. Every other case uses
        // loader.getCacheMinutes().
        if (loaded && AdConfigManager3.getInstance().isVideoModeEnabled()) {
            if (AdConfigCache.loadShowRecord() != null) {
                longTimeoutMinutes = AdConfigCache.loadShowRecord().videoMode;
            } else {
                longTimeoutMinutes = this.loader.getCacheMinutes();
            }
        } else {
            longTimeoutMinutes = this.loader.getCacheMinutes();
        }
        long elapsed = SystemClock.elapsedRealtime() - loadTime;
        // The threshold is inclusive. Example: loaded at 100000 and now 1900000 gives an elapsed
        // time of 1800000 ms, which equals 30 minutes, so a 30-minute threshold counts as timed
        // out. A threshold of 0 minutes times out every entry at once.
        boolean timedOut = elapsed >= TimeUnit.MINUTES.toMillis(longTimeoutMinutes);
        // Logs the position id, the source id, this entry's hash in hex, readiness, elapsed whole
        // seconds (truncated by the integer division) and the chosen minutes.
        Logger.debug(
                logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(
                        hashCode()) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loaded +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + (elapsed / 1000) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + longTimeoutMinutes +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        PositionConfigBean config = loader.getPositionConfig();
        // Only a ready entry that has already timed out gets a second check. A timed-out entry
        // that is not ready keeps its result and is only logged, and an entry that has not timed
        // out skips both branches.
        if (timedOut && loaded) {
            // 已超时但已就绪：检查广告位配置是否允许继续保留该缓存
            boolean isilent = (config == null
                    || config.isEnableCache());

            boolean shouldPreserveIdle;
            // isilent is true when the loader has no position config or that config enables
            // caching. In that case keeping the entry depends only on the bound position config,
            // which must exist and enable caching.
            if (isilent) {
                shouldPreserveIdle = loader.getBoundPositionConfig() != null && loader.getBoundPositionConfig()
                        .isEnableCache();
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldPreserveIdle);
            } else {
                // Here the position config exists and disables caching. The bound config is used
                // when present; otherwise it falls back to getPositionConfig(), and keeping is
                // allowed only if the chosen config enables caching.
                PositionConfigBean keepConfig = loader.getBoundPositionConfig() != null
                        ? loader.getBoundPositionConfig()
                        : loader.getPositionConfig();
                shouldPreserveIdle = keepConfig != null && keepConfig.isEnableCache();
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldPreserveIdle);
            }

            if (shouldPreserveIdle) {
                // 允许保留时，改用加载器自身的缓存分钟数重新判断
                int idleTimeoutMinutes = loader.getCacheMinutes();
                // This re-checks against loader.getCacheMinutes(). When the first threshold
                // already came from getCacheMinutes, the result cannot change, so this only
                // matters when videoMode minutes were used. Example: videoMode 10, cache minutes
                // 30 and 15 minutes elapsed first gives true, then false.
                timedOut = elapsed >= TimeUnit.MINUTES.toMillis(idleTimeoutMinutes);
                Logger.debug(
                        logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + idleTimeoutMinutes +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + timedOut
                );
            } else {
                // Keeping the entry is not allowed, so timedOut stays true and the first threshold
                // is logged.
                Logger.debug(
                        logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + longTimeoutMinutes +
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }

        } else if (timedOut) {
            // The entry has timed out and is not ready, so it is logged with the first threshold
            // and the result is left unchanged.
            Logger.debug(
                    logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + longTimeoutMinutes +
                            StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timedOut;
    }

    /**
     * 设置此缓存加载器的标记状态。
     *
     * @param flagged 新的标记状态。
     * @see #getFlagged()
     */
    public void setFlagged(boolean flagged) {
        long startTime = System.currentTimeMillis();
        this.flagged = flagged;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 计算直到缓存加载器过期的剩余毫秒数。
     *
     * @return 缓存过期前的剩余毫秒数。
     * 如果缓存已过期，则返回 0。
     */
    public long remainingMillis() {
        long startTime = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime() - loadTime;
        // Only getCacheMinutes is used here, never the videoMode minutes or the keep rules of
        // isTimedOut, so for ready entries this can disagree with isTimedOut. The 60L literal
        // makes the multiplication run in long arithmetic.
        long timeout = loader.getCacheMinutes() * 60L * 1000L; // convert minutes to ms
        // Example: 5 cache minutes gives 300000 ms, and 120000 ms elapsed leaves 180000. Once
        // elapsed passes the timeout the difference turns negative and max clamps it to 0.
        long remaining = Math.max(0L, timeout - elapsed);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remaining;
    }

    /**
     * 提供此缓存加载器及其广告位的字符串表示。
     *
     * @return 包含加载器和广告位配置信息的字符串表示。
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // A null position config adds an empty string in place of the virtual position id. Every
        // other part is read directly from the loader and its ad info.
        String format = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getSourceName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getPriorityLevel() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getSortIndex() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getSourceId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getAdInfo().getAdCodeId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                loader.getEcpm() +
                '}' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (loader.getPositionConfig() == null ? "" : loader.getPositionConfig().getVAdPosId()) +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1702374548398L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }
}
