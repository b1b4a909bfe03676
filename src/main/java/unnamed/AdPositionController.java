/*
 * Tracks one ad position's load attempt and reports it: startLoad begins a round, onLoaderSuccess
 * or onAdResult ends it, and each stage writes prices, tokens, uptimes and chain codes into one
 * shared AdMeta that EventReporter4.uploadBean sends. The token in that AdMeta, set by loadConfig
 * from EventReporter4.getDeviceIdentifier, gates most reporting: startLoad and both result
 * callbacks return early while it is null. Two flags coordinate the calls: configReady records
 * that the token was fetched this round, and requesting marks a load in flight. handleResult
 * clears both once a result is reported, so the next round fetches the token again. resolveChain
 * and findChainResult turn the loader chain into the integer codes stored as load, result and
 * final chain codes.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance per position id; its AdMeta is reused across rounds, so any field a later round
 * does not rewrite keeps its earlier value until reset clears it.
 */
public class AdPositionController {

    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int MODE_DEFAULT = 0;
    /**
     * MODE_FORCE makes applyLoadMode fetch a token through onCachedAd when none is held;
     * MODE_DEFAULT does nothing after the initialisation check.
     */
    public static final int MODE_FORCE = 1;

    private final String positionId;
    /**
     * The single report object that every method mutates and uploads in place; getState hands out
     * this same instance.
     */
    private final AdMeta state;
    /**
     * Set once the token has been fetched for the current round and cleared by handleResult after
     * a reported result; startLoad flips it with compareAndSet, so only the caller that changes it
     * from false calls loadConfig there.
     */
    private final AtomicBoolean configReady;
    /**
     * Set by startLoad only after its token and ad-type checks pass, and cleared by handleResult;
     * ensureReady starts a new load whenever it is false.
     */
    private final AtomicBoolean requesting;
    /**
     * Uptime of the first trackRequest since construction or reset; null means none has been
     * tracked yet.
     */
    private Long firstUptime;

    public AdPositionController(String positionId) {
        this.positionId = positionId;
        this.state = new AdMeta();
        this.state.setPositionId(positionId);
        this.configReady = new AtomicBoolean(false);
        this.requesting = new AtomicBoolean(false);
    }

    /**
     * Starts a round: ensures a token, fills cached-price fields from the token cache, sets the
     * load type and load chain code, fetches the token once per round and uploads the state.
     */
    public void startLoad(AdLoadManager2 askInfo) {
        long startTime = System.currentTimeMillis();

        AdLoader adLoader = askInfo.getActiveLoader();
        AdViewModel basicAdPos = askInfo.getStatsTracker();
        // This local is the holder's ad type, not the position id field; it keys the token cache
        // below and is empty when there is no holder, which ends the load.
        String positionId = askInfo.getHolder() != null
                ? askInfo.getHolder().getAdType() : "";
        String loadPositionId = extractSlotKey(basicAdPos);
        // Runs before the null check so the first call of a round can obtain a token through
        // onCachedAd.
        applyLoadMode(MODE_FORCE, loadPositionId);
        // The token stays null when the app config is missing or uninitialised, or when stopReport
        // is on, because onCachedAd then returns before loadConfig.
        if (state.getToken() == null) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        if (TextUtils.isEmpty(positionId)) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Set only after both early returns, so a load that never started still looks idle to
        // ensureReady.
        this.requesting.set(true);

        // Uptime, not wall time, because the interval below subtracts cachedAdTime, which
        // onCachedAd also records as uptime.
        long uptimeMillis = SystemClock.uptimeMillis();
        state.setStartTime(uptimeMillis);
        // Only the first start since reset is kept; later rounds overwrite startTime alone.
        if (state.getFirstStartTime() == null)
            state.setFirstStartTime(uptimeMillis);

        // With onCachedAd at uptime 5000 and this call at 5300, interval is 300.
        long interval = state.getStartTime() - state.getCachedAdTime();
        long crossLen = state.getCrossLength();
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + interval + StringDecoder.decode(new byte[]{}, new byte[]{}) + crossLen);
        // The entry is fetched or created under the ad type; only a payload with a non-empty token
        // counts as a cached bid.
        ItemRecord tokenCacheInfo = askInfo.getOrCreateEntry(positionId).getPayload();
        if (tokenCacheInfo != null && !TextUtils.isEmpty(tokenCacheInfo.getToken())) {
            state.setEcpm(tokenCacheInfo.getEcpm());
            state.setBidEcpm(tokenCacheInfo.getBidEcpm());
            state.setCachedEcpm(tokenCacheInfo.getPrice());
            state.setCachedToken(tokenCacheInfo.getToken());
            state.setCachedSource(tokenCacheInfo.getSource());
        } else if (state.getStrategyMode() == 1) {
            state.setCachedEcpm(-1.0);
            state.setCachedToken("");
            state.setCachedSource("");
        } else {
            state.setCachedEcpm(0.0);
        }

