/*
 * Decides, once an ad's revenue is known, whether to start an extra round of ad preloads driven by
 * per-platform risk parameters fetched from the server. requestAds checks a single static loading
 * flag and requires the price to reach a risk eCPM threshold; then fetchAbnormalParams sends a
 * signed request and hands the parsed platform list to a callback. That callback keys the list by
 * lower-cased platform name and scans four cached loader queue groups through selectLoaders to
 * collect matching loaders. It passes them to loadSelected, which runs each one through
 * canShowLoader before loadAd starts a fresh load for its position. The loading flag is cleared
 * when the price check fails, when the parameter list is null or empty, and after the selected
 * loaders have been handled.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.yao.guang.adcore.ad.data.AbnormalParamResp;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All members are static, so one loading flag is shared by every caller in the process.
 */
public class AbnormalParamLoader {

    /**
     * Becomes true once a run passes the first check and stays true until that run's callback
     * finishes or its price check returns. A second call inside that window logs and returns
     * without sending any request.
     */
    private static final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 广告数据拉取后，是否要再请求一次广告，用于拉取异常参数中是否已经满足
     *
     * @param context 上下文
     * @param price   当前广告收益
     */
    public static void requestAds(final Context context, final double price) {
        long startTime = System.currentTimeMillis();
        // A run already in flight wins: this call does nothing and leaves the flag alone, so the
        // earlier run still owns it.
        if (loading.get()) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Set before the threshold is read and the request is sent, so calls that arrive while the
        // request is pending are turned away by the check above.
        loading.set(true);
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fallback threshold used when no strategy settings are available. A non-null settings
        // object replaces it even when its value is zero, and then any non-negative price passes.
        double riskEcpm = 500;
        AdStrategy.ThresholdSettings thresholdSettings = AdConfigManager3.getInstance().getAdStrategy();
        if (thresholdSettings != null) {
            riskEcpm = thresholdSettings.riskEcpm;
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
        }

        // Only revenue at or above the threshold triggers the extra round. With the default of
        // 500, a price of 499.9 returns here and clears the flag, while a price of exactly 500
        // goes on to the request.
        if (price < riskEcpm) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + riskEcpm);
            loading.set(false);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548391L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The lambda is called from the request's success or error listener rather than inline
        // here, and the loading flag stays set until it runs.
        fetchAbnormalParams(abnormalParams -> {
            long callbackStart = System.currentTimeMillis();
            // A failed request, an unparsable body and an empty platform list all arrive here as
            // null or empty, and each ends the run without preloading.
            if (abnormalParams == null || abnormalParams.size() < 1) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                loading.set(false);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548392L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Keys are lower-cased platform names, so the lookups in selectLoaders, which
            // lower-case the loader's source type, match regardless of letter case.
            ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap = toPlatformMap(abnormalParams);
            if (AppBootstrap2.isDebug()) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(platformMap));
            }

