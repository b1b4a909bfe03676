/*
 * Tracks one load-and-show attempt through boolean flags that all the alias accessors read.
 * prepareLoad first asks the frequency control, which can skip the request with a positive code,
 * and only then opens the request and hands off to the subclass. markLoaded and reportLoadFailure
 * both return early once loadFinished is set, so at most one outcome counts per attempt, and that
 * outcome goes to the attached chain if there is one, otherwise to the listener. show marks the
 * loader as shown and updates the daily counters. duplicate hands an already loaded ad to a new
 * request by swapping in that request's listener and clearing the shown and consumed flags.
 * Ranking uses the bid price when one is set and the configured price otherwise.
 */
package com.yao.guang.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.UUID;

import unnamed.AbstractAdLoader;
import unnamed.AdChainLoader;
import unnamed.AdLoadManager2;
import unnamed.AdLoadManager3;
import unnamed.AdLoaderChain2;
import unnamed.ConfigResolver;
import unnamed.FallbackAdWaterfall;
import unnamed.AdListener3;
import unnamed.AdRequest2;
import unnamed.AdViewFactory;
import unnamed.AdViewModel;
import unnamed.ItemRecord;
import unnamed.LoaderCounter;
import unnamed.ManagerFacade;
import unnamed.ModuleRegistry;
import unnamed.NativeAdBase;
import unnamed.StringDecoder;
import unnamed.TextHolder;
import unnamed.TokenCodec;
import unnamed.UserService;
import com.yao.guang.base.beans.UserInfo;

/**
 * 广告加载器基类：一个广告源（穿山甲、广点通、快手、百度……）的一个广告位 id 的一次加载与展示。
 * 子类在 loadAd() 里向广告源请求，拿到广告后调 markLoaded()，失败时调 reportLoadFailure(...)；
 * showAd(Activity) 里展示。加载器在广告位里按链（next/prev）排队，按优先级、权重和 eCPM 比较。
 * 同一个成员在调用方有几个名字（可读名和混淆名），都落到同一份状态上。
 */
public abstract class AdLoader {

    /** 加载器状态位 */
    public static final int STATE_BID_WIN = 4;
    /**
     * isStateOne and isStateTwo test winState and lossState for equality with these values, so a
     * state that also carries other bits counts as neither.
     */
    public static final int STATE_BID_LOSS = 8;

    public Context context;
    public AbstractAdLoader source;
    public PositionConfigBean.PositionConfigItem item;
    public AdListener3 adListener;
    public AdViewModel viewModel;
    public String positionId;
    public String adId;
    public int priority;

    /** 日志标签 */
    public String logTag;
    /** 这次加载的统计记录 */
    public ItemRecord record;
    /** 竞价令牌 */
    public String groupToken;
    /** 分组会话号 */
    public int loadSeq;
    /** 展示这个广告的请求的会话 id */
    private String sessionTag;

    // 加载状态
    public boolean loadStarted;
    public boolean loadFinished;
    public boolean loadSucceeded;
    public boolean loadFailed;
    public boolean consumed;
    public boolean cached;
    /** 价格低于竞价下限 */
    public boolean belowFloor;
    /** 已上报 */
    public boolean reported;

    // 价格：竞价得到的价格，没有时用配置的价格
    public Double ecpm;
    /**
     * Stays true once markHasEcpm sets it, even if ecpm is later set back to null; hasEcpm() also
     * reports true whenever ecpm is non-null.
     */
    public boolean hasEcpm;

