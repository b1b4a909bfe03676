/*
 * Writes diagnostic log lines about ad loading, SDK setup and app configuration through Logger,
 * and only when AppBootstrap2.isDebug() returns true; every public method returns early otherwise.
 * Each method has the same shape. It records a start time and checks the debug gate. It then
 * builds a message from decoded text pieces and its arguments, and picks Logger.info or
 * Logger.error by a condition. Finally it measures the elapsed milliseconds and prints them to
 * standard output if they exceed a fixed threshold. The only shared state is reportedIds, which
 * reportOnce fills lazily so repeated calls with the same ad key log only once, while
 * reportAppState also schedules two delayed checks on the main thread through ThreadPoster.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * All members are static, so callers use the class directly and never need an instance.
 */
public class AdEventReporter2 {

    // Ad keys already logged by reportOnce
    public static HashSet<String> reportedIds;

    /**
     * Wraps param between two decoded fragments and logs it at info level; a null param shows up
     * as the text null through string concatenation rather than throwing.
     */
    public static void logEvent(String param) {
        // The start time is taken before the debug gate so the elapsed-time check can run on both
        // the early-return path and the normal path.
        long start = System.currentTimeMillis();
        // When the gate is off, nothing is logged; only the elapsed-time check runs before
        // returning.
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            // Elapsed milliseconds are printed to standard output only when they exceed this fixed
            // threshold; the same check closes every exit path in this class, including the
            // delayed runnables.
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + param + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs one fixed decoded message at info level and takes no input.
     */
    public static void logDefaultEvent() {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs the event name, and adds the loader's source type when one is available.
     */
    public static void reportLoaderEvent(String event, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String message = StringDecoder.decode(new byte[] {}, new byte[] {}) + event + StringDecoder.decode(new byte[] {}, new byte[] {});
        // A null loader, or a loader whose getAdSource() returns null, is tolerated: the message
        // then ends after the event text. getSourceType is called only when both are present, so
        // neither null case can throw here.
        if (loader == null || loader.getAdSource() == null) {
            message += "";
        } else {
            message += StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getAdSource().getSourceType();
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Chooses the level from init and the privacy policy state. Because || short-circuits,
     * PrivacyPolicyManager.getInstance() is consulted only when init is false.
     */
    public static void reportStatus(boolean init) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Info is used when init is true or the policy is accepted; error is used only when init
        // is false and the policy is not accepted.
        if (init || PrivacyPolicyManager.getInstance().isPolicyAccepted()) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The text and the ad info are logged independently, so a call can produce two lines, one, or
     * none.
     */
    public static void reportDetails(AdReportInfo adInfo, String str) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // TextUtils.isEmpty is true for both null and the empty string, so neither produces a
        // line.
        if (!TextUtils.isEmpty(str)) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + str);
        }
        if (adInfo != null) {
            // Fields are joined in a fixed order: adId, adSource, adStyle, errorMessage; any null
            // field appears as the text null.
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + adInfo.adId + StringDecoder.decode(new byte[] {}, new byte[] {}) + adInfo.adSource + StringDecoder.decode(new byte[] {}, new byte[] {}) + adInfo.adStyle + StringDecoder.decode(new byte[] {}, new byte[] {}) + adInfo.errorMessage);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs the code and text, plus an extra suffix for two specific codes; every other code gets
     * an empty suffix.
     */
    public static void reportCode(int code, String str) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String item = "";
        if (code == 183002) {
            // For code 183002 the middle fragment depends on whether
            // AppBootstrap2.getAppConfig().getPriority() equals 1. For example, priority 1 picks
            // the first fragment, while priority 0 or 2 picks the second.
            item = StringDecoder.decode(new byte[] {}, new byte[] {}) + (AppBootstrap2.getAppConfig().getPriority() == 1 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {})) + StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (code == 183004) {
            item = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + str + item);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Builds one line from posKey, an optional strategy id, and nativeAd, plus at most one
     * classification suffix chosen from substrings of nativeAd.
     */
    public static void reportPosition(String posKey, String nativeAd) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        String item = StringDecoder.decode(new byte[] {}, new byte[] {}) + posKey + StringDecoder.decode(new byte[] {}, new byte[] {});
        // findPositionConfig may return null; the strategy id segment is then left out and the
        // rest of the line is unchanged.
        PositionConfigBean config = AdConfigCache.findPositionConfig(posKey);
        if (config != null) {
            item += StringDecoder.decode(new byte[] {}, new byte[] {}) + config.getStgId();
        }
        item += StringDecoder.decode(new byte[] {}, new byte[] {}) + nativeAd;
        // nativeAd must be non-null because contains is called on it. The branches are tested top
        // to bottom and the first match wins, so a value matching several fragments gets only the
        // earliest suffix. A value matching none gets no suffix.
        if (nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            item += StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) || nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) || nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            item += StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) || nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            item += StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (nativeAd.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            item += StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), item);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Wraps value between two decoded fragments and logs it at info level, in the same way as
     * logEvent.
     */
    public static void reportMessage(String value) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + value + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs a loader's ad key and a target name, but only the first time each key is seen while
     * reportedIds keeps it.
     */
    public static void reportOnce(AbstractAdLoader abstractAdLoader) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // The set is created on the first call that passes the gate, so it stays null for as long
        // as the gate is off.
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
        }
        // A null loader logs nothing, although the set has already been created by this point.
        if (abstractAdLoader != null) {
            // The key is added before logging, so a second call with the same key returns here.
            // For example, the first call with key A logs, and the next call with A exits at this
            // check.
            if (reportedIds.contains(abstractAdLoader.getAdKey())) {
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548457L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return;
            } else {
                reportedIds.add(abstractAdLoader.getAdKey());
                // The platform lookup is keyed by the same ad key. If it returns null, the log
                // line falls back to the loader's getExtra() value.
                AdPlatformRegistry.PlatformInfo platform = AdPlatformRegistry.loadPlatformInfo(abstractAdLoader.getAdKey());
                Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + abstractAdLoader.getAdKey() + StringDecoder.decode(new byte[] {}, new byte[] {}) + (platform != null ? platform.getTargetName() : abstractAdLoader.getExtra()));
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Uses the same message shape for both outcomes; only the level differs, with info for true
     * and error for false.
     */
    public static void reportResult(String adKey, boolean status) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (status) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * On success, the line includes the OAID read from AppBootstrap2.getCache(); on failure, it
     * logs an error with no identifier.
     */
    public static void reportSdkState(boolean result) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (result) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + AppBootstrap2.getCache().getOaid());
        } else {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Picks a header for six known report types; any other type gets an empty header, so the line
     * shows only the number. The level then comes from the two flags.
     */
    public static void reportTypedEvent(int reportType, String tips, boolean reported, boolean callback) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // head starts empty so that unknown types still concatenate cleanly instead of adding the
        // text null.
        String head = "";
        if (5 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (6 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (7 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (10 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (10029 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (10030 == reportType) {
            head = StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        // reported takes priority over callback: info is used only when reported is false and
        // callback is true. For example, type 6 with reported false and callback true logs at
        // info, while reported true logs at error whatever callback holds.
        if (reported) {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + reportType + head + StringDecoder.decode(new byte[] {}, new byte[] {}) + tips + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else if (callback) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + reportType + head + StringDecoder.decode(new byte[] {}, new byte[] {}) + tips + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + reportType + head + StringDecoder.decode(new byte[] {}, new byte[] {}) + tips + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs a summary of adConfig and device identifiers, then posts two delayed checks. A null
     * adConfig returns before anything is logged or posted.
     */
    public static void reportAppState(AdConfig2 adConfig) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        if (adConfig == null) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // tips combines two independent fragments: one chosen by priority equal to 1, and one
        // chosen by debug mode.
        String tips = StringDecoder.decode(new byte[] {}, new byte[] {}) + (adConfig.getPriority() == 1 ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {})) + (adConfig.isDebugMode() ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Info is used only for priority 1 with debug mode off. Every other combination, such as
        // priority 1 with debug mode on, or priority 2 with it off, logs at error with an extra
        // suffix.
        if (adConfig.getPriority() == 1 && !adConfig.isDebugMode()) {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), tips);
        } else {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), tips + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        String channelNotify = AppBootstrap2.getChannelName();
        // equals is called on the decoded string, so a null channel name does not throw here. The
        // trailing fragment is added unless the channel equals that decoded reference.
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adConfig.getPackageTag() + StringDecoder.decode(new byte[] {}, new byte[] {}) + channelNotify + (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(channelNotify) ? "" : StringDecoder.decode(new byte[] {}, new byte[] {})));
        // The enabled flag only selects which fragment is appended; it does not change the level.
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + (adConfig.isEnabled() ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {})));
        String uuIdNotify = AppBootstrap2.getUuid(AppBootstrap2.getApplication());
        String androidIdNotify = DeviceInfo3.getAndroidId(AppBootstrap2.getApplication());
        // uuIdNotify must be non-null because equals is called on it. A mismatch logs both values
        // at error, and a match logs the single value at info.
        if (!uuIdNotify.equals(androidIdNotify)) {
            Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + uuIdNotify + StringDecoder.decode(new byte[] {}, new byte[] {}) + androidIdNotify + StringDecoder.decode(new byte[] {}, new byte[] {}));
        } else {
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + uuIdNotify);
        }
        // Runs on the main thread after 5000 ms. It logs an error only when
        // StandardCheckManager.isItemEnabled(0) is false at that moment. The runnable has no debug
        // check of its own; it relies on having been posted only after the gate passed.
        ThreadPoster.postDelayedMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (StandardCheckManager.isItemEnabled(0)) {
                    long cost = System.currentTimeMillis() - start;
                    if (cost > 1702374548457L) {
                        System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548457L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, 5000L);
        // Runs on the main thread after 60000 ms and logs an error if AdPreloadManager reports
        // that preloading has not started by then; otherwise it stays silent.
        ThreadPoster.postDelayedMain(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (!AdPreloadManager.getInstance().isPreloadStarted()) {
                    Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                long cost = System.currentTimeMillis() - start;
                if (cost > 1702374548457L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        }, 60000L);
        // This elapsed time covers only the synchronous work, because the two runnables above were
        // only posted, not run.
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Logs the ad key, and when pageInfo is non-null also its page count and title; a null
     * pageInfo adds an empty string rather than the text null.
     */
    public static void reportAdItem(String adKey, PageInfo pageInfo) {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.isDebug()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1702374548457L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + adKey + StringDecoder.decode(new byte[] {}, new byte[] {}) + (pageInfo != null ? StringDecoder.decode(new byte[] {}, new byte[] {}) + pageInfo.getPages() + StringDecoder.decode(new byte[] {}, new byte[] {}) + pageInfo.getTitle() : ""));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548457L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