            // The four scans below share this one map, in this order. If a loader id matches in
            // more than one queue group, the loader from the last matching scan is kept, because
            // put replaces the earlier entry.
            ArrayMap<String, AdLoader> selectedLoaders = new ArrayMap<>();
            selectLoaders(AdLoaderCache2.getReporter().getAdQueues(), platformMap, selectedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            selectLoaders(AdLoaderCache2.getDefaultEventLogger().getAdQueues(), platformMap, selectedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            selectLoaders(AdLoaderCache2.getConfigProvider().getAdQueues(), platformMap, selectedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));
            selectLoaders(AdLoaderCache2.getTracker().getAdQueues(), platformMap, selectedLoaders, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // loadSelected runs inside the callback, so the flag below is cleared only after every
            // selected loader has been checked and handed to loadAd.
            loadSelected(context, selectedLoaders);
            loading.set(false);
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1702374548392L) {
                System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks every sorted set in one queue group and adds each loader that passes all the filters
     * to selectedLoaders, keyed by loader id; flag only labels the log lines. To pass, a loader's
     * platform must be in platformMap, its ad id and position type must be allowed, its eCPM must
     * beat the platform's, and it must not bid unless the platform includes bidding.
     */
    private static void selectLoaders(Collection<? extends SortedSet<CachedAdLoader>> sortedSetCollection, ArrayMap<String, AbnormalParamResp.AbnormalParam> platformMap, ArrayMap<String, AdLoader> selectedLoaders, String flag) {
        long startTime = System.currentTimeMillis();
        // A null or empty group only logs and adds nothing. Null sets, null entries and entries
        // without a loader are skipped further down.
        if (sortedSetCollection == null || sortedSetCollection.isEmpty()) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (SortedSet<CachedAdLoader> priorityLoaders : sortedSetCollection) {
            if (priorityLoaders == null) {
                continue;
            }
            for (CachedAdLoader priorityLoader : priorityLoaders) {
                if (priorityLoader == null) {
                    continue;
                }
                AdLoader adLoader = priorityLoader.loader;
                if (adLoader == null) {
                    continue;
                }
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityLoader.toString());
                // A loader without an ad source falls back to a decoded default platform name,
                // which is lower-cased for the lookup like any other name.
                String platform = adLoader.getAdSource() != null ? adLoader.getAdSource().getSourceType() : StringDecoder.decode(new byte[]{}, new byte[]{});
                if (!platformMap.containsKey(platform.toLowerCase())) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformMap.keySet().toString());
                    continue;
                }
                AbnormalParamResp.AbnormalParam abnormalParam = platformMap.get(platform.toLowerCase());
                if (abnormalParam == null) {
                    continue;
                }
                // The ad id passes when the platform's id list holds either a fixed decoded marker
                // value or the loader's own ad id; a list with neither rejects the loader.
                if (!abnormalParam.getAdIds().contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !abnormalParam.getAdIds().contains(adLoader.getAdId())) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdId());
                    continue;
                }
                // A -99 in the position type list lets every position type through; otherwise the
                // loader's own position type must be listed. For example, a list of [2, 5] accepts
                // type 5 but rejects type 3.
                if (!abnormalParam.getAdPosTypes().contains(-99) && !abnormalParam.getAdPosTypes().contains(adLoader.getAdPosType())) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPosType());
                    continue;
                }
                // Only loaders priced strictly above the platform's eCPM go on. With a platform
                // eCPM of 300, a loader at 300 is dropped and a loader at 301 is kept.
                if (abnormalParam.getEcpm() >= adLoader.getEcpm()) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getEcpm()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + abnormalParam.getEcpm());
                    continue;
                }
                // When the platform excludes bidding, a loader that bids on either the client or
                // the server side is dropped. When it includes bidding, bidding and non-bidding
                // loaders both pass.
                if (!abnormalParam.isIncludeBid() && (adLoader.isClientBidding() || adLoader.isServerBidding())) {
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    continue;
                }
                String loaderId;
                // The map key falls back to the position id when the loader id is null or empty,
                // so two id-less loaders in the same position collapse into one entry.
                if (TextUtils.isEmpty(adLoader.getLoaderId())) {
                    loaderId = adLoader.getPositionId();
                } else {
                    loaderId = adLoader.getLoaderId();
                }
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flag
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderId);
                // The preload flag is set on the loader object itself at selection time, before
                // canShowLoader decides whether it is loaded, so it stays set even for loaders
                // that are later refused.
                adLoader.setPreload(true);
                selectedLoaders.put(loaderId, adLoader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts a load only for selected loaders that pass canShowLoader; null or empty input does
     * nothing.
     */
    private static void loadSelected(Context context, ArrayMap<String, AdLoader> selectedLoaders) {
        long startTime = System.currentTimeMillis();
        if (selectedLoaders == null || selectedLoaders.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Iteration follows ArrayMap's internal key order, which is by key hash, not the order in
        // which loaders were selected.
        for (String loaderId : selectedLoaders.keySet()) {
            AdLoader loader = selectedLoaders.get(loaderId);
            if (loader != null && canShowLoader(loader)) {
                loadAd(context, loader);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 是否可以进行预加载
     */
    private static boolean canShowLoader(AdLoader loader) {
        // Runs its checks in a fixed order and returns false at the first one that applies, so
        // later checks are never reached for a loader that is already refused. It returns true
        // only when none of them applies.
        long startTime = System.currentTimeMillis();
        // A loader without a load manager cannot be tested against any of the rules below, so it
        // is refused.
        if (loader == null || loader.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        AdLoadManager2 adLoadManager = loader.getLoadManager();
        //当前广告请求是否在合理间隔内
        if (adLoadManager.isInRequestInterval()) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //当前广告平台是否被代码限制请求
        if (loader.item != null && new PlatformFilter().shouldBlock(loader.item)) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //当前广告平台是否被策略限制请求
        if (adLoadManager.isStrategyDisabled()) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //广告所在广告位是否被上报风险控制限制请求
        if (AdLoaderCache2.getReporter().getCachedLoader(adLoadManager.getPositionKey()) != null) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //广告所在广告位是否被日志上报风险控制限制请求
        boolean ignoreGlobalControl = adLoadManager.getStatsTracker() != null && adLoadManager.getStatsTracker().isEnabled();
        if (!ignoreGlobalControl && AdLoaderCache2.getDefaultEventLogger().peekLoader(adLoadManager.getRequestIndexText()) != null) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //广告所在广告位是否被广告配置风险控制限制请求
        if (AdLoaderCache2.getConfigProvider().isLoaderAvailable(adLoadManager.getRetryCount(), adLoadManager.getPositionId(), adLoadManager.getOverrideId())) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        //广告所在广告位是否被打点风险控制限制请求
        if (AdLoaderCache2.getTracker().findByIndex(adLoadManager.getRequestIndexString()) != null) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private static void loadAd(final Context context, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // Returns without loading when either the context or the loader is null.
        if (context == null || adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548392L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Starts a fresh load for the loader's position instead of reusing the loader itself. A
        // new TextHolder wraps the position id, and a new AdLoadManager2 built on it reloads
        // everything for that position.
        TextHolder adRequestTask = new TextHolder(adLoader.getPositionId());
        new AdLoadManager2(context, adRequestTask).reloadAll();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a signed URL and sends the request. The observer receives the parsed risk platform
     * list on success, or null on error or when the body yields no response object.
     */
    private static void fetchAbnormalParams(final Observer<List<AbnormalParamResp.AbnormalParam>> observer) {
        long startTime = System.currentTimeMillis();
        // The secret used for signing depends on the SDK mode: mode 0 selects one key, and any
        // other mode selects the other.
        String secretKey = ModuleRegistry.getInstance(SdkConfig2.class).getMode() == 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});

        String url = DeviceReportBuilder.buildSignedKey(secretKey,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Method code 1 matches Volley's POST constant. The DefaultRetryPolicy gives a 15 second
        // first timeout and 3 retries, and a multiplier of 1 doubles the timeout on each retry, so
        // the attempts wait 15, 30, 60 and then 120 seconds.
        ApiRequest3 request = ApiRequest3.builder(AppBootstrap2.getApplication())
                .setUrl(url)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    List<AbnormalParamResp.AbnormalParam> abnormalParams = null;
                    if (response != null) {
                        if (AppBootstrap2.isDebug()) {
                            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                        }
                        // The body is parsed from its string form into AbnormalParamResp with
                        // fastjson. A null response or a null parse result leaves the list null,
                        // which the callback in requestAds treats like an empty list.
                        AbnormalParamResp resp = JSON.parseObject(response.toString(), AbnormalParamResp.class);
                        if (resp != null) {
                            abnormalParams = resp.getRiskPlatforms();
                        }
                    }
                    if (observer != null) {
                        // The list from getRiskPlatforms is passed on as returned, so a null from
                        // it also reaches the callback as null.
                        observer.onChanged(abnormalParams);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548392L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long callbackStart = System.currentTimeMillis();
                    //取不到风控数据时，默认为不用预加载
                    if (observer != null) {
                        observer.onChanged(null);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548392L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setMethod(1)
                .setRetryPolicy(new DefaultRetryPolicy(15000, 3, 1f))
                .build();
        request.execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548391L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Indexes the list by lower-cased platform name. When two entries share a platform in any
     * letter case, the later one in the list replaces the earlier one.
     */
    private static ArrayMap<String, AbnormalParamResp.AbnormalParam> toPlatformMap(List<AbnormalParamResp.AbnormalParam> originParams) {
        long startTime = System.currentTimeMillis();
        ArrayMap<String, AbnormalParamResp.AbnormalParam> params = new ArrayMap<>();
        for (AbnormalParamResp.AbnormalParam param : originParams) {
            params.put(param.getPlatform().toLowerCase(), param);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548392L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }
}