    /**
     * Set by show and cleared by resetState and duplicate; poll, isReady and isConsumed treat a
     * shown loader as no longer available.
     */
    private boolean shown;
    /**
     * True only from the moment a request passes frequency control in prepareLoad until its first
     * result, so closeRequest forwards each request's outcome at most once.
     */
    private boolean requestOpen;
    private boolean closed;
    private boolean destroyed;
    private boolean preload;
    private boolean autoRefresh = true;
    private boolean filtered;
    private boolean adopted;
    private boolean deferred;
    private boolean detached;
    private boolean selected;
    private String message;
    private String placementKey;
    private String requestId;
    private long timeout;
    private long createTime;
    private long startTime;
    private long loadTime;
    private long cacheTime;
    private int index;
    private int chainIndex;
    private int cacheIndex;
    private int holdCount;
    private int showCount;
    /**
     * Raised by incrementShareCount; any value above zero makes isReused and isSharedLoader true.
     */
    private int shareCount;
    private int winState;
    private int lossState;
    /**
     * The next and prev links form a doubly linked chain; loadNext, poll and peekCachedLoader only
     * walk forward from this loader, never back through prev.
     */
    private AdLoader next;
    private AdLoader prev;
    private AdLoader fallbackLoader;
    private AdLoader pairLoader;
    private AdLoader winnerLoader;
    private Object eventOwner;
    private AdLoaderChain2 chain;
    private AdLoadManager2 loadManager;
    private FallbackAdWaterfall owner;
    private ConfigResolver.ResolvedResult bidResult;
    private AdLoadManager3 manager;
    private TextHolder request;
    private PositionConfigBean positionConfig;
    private int status;

    public AdLoader(Context context, AbstractAdLoader source, PositionConfigBean.PositionConfigItem item,
                    AdListener3 adListener, AdViewModel viewModel, String positionId) {
        this.context = context;
        this.source = source;
        this.item = item;
        this.adListener = adListener;
        this.viewModel = viewModel;
        this.positionId = positionId;
        // A null item leaves adId null and priority 0, and every later getter that reads item
        // falls back to null or 0.
        this.adId = item != null ? item.getAdId() : null;
        this.priority = item != null ? item.getPriorityS() : 0;
        // Uses the runtime class, so each subclass logs under its own simple name.
        this.logTag = getClass().getSimpleName();
        this.createTime = System.currentTimeMillis();
        this.record = new ItemRecord();
        record.setPositionId(positionId);
        record.setAdId(adId);
        record.setSourceName(getSourceName());
        record.setAdType(getAdType());
        record.setPriority(priority);
        // At construction there is no bid price yet, so the record starts with the configured
        // price; markLoaded and setBidEcpm refresh it later.
        record.setPrice(getEcpm());
    }

    // ==================== 子类实现 ====================

    /** 向广告源请求广告 */
    public abstract void loadAd();

    /** 展示已加载的广告 */
    public abstract void showAd(Activity activity);

    /** 广告类型 */
    public abstract AdSourceType getAdSourceType();

    /** 广告源返回的原始广告对象（反射取信息用），没有时为 null */
    public Object fetchAdData() throws Throwable {
        // With this default, getAdObject returns null and getAdHashCode returns 0; a subclass must
        // return the source's ad object for those two to carry anything.
        return null;
    }

    /** 比价胜出时调用，adLoader 为第二名 */
    public void onBidWin(AdLoader adLoader) {
        // Winning records this loader itself as the winner; the second-place loader passed in is
        // not kept.
        winnerLoader = this;
        record.setWin(true);
    }

    /** 比价落败时调用，adLoader 为胜出者 */
    public void onBidLoss(AdLoader adLoader) {
        winnerLoader = adLoader;
        record.setWin(false);
    }

    /** 是否需要价格通知（竞价广告） */
    public boolean alwaysNotifyLoss() {
        return false;
    }

    public boolean isPriceAdLoader() {
        return false;
    }

    public void destroy() {
        // From here on, prepareLoad, markLoaded and the string overload of reportLoadFailure do
        // nothing, and isReady, isAvailable, isValid and isCacheable all return false.
        destroyed = true;
    }

    // ==================== 加载 ====================