        // Cleared every round; only a cached load that has an active loader sets it back to true.
        state.setLoaderReady(false);

        // A cached load skips the chain walk: load type 4 with a loader, 3 without, and chain code
        // -2, the same code resolveChain gives for an already loaded node.
        if (askInfo.isCached()) {
            if (adLoader != null) {
                state.setLoaderReady(true);
                state.setLoadType(4);
            } else {
                state.setLoadType(3);
            }
            state.setLoadChainCode(-2);
        } else {
            long intervalResolve = System.currentTimeMillis();
            // Otherwise the code comes from walking the holder chain, for example -1 when there is
            // no holder.
            state.setLoadChainCode(resolveChain(askInfo.getHolder()));
            intervalResolve = System.currentTimeMillis() - intervalResolve;
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getLoadType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + intervalResolve + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Keeps the load info of the first round since reset.
        if (state.getFirstLoadInfo() == null)
            state.setFirstLoadInfo(state.getLoadInfo());
        // When ensureReady has already called loadConfig, the flag is true and this step is
        // skipped.
        if (configReady.compareAndSet(false, true)) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadConfig();
        }
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uploads the start-of-round state even if the token cache lookup found nothing.
        EventReporter4.uploadBean(state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Records a failed load, or a finished one without a success flag, then hands off to
     * handleResult.
     */
    public void onAdResult(AdLoadManager2 askInfo, AdLoader adLoader, PageInfo adError) {
        long startTime = System.currentTimeMillis();

        // Code 701 exits before anything is recorded, so nothing is uploaded and requesting stays
        // set.
        if (adError != null && adError.getPages() == 701) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // A null token means startLoad never got one this round, so there is no report to
        // complete.
        if (state.getToken() == null || AppBootstrap2.getAppConfig().stopReport()) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Prices from the loader replace those copied from the token cache in startLoad.
        if (adLoader != null) {
            state.setEcpm(adLoader.getItemRecord().getEcpm());
            state.setBidEcpm(adLoader.getItemRecord().getBidEcpm());
        }
        state.setSuccess(false);
        // With a null error the failure code and message keep their previous values.
        if (adError != null) {
            state.setFailCode(adError.getPages());
            state.setFailMessage(adError.getTitle());
        }

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        handleResult(askInfo);


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Records a successful load and hands off to handleResult.
     */
    public void onLoaderSuccess(AdLoadManager2 askInfo, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        if (state.getToken() == null || AppBootstrap2.getAppConfig().stopReport()) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (adLoader != null) {
            state.setEcpm(adLoader.getItemRecord().getEcpm());
            state.setBidEcpm(adLoader.getItemRecord().getBidEcpm());
        }
        // Failure fields are cleared so an earlier failure is not reported again and
        // handleResult's code 500 check cannot match.
        state.setSuccess(true);
        state.setFailCode(0);
        state.setSubCode(0);
        state.setHttpStatus(200);
        state.setFailMessage("");

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        handleResult(askInfo);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike the result callbacks, this path checks neither the token nor stopReport, and leaves
     * requesting and configReady unchanged.
     */
    public void recordChain(AdLoaderChain2 chain) {
        long startTime = System.currentTimeMillis();

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveChain(chain);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With MODE_DEFAULT, applyLoadMode does no work beyond its initialisation check, so this call
     * only logs.
     */
    public void onLoadFailed(String slotKey) {
        long startTime = System.currentTimeMillis();

        applyLoadMode(MODE_DEFAULT, slotKey);
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the token on every call and marks the round ready, so calls from ensureReady and
     * onCachedAd also stop startLoad from fetching again.
     */
    private void loadConfig() {
        long startTime = System.currentTimeMillis();

        state.setToken(EventReporter4.getDeviceIdentifier());

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state.getToken());
        configReady.set(true);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Notes a request for posId, starting a load first if none is in flight, and remembers the
     * uptime of the first request.
     */
    public void trackRequest(AdLoadManager2 askInfo, String posId, String reqType) {
        long startTime = System.currentTimeMillis();

        if (AppBootstrap2.getAppConfig().stopReport()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // This can run a whole startLoad, including an upload, before the timing below.
        ensureReady(askInfo);
        // Only the first call since construction or reset stores its uptime; later calls log the
        // current uptime beside it.
        if (firstUptime == null) {
            long uptimeMillis = SystemClock.uptimeMillis();
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + reqType + StringDecoder.decode(new byte[]{}, new byte[]{}) + uptimeMillis);
            firstUptime = uptimeMillis;
        } else {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reqType
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + SystemClock.uptimeMillis() + StringDecoder.decode(new byte[]{}, new byte[]{}) + firstUptime);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before any trackRequest the current uptime is returned but not stored, so repeated calls
     * give growing values.
     */
    public long getFirstRequestTime(String reason) {
        long startTime = System.currentTimeMillis();

        Long first = this.firstUptime;
        long longValue = first != null ? first : SystemClock.uptimeMillis();


        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + longValue);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return longValue;
    }

    /**
     * A null item or an empty key leaves the stored id alone; otherwise the stored id ends up
     * equal to the key.
     */
    public void updateAutoStrategyId(ConfigResolver.ResolvedResult item) {
        long startTime = System.currentTimeMillis();

        String strategyId = item != null ? item.key : null;
        if (TextUtils.isEmpty(strategyId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        String old = state.getAutoStrategyId();
        if (TextUtils.isEmpty(old) || !strategyId.equals(old)) {
            state.setAutoStrategyId(strategyId);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * bean must be non-null, since its getters are called unconditionally; the position id written
     * back comes from the constructor, not from bean.
     */
    public void saveConfig(PositionConfigBean bean, String source) {
        long startTime = System.currentTimeMillis();

        state.setPositionId(positionId);
        state.setPositionName(bean.getAdPosName());
        state.setPositionType(bean.getAdPositionType());
        state.setPositionTypeName(bean.getAdPositionTypeName());
        state.setVirtualPositionId(bean.getVAdPosId());
        state.setVirtualPositionName(bean.getVadPosName());
        state.setStrategyGroupId(bean.getStgId());
        state.setStrategyGroupName(bean.getStgName());
        state.setCrowdId(bean.getCrowdId());
        state.setConfigSource(source);
        PositionConfigBean.PositionConfigItem lastItem;
        // Only the last entry counts: with three entries, index 2 supplies the priority; a null or
        // empty list gives 0.
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
            lastItem = bean.getAdConfig().get(bean.getAdConfig().size() - 1);
        } else {
            lastItem = null;
        }
        int priority = lastItem != null ? lastItem.getPriorityS() : 0;
        state.setLastPriority(priority);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Marks auto strategy mode and sets load type 1 when the bean has config entries, 2 when it
     * has none.
     */
    public void applyAutoStrategy(PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();

        // Mode 1 changes startLoad's fallback when the token cache is empty, as described there.
        state.setStrategyMode(1);
        state.setAutoStrategyId(bean.getAutoStrategyId());
        state.setAutoStrategyType(bean.getAutoStrategyType());
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0)
            setStrategyAuto();
        else
            setStrategyManual();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same as applyAutoStrategy except that it stores strategy mode 0.
     */
    public void applyManualConfig(PositionConfigBean bean) {
        long startTime = System.currentTimeMillis();

        state.setStrategyMode(0);
        state.setAutoStrategyId(bean.getAutoStrategyId());
        state.setAutoStrategyType(bean.getAutoStrategyType());
        if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0)
            setStrategyAuto();
        else
            setStrategyManual();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Makes sure a token exists and a load is in flight: with both flags true it does nothing;
     * with no token it fetches one; in either other case it then calls startLoad.
     */
    private void ensureReady(AdLoadManager2 askInfo) {
        long startTime = System.currentTimeMillis();

        boolean ready = configReady.get();
        boolean reqNow = requesting.get();
        if (!ready || !reqNow) {
            if (!ready) {
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadConfig sets configReady here, so the startLoad that follows skips its own
                // fetch.
                loadConfig();
            } else {
                Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            prepareRequest(askInfo);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Thin wrapper that logs and delegates to startLoad, which may still return early without
     * marking a request.
     */
    private void prepareRequest(AdLoadManager2 askInfo) {
        long startTime = System.currentTimeMillis();

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startLoad(askInfo);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view model gives a null slot key, which onCachedAd ignores.
     */
    private String extractSlotKey(AdViewModel positionConfig) {
        long startTime = System.currentTimeMillis();

        String slotKey = positionConfig != null ? positionConfig.getAdSlotId() : null;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return slotKey;
    }

    /**
     * Does nothing until the app config exists and initialisation is done; then, in force mode,
     * fetches a token only when none is held.
     */
    private void applyLoadMode(int mode, String slotKey) {
        long startTime = System.currentTimeMillis();

        AdConfig2 appConfig = AppBootstrap2.getAppConfig();
        if (appConfig == null || !AppBootstrap2.isInitialized()) {

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (mode == MODE_FORCE) {
            if (TextUtils.isEmpty(state.getToken())) {
                onCachedAd(slotKey);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the node it is given, unchanged; both chain walks pass through it first.
     */
    private AdLoaderChain2 unwrapAd(AdLoaderChain2 ad) {
        long startTime = System.currentTimeMillis();


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ad;
    }

    // Walks the loader chain and returns the code of the node that decided the load
    private int resolveChain(AdLoaderChain2 firstAd) {
        long startTime = System.currentTimeMillis();


        Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Only read when the walk runs off the end through an empty node, and it is set to -2 just
        // before that happens.
        int emptyResult = -1;
        if (firstAd == null) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        }

        AdLoaderChain2 currentAd = unwrapAd(firstAd);
        // Default result: it is returned for a loaded node, for an unfinished last node, and for a
        // finished bidding node with no head loader.
        int i = -2;
        if (currentAd == null) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -2;
        }
        while (true) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAd.getPriority());
            boolean loaded = currentAd.getLoaded();
            boolean ignored = currentAd.isChainEmpty();
            // A loaded node ends the walk with -2, matching the code startLoad stores for a cached
            // load.
            if (loaded) {
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentAd.getPriority());
                break;
            }
            // Empty nodes are skipped; when the last one is empty, the walk ends with -2.
            if (ignored) {
                if (currentAd.getNextChain() == null) {
                    Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    emptyResult = -2;
                }
                currentAd = currentAd.getNextChain();
            } else {
                boolean idle = currentAd.isAllFinished();
                // Bidding is read from the first node, so an exhausted node anywhere in a bidding
                // chain, or any exhausted fallback node, gives 0.
                if (currentAd.isExhausted() && (firstAd.bidding || (currentAd instanceof FallbackAdNode))) {
                    i = 0;
                    Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + "0");
                    break;
                }
                // A finished node gives its priority, or, for a bidding node, the index of its
                // head loader.
                if (idle) {
                    if (!currentAd.bidding) {
                        i = currentAd.getPriority();
                        Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                        break;
                    }
                    AdLoader loader = currentAd.headLoader;
                    if (loader != null) {
                        i = loader.getIndex();
                    }
                    Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    break;
                }
                // An unfinished last node stops the walk with the default -2.
                if (currentAd.getNextChain() == null) {
                    Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                currentAd = currentAd.getNextChain();
            }
            // The pointer only becomes null through the empty-node branch above.
            if (currentAd == null) {
                i = emptyResult;
                break;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * Finds the priority of the node that showed or loaded an ad; -1 for no chain, an empty first
     * node, an exhausted last node or no match, and -2 when unwrapping yields nothing.
     */
    public int findChainResult(AdLoaderChain2 ad) {
        long startTime = System.currentTimeMillis();

        Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int i = -1;
        if (ad == null) {

            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        }
        AdLoaderChain2 unwrapAd = unwrapAd(ad);
        if (unwrapAd == null) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -2;
        }
        if (unwrapAd.isChainEmpty()) {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return -1;
        }
        do {
            Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + unwrapAd.getPriority());
            // The shown check comes first, so a shown last node still reports its priority even
            // when it is exhausted.
            if ((unwrapAd.headLoader != null && unwrapAd.headLoader.isShown())) {
                i = unwrapAd.getPriority();
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                break;
            }
            boolean isLast = unwrapAd.getNextChain() == null;
            boolean timeout = unwrapAd.isExhausted();
            if (isLast && timeout) {
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548419L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return -1;
            }
            // A loaded node that is not yet shown also counts; for example, priority 1 not shown
            // or loaded followed by a loaded priority 2 gives 2.
            if (unwrapAd.getLoaded()) {
                i = unwrapAd.getPriority();
                Logger.verbose(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                break;
            }
            unwrapAd = unwrapAd.getNextChain();
        } while (unwrapAd != null);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return i;
    }

    /**
     * Clears per-round report fields and restarts first-request tracking; the token and both flags
     * are left as they are.
     */
    public void reset() {
        long startTime = System.currentTimeMillis();

        state.setExpireTime(0L);
        firstUptime = null;
        // Mode 2 is neither of the values applyAutoStrategy and applyManualConfig store, so
        // startLoad zeroes the cached price until one of them runs.
        state.setStrategyMode(2);
        state.setFirstLoadInfo(null);
        state.setFirstStartTime(null);
        state.setResultChainCode(-1);
        state.setEcpm(0.0D);
        state.setBidEcpm(0.0D);
        state.setCachedEcpm(-1.0);
        state.setCachedSource("");
        state.setCachedToken("");
        state.setLoadType(0);


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setExpireTime(long expireTime) {
        long startTime = System.currentTimeMillis();

        state.setExpireTime(expireTime);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load type 1; startLoad later overwrites it with 3 or 4 for cached loads.
     */
    public void setStrategyAuto() {
        long startTime = System.currentTimeMillis();

        state.setLoadType(1);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Load type 2; applyAutoStrategy and applyManualConfig pick it when the bean has no config
     * entries.
     */
    public void setStrategyManual() {
        long startTime = System.currentTimeMillis();

        state.setLoadType(2);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the slot key, stamps the cache uptime, fetches the token and uploads, unless
     * stopReport is on.
     */
    public void onCachedAd(String slotKey) {
        long startTime = System.currentTimeMillis();

        // An empty key keeps the slot key from an earlier call.
        if (!TextUtils.isEmpty(slotKey)) {
            state.setSlotKey(slotKey);
        }
        // The slot key is stored before this check, so it is kept even when reporting is off.
        if (AppBootstrap2.getAppConfig().stopReport()) {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548419L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // startLoad subtracts this uptime from its own start uptime to get the logged interval.
        state.setCachedAdTime(SystemClock.uptimeMillis());

        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadConfig();
        EventReporter4.uploadBean(state);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Null until loadConfig has run for this instance.
     */
    public String getCurrentToken() {
        long startTime = System.currentTimeMillis();

        String token = state.getToken();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return token;
    }

    /**
     * Returns the live object, so callers see later changes and their own changes reach the next
     * upload.
     */
    public AdMeta getState() {
        long startTime = System.currentTimeMillis();

        AdMeta current = this.state;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    /**
     * Stores the result chain code and, unless the result is held back, clears both flags and
     * uploads the final chain code.
     */
    private void handleResult(AdLoadManager2 askInfo) {
        long startTime = System.currentTimeMillis();


        boolean shouldReport = true;
        // A 500 status with an unhandled cache node waits for the other thread to finish
        if (state.getFailCode() == 500) {
            String cacheKey = state.getCacheKey();
            if (!TextUtils.isEmpty(cacheKey)) {
                CacheRecord adCacheNode = askInfo.getOrCreateEntry(cacheKey);
                // Only the first code 500 result for a cache key is held back: it marks the entry
                // loaded, so the next such result for that key is reported.
                if (!adCacheNode.isLoaded()) {
                    adCacheNode.setLoaded(true);
                    shouldReport = false;
                }
            }
        }
        // Computed even when the result is held back, so a later report carries an up-to-date
        // code.
        state.setResultChainCode(resolveChain(askInfo.getHolder()));
        if (shouldReport) {
            // Clearing both flags lets the next startLoad fetch a fresh token and lets ensureReady
            // begin a new load.
            requesting.set(false);
            configReady.set(false);
            saveChain(askInfo.getHolder());
        } else {
            Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores findChainResult's code for chain and uploads the whole state without checking the
     * token.
     */
    private void saveChain(AdLoaderChain2 chain) {
        long startTime = System.currentTimeMillis();

        state.setFinalChainCode(findChainResult(chain));
        Logger.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        EventReporter4.uploadBean(state);


        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548419L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