    /** 开始加载：记录时间，交给子类请求 */
    public void prepareLoad() {
        if (destroyed) {
            return;
        }
        loadStarted = true;
        // Clearing the outcome flags lets a loader that has already finished load again; without
        // this, markLoaded would drop the new result because loadFinished would still be true.
        loadFailed = false;
        setFinished(false);
        setSucceeded(false);
        // The start uses uptimeMillis, and each attempt gets a fresh requestId so that retries are
        // told apart in the record.
        startTime = SystemClock.uptimeMillis();
        requestId = UUID.randomUUID().toString();
        record.setStartTime(System.currentTimeMillis());
        record.setRequestId(requestId);
        // 请求频控：窗口内请求过多，或该广告位 id 无填充后按比例跳过
        int skipCode = ManagerFacade.forwardWithFlags(adId, StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(TokenCodec.currentDeviceDigit()), false, false);
        // A positive code skips the ad source entirely. requestOpen is still false at this point,
        // so neither closeRequest call forwards anything, and the skip shows up only in the record
        // and in the chain or listener.
        if (skipCode > 0) {
            reportLoadFailure(skipCode, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Opened just before the start is forwarded and loadAd runs; closeRequest closes it on the
        // first result.
        requestOpen = true;
        ManagerFacade.forwardTriple(positionId, adId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadAd();
    }

    /** 请求有了结果（0 为填充，其余为广告源的错误码与信息），交给频控记录 */
    private void closeRequest(int code, String msg) {
        // Only the first result of an open request is forwarded; later calls, including the -1
        // from the string overload, do nothing until prepareLoad opens a new request.
        if (requestOpen) {
            requestOpen = false;
            ManagerFacade.forwardWithCode(positionId, adId, StringDecoder.decode(new byte[]{}, new byte[]{}), code, msg);
        }
    }

    /** 开始加载（竞价加载器先取价） */
    public void markLoadStarted() {
        // Unlike prepareLoad, this neither clears earlier outcome flags, nor opens a request, nor
        // calls loadAd.
        loadStarted = true;
        startTime = SystemClock.uptimeMillis();
    }

    /** 广告源返回了广告 */
    public void markLoaded() {
        // Ignored once an outcome is recorded, so a fill that arrives after a failure or after
        // cancelLoad does not produce a second result.
        if (destroyed || loadFinished) {
            return;
        }
        // Code 0 tells the frequency control that this request filled.
        closeRequest(0, null);
        loadTime = System.currentTimeMillis();
        // cacheTime uses elapsedRealtime, so the isExpired check keeps counting through deep
        // sleep, which uptimeMillis would not.
        cacheTime = SystemClock.elapsedRealtime();
        unnamed.AdLoadCache.recordLoadTime(this);
        setFinished(true);
        setSucceeded(true);
        loadFailed = false;
        record.setEndTime(loadTime);
        record.setPrice(getEcpm());
        // 链上的加载器由链挑选胜者后再通知广告位
        if (chain != null) {
            chain.beginLoad(this);
        } else if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** 价格已知 */
    public void markHasEcpm() {
        hasEcpm = true;
    }

    /** 广告源没有返回广告 */
    public void reportLoadFailure(int code, String msg) {
        // Closing with the source's own code first means the -1 in the string overload finds the
        // request already closed, so the frequency control sees the source's code; code 3 with
        // message "timeout" becomes the text "3:timeout".
        closeRequest(code, msg);
        reportLoadFailure(code + ":" + msg);
    }

    public void reportLoadFailure(String msg) {
        // Returns without effect once an outcome is recorded; if the int overload called this, it
        // has already closed the request by then.
        if (destroyed || loadFinished) {
            return;
        }
        // -1 is the code used for failures that carry no source code, such as cancelLoad.
        closeRequest(-1, msg);
        message = msg;
        loadFailed = true;
        setFinished(true);
        setSucceeded(false);
        record.setEndTime(System.currentTimeMillis());
        record.setMessage(msg);
        if (chain != null) {
            chain.onLoadComplete(this);
        } else if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    /** 加载失败后交给链上的下一个加载器 */
    public void loadNext() {
        // Skips every loader on the chain that has already started: with A→B→C where B has
        // started, A.loadNext starts C, and at the end of the chain nothing happens.
        AdLoader n = next;
        while (n != null && n.loadStarted) {
            n = n.next;
        }
        if (n != null) {
            n.prepareLoad();
        }
    }

    /** 展示失败 */
    public void reportShowFailure(String msg) {
        // Leaves the load flags and the chain untouched and always reports straight to the
        // listener, even when the loader sits on a chain.
        message = msg;
        record.setMessage(msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    // ==================== 展示 ====================

    /** 展示广告，sessionId 为这次展示的序号 */
    public void show(Activity activity, int sessionId) {
        // shown is set before showAd runs, so isReady and poll already pass over this loader while
        // the subclass is showing it.
        shown = true;
        showCount++;
        record.setSession(sessionId);
        showAd(activity);
        // 今日展示计数：按广告类型、广告源和配置的计数键
        LoaderCounter.getInstance().recordLoad(this);
        // The configured counter key is incremented only when the loader has an item.
        if (item != null) {
            LoaderCounter.getInstance().incrementCount(item.getRecordShowCountKey());
        }
    }

    /** 链把它排进广告位的待展示队列（展示时才记为已展示） */
    public void onDisplayed() {
        markAdopted();
    }

    public void onAddToPool() {
        // Only sets cached; unlike prepareForCache, it leaves consumed as it is.
        cached = true;
    }

    public void onRemoved() {
        // Clears only this loader's own links; the neighbours still point at it.
        setNext(null);
        setPrev(null);
    }

    public void release() {
        destroy();
    }

    /** 链路开始加载时逐个启动加载器 */
    public void detachCallbacks() {
        prepareLoad();
    }

    public void resetState() {
        // Returns the loader to idle but keeps consumed, cached, destroyed and the bid price, so a
        // reloaded loader keeps its cache and price state.
        loadStarted = false;
        loadFailed = false;
        shown = false;
        closed = false;
        setFinished(false);
        setSucceeded(false);
    }

    // ==================== 状态 ====================

    private void setFinished(boolean v) {
        loadFinished = v;
    }

    private void setSucceeded(boolean v) {
        loadSucceeded = v;
    }

    public boolean isLoaded() {
        return loadSucceeded;
    }

    public boolean hasLoaded() {
        return loadSucceeded;
    }

    public boolean isLoadSucceed() {
        return loadSucceeded;
    }

    public boolean isLoadSuccess() {
        return loadSucceeded;
    }

    public boolean isFailed() {
        return loadFailed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isLoading() {
        // Requires loadFinished to be false, and only prepareLoad and resetState clear it, so
        // markLoadStarted on a finished loader does not make it count as loading.
        return loadStarted && !loadFinished;
    }

    public boolean isFinished() {
        return loadFinished;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isShowing() {
        return shown && !closed;
    }

    public boolean isClosed() {
        return cached;
    }

    public boolean isFromCache() {
        return cached;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isHitCache() {
        return cached && loadSucceeded;
    }

    public boolean getLoadKey() {
        return cached;
    }

    /** 高价池里的加载器 */
    public boolean isHighEcpmLoader() {
        return false;
    }

    public boolean isReady() {
        // Does not check expiry; isCacheValid is the method that does.
        return loadSucceeded && !shown && !destroyed;
    }

    public boolean isAvailable() {
        return !destroyed && !filtered;
    }

    public boolean isUsable() {
        return isAvailable();
    }

    public boolean isValid() {
        return !destroyed && !belowFloor;
    }

    public boolean isSupported() {
        return getAdSourceType() != AdSourceType.ERROR;
    }

    public boolean isAppendable() {
        return !loadStarted;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** 已被取用或已展示：展示过的广告不再交出 */
    public boolean isConsumed() {
        return consumed || shown;
    }

    public void markUsed() {
        consumed = true;
    }

    public boolean isBlocked() {
        // A loader with no source never counts as blocked.
        return source != null && source.isBlocked();
    }

    public boolean isReused() {
        return shareCount > 0;
    }

    public boolean isRemovable() {
        return holdCount == 0;
    }

    public boolean isReserved() {
        return adopted;
    }

    public boolean isReserveAd() {
        return preload;
    }

    public boolean isSelfAd() {
        return false;
    }

    public boolean isThirdPartyAd() {
        return source != null;
    }

    public boolean isCacheable() {
        return loadSucceeded && !consumed && !destroyed;
    }

    public boolean isLifecycleBound() {
        return adopted;
    }

    public boolean isHostBound() {
        return detached;
    }

    public boolean isExpired() {
        // With the default of 30 minutes the limit is 1,800,000 ms: an ad loaded at
        // elapsedRealtime 10,000 expires once the clock passes 1,810,000. A value of 0 minutes or
        // less disables expiry, an ad that never loaded never expires, and 60_000L keeps the
        // product in long.
        return loadSucceeded && getCacheMinutes() > 0
                && SystemClock.elapsedRealtime() - cacheTime > getCacheMinutes() * 60_000L;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void markAdopted() {
        adopted = true;
    }

    public void markDeferred() {
        deferred = true;
    }

    public void markDetached() {
        detached = true;
    }

    public void markSelected() {
        selected = true;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void prepareForCache() {
        // Clearing consumed makes a loader that was taken once eligible again for
        // peekCachedLoader, which skips consumed entries.
        cached = true;
        consumed = false;
    }

    public void prepareShare() {
        consumed = false;
    }

    public void incrementShareCount() {
        shareCount++;
    }

    /** 放入缓存的加载器 */
    public AdLoader toCacheLoader() {
        prepareForCache();
        return this;
    }

    public void setLossState(int state) {
        lossState = state;
    }

    public void setWinState(int state) {
        winState = state;
    }

    public int getHoldCount() {
        return holdCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /** 缓存有效分钟数 */
    public int getCacheMinutes() {
        // Subclasses override this to set another lifetime; returning 0 or less turns off both
        // isExpired and isCacheEnabled.
        return 30;
    }

    public boolean isStateOne() {
        return winState == STATE_BID_WIN;
    }

    public boolean isStateTwo() {
        return lossState == STATE_BID_LOSS;
    }

    public boolean isStateThree() {
        // True whenever neither the exact win state nor the exact loss state is set, including the
        // initial zeros.
        return !isStateOne() && !isStateTwo();
    }

    // ==================== 链 ====================

    public AdLoader getNext() {
        return next;
    }

    public AdLoader getNextLoader() {
        return next;
    }

    public void setNext(AdLoader next) {
        this.next = next;
    }

    public AdLoader getPrev() {
        return prev;
    }

    public void setPrev(AdLoader prev) {
        this.prev = prev;
    }

    /** 链上第一个加载成功、还没展示的加载器 */
    public AdLoader poll() {
        // Starts at this loader rather than at next, and does not check expiry, so an expired ad
        // that was never shown can still be returned.
        for (AdLoader it = this; it != null; it = it.next) {
            if (it.loadSucceeded && !it.shown && !it.destroyed) {
                return it;
            }
        }
        return null;
    }

    public AdLoader resolveLoader() {
        return poll();
    }

    public void setFallbackLoader(AdLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    public void setPairLoader(AdLoader pairLoader) {
        this.pairLoader = pairLoader;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSortIndex() {
        return index;
    }

    public void setChainIndex(int chainIndex) {
        this.chainIndex = chainIndex;
    }

    public void setCacheIndex(int cacheIndex) {
        this.cacheIndex = cacheIndex;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
        record.setPlaceKey(placementKey);
    }

    // ==================== 价格与排序 ====================

    public double getEcpm() {
        // A bid price set through setBidEcpm wins over the configured price, and the result is 0
        // when there is neither; with a configured 12.5 this returns 12.5, and after
        // setBidEcpm(20.0) it returns 20.0.
        if (ecpm != null) {
            return ecpm;
        }
        return item != null ? item.getEcpmPrice() : 0;
    }

    public double getPrice() {
        return getEcpm();
    }

    public double getLastPrice() {
        return getEcpm();
    }

    public boolean hasEcpm() {
        return hasEcpm || ecpm != null;
    }

    public boolean hasPrice() {
        return hasEcpm();
    }

    /** 竞价得到的价格 */
    public void setBidEcpm(Double price) {
        ecpm = price;
        // A null price falls back to the configured price but leaves hasEcpm as it was.
        if (price != null) {
            markHasEcpm();
        }
        // Keeps the record's price in step with the price currently used for ranking.
        record.setPrice(getEcpm());
    }

    public int getPriority() {
        return priority;
    }

    public int getPriorityLevel() {
        return priority;
    }

    public long getWeight() {
        return item != null ? item.getWeightL() : 0;
    }

    /** 客户端竞价 */
    public boolean isClientBidding() {
        // Property 1 means client bidding and 2 means server bidding; any other value, or a
        // missing item, makes this a non-bidding loader.
        return item != null && item.getProperty() == 1;
    }

    /** 服务端竞价 */
    public boolean isServerBidding() {
        return item != null && item.getProperty() == 2;
    }

    public boolean isSecondaryBidding() {
        return false;
    }

    public boolean isBidding() {
        return isClientBidding() || isServerBidding();
    }

    public boolean isBidMode() {
        return isBidding();
    }

    public boolean isBiddingMode() {
        return isBidding();
    }

    public boolean canBid() {
        return isBidding();
    }

    // ==================== 标识 ====================

    public String getPositionId() {
        return positionId;
    }

    public String getCacheKey() {
        return positionId;
    }

    public String getAdId() {
        return adId;
    }

    public String getCodeId() {
        return adId;
    }

    public String getSourceId() {
        return adId;
    }

    public String getLoaderId() {
        return adId;
    }

    public String getPrimaryId() {
        return adId;
    }

    public String getId() {
        return adId;
    }

    public String getSecondaryId() {
        return item != null ? item.getAdPositionID() : null;
    }

    public String getSourceName() {
        // The configured platform name wins; otherwise the source's getAdId value serves as the
        // name, and the result is null when there is neither.
        if (item != null && item.getAdPlatform() != null) {
            return item.getAdPlatform();
        }
        return source != null ? source.getAdId() : null;
    }

    public String getSourceType() {
        return getSourceName();
    }

    public String getLoaderType() {
        return getSourceName();
    }

    public String getKey() {
        // Source S with ad id 42 gives "S:42" here and "S/42" from getName; a missing part appears
        // as the text "null".
        return getSourceName() + ":" + adId;
    }

    public String getLoaderKey() {
        return getKey();
    }

    public String getBizId() {
        return getKey();
    }

    public String getName() {
        return getSourceName() + "/" + adId;
    }

    public String getDisplayName() {
        return getName();
    }

    public String getLoaderName() {
        return getName();
    }

    public String getAdName() {
        return item != null ? item.getAdName() : null;
    }

    public String describe() {
        // With price 12.5 and priority 3 this gives "S/42/12.5/3".
        return getName() + "/" + getEcpm() + "/" + priority;
    }

    public String getDebugInfo() {
        return describe();
    }

    public String getStatusInfo() {
        return describe();
    }

    public String getDescription() {
        return describe();
    }

    public String getLogLabel() {
        return describe();
    }

    public String getLoaderTag() {
        return describe();
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSessionId() {
        // A session id set by duplicate takes precedence; otherwise loadSeq is returned as text,
        // for example "0" before a sequence number is assigned.
        return sessionTag != null ? sessionTag : String.valueOf(loadSeq);
    }

    public String getRequestTag() {
        return getSessionId();
    }

    public int getAdType() {
        return item != null ? item.getAdType() : 0;
    }

    public int getSourceAdType() {
        return getAdType();
    }

    public int getTypeCode() {
        return getAdType();
    }

    public int getAdPositionType() {
        return item != null ? item.getAdPositionType() : 0;
    }

    public int getAdPosType() {
        return getAdPositionType();
    }

    public int getAdHashCode() {
        // Any Throwable from the subclass is caught and yields 0, the same as a missing ad object.
        try {
            Object ad = fetchAdData();
            return ad != null ? ad.hashCode() : 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    public Object getAdObject() {
        try {
            return fetchAdData();
        } catch (Throwable t) {
            return null;
        }
    }

    // ==================== 关联对象 ====================

    public AbstractAdLoader getAdSource() {
        return source;
    }

    public AbstractAdLoader getRequestConfig() {
        return source;
    }

    public AbstractAdLoader getSource() {
        return source;
    }

    public AbstractAdLoader getSourceConfig() {
        return source;
    }

    public AbstractAdLoader getPosition() {
        return source;
    }

    public ItemRecord getNode() {
        return record;
    }

    public ItemRecord getItemRecord() {
        return record;
    }

    public ItemRecord getAdInfo() {
        return record;
    }

    public ItemRecord getSourceInfo() {
        return record;
    }

    public AdViewModel getViewModel() {
        return viewModel;
    }

    public void setOwner(TextHolder request) {
        this.request = request;
    }

    public TextHolder getRequest() {
        return request;
    }

    public Object getEventOwner() {
        return eventOwner;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    public PositionConfigBean getPositionConfig() {
        return positionConfig;
    }

    public PositionConfigBean getBoundPositionConfig() {
        return positionConfig;
    }

    // ---------- 调用方的其他叫法 ----------

    public boolean isSucceeded() {
        return loadSucceeded;
    }

    public boolean isCacheHit() {
        return isHitCache();
    }

    public boolean isCacheLoader() {
        return cached;
    }

    public boolean isCacheEnabled() {
        return getCacheMinutes() > 0;
    }

    public boolean isCacheValid() {
        return loadSucceeded && !isExpired() && !destroyed;
    }

    public int getCacheMode() {
        return cached ? 1 : 0;
    }

    public boolean isShowable() {
        return isReady();
    }

    public boolean isReusable() {
        return isCacheValid() && !consumed;
    }

    public boolean isParallel() {
        return isBidding();
    }

    public boolean isServerBid() {
        return isServerBidding();
    }

    public boolean isSharedLoader() {
        return shareCount > 0;
    }

    public boolean needsReport() {
        return !reported;
    }

    public void notifyBidResult(AdLoader winner) {
        // The winner is compared by reference, so only this very instance wins, and onBidWin then
        // receives null in place of the second place.
        if (winner == this) {
            onBidWin(null);
        } else {
            onBidLoss(winner);
        }
    }

    public void onSelected() {
        markSelected();
    }

    public void prepareShow() {
        consumed = true;
    }

    public void cancelLoad() {
        // Only a loader that is still loading gets failed with "cancel", which goes through the
        // normal failure path and notifies the chain or listener; idle or finished loaders are
        // left alone.
        if (isLoading()) {
            reportLoadFailure("cancel");
        }
    }

    public void clearListener() {
        detachCallbacks();
    }

    public void setEcpm(double price) {
        setBidEcpm(price);
    }

    public double getBidEcpm() {
        // Unlike getEcpm, this returns 0 rather than the configured price when no bid price is
        // set.
        return ecpm != null ? ecpm : 0;
    }

    public double getScore() {
        return getEcpm();
    }

    public double getFloorPrice() {
        PositionConfigBean config = positionConfig;
        // Without a bound position config the floor is 0.
        return config != null ? config.getBidEcpmLimit() : 0;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getLoadState() {
        // Success is checked first, then failure, then loading, giving 1, 2 or 0, and -1 for a
        // loader that has not started.
        return loadSucceeded ? 1 : loadFailed ? 2 : isLoading() ? 0 : -1;
    }

    public String getStateName() {
        return loadSucceeded ? "loaded" : loadFailed ? "failed" : isLoading() ? "loading" : "idle";
    }

    public int getLoadType() {
        return isBidding() ? 1 : 0;
    }

    public int getIndex() {
        return index;
    }

    public String getCategory() {
        return getSourceType();
    }

    public long getCreatedAt() {
        return createTime;
    }

    public String getSlotId() {
        return adId;
    }

    public String getPlacementId() {
        return adId;
    }

    public String getRequestKey() {
        return placementKey;
    }

    public AbstractAdLoader getLoaderInfo() {
        return source;
    }

    public ItemRecord getRecord() {
        return record;
    }

    public ItemRecord getStatistics() {
        return record;
    }

    public ItemRecord getStatRecord() {
        return record;
    }

    public ItemRecord getStatBean() {
        return record;
    }

    public ItemRecord getLoadInfo() {
        return record;
    }

    public void setDetail(String detail) {
        record.put("detail", detail);
    }

    public ItemRecord getStatInfo() {
        return record;
    }

    /** 链上第一个已加载成功、仍可用、未被取走的加载器 */
    public AdLoader peekCachedLoader() {
        for (AdLoader it = this; it != null; it = it.getNext()) {
            // Unlike poll, this skips expired loaders and checks consumed instead of shown, so an
            // ad that was shown but not marked consumed can still be returned.
            if (it.isCacheValid() && !it.consumed) {
                return it;
            }
        }
        return null;
    }

    /** 链上当前可取的加载器（展示时才记为已用：它的调用方反复取它） */
    public AdLoader pollCachedLoader() {
        return peekCachedLoader();
    }

    // ==================== 所在的广告位、分层与请求 ====================

    public AdLoaderChain2 getChain() {
        return chain;
    }

    public void setChain(AdLoaderChain2 chain) {
        this.chain = chain;
    }

    public void setLoaderChain(AdLoaderChain2 chain) {
        setChain(chain);
    }

    public AdLoaderChain2 getParentNode() {
        return chain;
    }

    public void attachChain(AdChainLoader chainLoader) {
        this.eventOwner = chainLoader;
        // The chain loader also becomes the event owner, which is what getEventOwner then returns.
        setChain(chainLoader);
    }

    public AdLoadManager2 getLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getAdLoadManager() {
        return loadManager;
    }

    public AdLoadManager2 getParentManager() {
        return loadManager;
    }

    /** 绑定到广告位请求 */
    public void bindRequest(AdLoadManager2 loadManager, String placementKey) {
        this.loadManager = loadManager;
        // Going through setPlacementKey also writes the key into the record.
        setPlacementKey(placementKey);
    }

    public FallbackAdWaterfall getOwner() {
        return owner;
    }

    public void setOwner(FallbackAdWaterfall owner) {
        this.owner = owner;
    }

    public void setManager(AdLoadManager3 manager) {
        this.manager = manager;
    }

    /** 竞价规则的结果 */
    public void applyBidResult(ConfigResolver.ResolvedResult result, Object extra) {
        this.bidResult = result;
    }

    /** 自动策略给这一项配的价格规则和价格区间 */
    public void applyPriceConfig(ConfigResolver.ResolvedResult rule, unnamed.Document.Measure measure) {
        applyBidResult(rule, measure);
    }

    /** 把已加载的广告交给另一次请求展示：换上新请求的管理器、参数和回调 */
    public AdLoader rebind(Activity activity, AdLoadManager2 loadManager, AdViewModel viewModel, String sessionId,
                           AdListener3 listener) {
        return duplicate(activity, loadManager, viewModel, sessionId, listener);
    }

    public AdLoader duplicate(Context context, AdLoadManager2 loadManager, AdViewModel viewModel, String sessionId,
                              AdListener3 listener) {
        // A null context or view model keeps the current one, but the listener is replaced even
        // when null. Clearing shown, closed and consumed lets the loaded ad pass isReady and
        // peekCachedLoader again, while the load flags and price stay, so no new request is made.
        if (context != null) {
            this.context = context;
        }
        this.loadManager = loadManager;
        if (viewModel != null) {
            this.viewModel = viewModel;
        }
        this.sessionTag = sessionId;
        this.adListener = listener;
        this.shown = false;
        this.closed = false;
        this.consumed = false;
        return this;
    }

    // ==================== 自渲染广告 ====================

    /** 自渲染（信息流）广告加载到的广告数据，由模板视图展示 */
    public NativeAdBase<?> nativeAdData;

    /** 模板视图：默认按广告位配置的样式建，子类可换成自己的视图 */
    public AdRequest2 buildView(AdRequest2 view) {
        return view;
    }

    /** 把广告数据放进模板视图，模板放进广告位的容器 */
    public void renderAd() {
        ViewGroup container = viewModel != null ? viewModel.getContainer() : null;
        // Nothing is rendered without native data and a container; a null view from buildView also
        // stops here before anything is added.
        if (nativeAdData == null || container == null) {
            return;
        }
        int style = item != null ? item.getAdStyle() : 0;
        AdRequest2 view = buildView(AdViewFactory.createSecondaryAdView(style, container.getContext(), container, nativeAdData));
        if (view == null) {
            return;
        }
        ViewGroup adView = view.getAdContainer();
        // Adding only a view that has no parent avoids Android's IllegalStateException for a child
        // that already belongs to another parent.
        if (adView != null && adView.getParent() == null) {
            container.addView(adView);
        }
        view.setNativeDate(nativeAdData);
    }

    /** 当前登录用户的 id（广告源回调里带回） */
    public String getUserId() {
        UserService userService = ModuleRegistry.getInstance(UserService.class);
        // A missing user service or user info yields null rather than an exception.
        UserInfo userInfo = userService != null ? userService.getUserInfo() : null;
        return userInfo != null ? userInfo.getUserId() : null;
    }
}
