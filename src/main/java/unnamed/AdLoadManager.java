/*
 * Drives a ranked, waterfall-style load of ad candidates for one slot. A main-thread Handler
 * receives three message kinds: load started, load request and load timeout. Each load request
 * starts a background pass that picks an inclusive rank window and starts every eligible candidate
 * in it. tryLoadNext rescans the candidates rank by rank to decide whether a cached ad may be
 * shown, and if so it sets stopped and drops every non-bid loader from the controller's chain. The
 * loading and needsReload flags keep background passes one at a time, and loadedKeys stops the
 * same loader key from being started twice. Call setLoaderItems before requestLoad or retryLoad,
 * because the load path iterates loaderItems without a null check.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载管理器
 *
 */
public class AdLoadManager implements AdLoadCallback {

    // 引用广告协调控制器
    private final AdCoordinator controller;

    // 加载状态标记
    private final AtomicBoolean loading;

    // 停止请求标记
    private final AtomicBoolean stopped;

    // 需要重新加载标记
    public final AtomicBoolean needsReload = new AtomicBoolean(false);

    // 已加载的广告Key集合，用于去重
    public final Set<String> loadedKeys;

    // 广告加载项列表
    public List<AdCandidate> loaderItems;

    // 广告渠道工厂
    private final AdProviderSelector channelFactory;

    // 广告开始加载后发出的消息标识
    private static final int MSG_LOAD_STARTED = 2;
    // 请求加载消息标识
    private static final int MSG_LOAD = 3;
    // 加载超时消息标识
    private static final int MSG_TIMEOUT = 4;

    // 主线程Handler，用于处理广告加载超时和重试逻辑
    public final Handler mainHandler;

    // 日志标签与日志前缀
    private String slotKey, logTag, debugTag;

    // 请求标记
    private String requestTag;

    // 无效索引标记
    private static final int NO_INDEX = -1;

    /**
     * 构造方法
     *
     * @param controller 广告协调控制器
     */
    public AdLoadManager(AdCoordinator controller) {
        this.controller = controller;
        this.loading = new AtomicBoolean(false);

        this.stopped = new AtomicBoolean(false);

        this.loadedKeys = new HashSet<>();

        // The Handler is bound to the main looper, so every message is handled on the main thread,
        // including MSG_LOAD posted from the background pass.
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                // startLoad posts this message after each channel.load. arg1 is 2 for a fallback
                // load and 1 otherwise, arg2 carries loader.priority and obj carries the source
                // id.
                if (msg.what == MSG_LOAD_STARTED) {
                    boolean isFallback = msg.arg1 == 2;
                    // The index is kept only for fallback loads; for normal loads it becomes
                    // NO_INDEX.
                    int index = isFallback ? msg.arg2 : NO_INDEX;
                    String priority = (String) msg.obj;
                    // Once stopped, no new pass is requested; finishIfComplete may hand control
                    // back to the controller instead.
                    if (stopped.get()) {//优先级广告直接展示的场景
                        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + (isFallback
                                ? StringDecoder.decode(new byte[]{-56, -109, -110, -47, -75, -73, -43, -72, -94, -48, -89, -83}, new byte[]{})
                                : StringDecoder.decode(new byte[]{-56, -109, -110, -47, -75, -73, -42, -108, -125, -35, -103, -105}, new byte[]{}));
                        Logger.info(logTag, slotKey + text + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finishIfComplete();
                    } else {
                        // Each started load chains another range evaluation; requestLoad merges
                        // overlapping requests into at most one extra pass.
                        obtainMessage(MSG_LOAD, index, 0, priority).sendToTarget();
                    }
                } else if (msg.what == MSG_LOAD) {
                    String priority = msg.obj == null ? null : (String) msg.obj;
                    int priorityIndex = msg.arg1;
                    // 控制器暂停加载时不发起请求
                    if (!controller.stopped) {
                        // controller.stopped is read when the message is delivered, so a pause
                        // that arrives after posting still suppresses the request.
                        requestLoad(priority, priorityIndex);
                    }
                } else if (msg.what == MSG_TIMEOUT) {
                    // obj is the loader passed to scheduleTimeout; this branch runs only if
                    // cancelTimeout did not remove the message within controller.expireTime.
                    AdLoader loader = (AdLoader) msg.obj;
                    handleFailure(loader);
                }
            }
        };
        this.channelFactory = new AdProviderSelector();
    }


    /**
     * 尝试加载下一个广告
     */
    @Override
    public boolean tryLoadNext(AdLoader loader) {
        // The scan assumes loaderItems is ordered by ascending rank. An item counts as pending
        // when it has not started, or has started without success, and a pending item blocks every
        // later rank. Example with ranks [1,1,2]: A has succeeded but is not cached, B is still
        // loading, and C is cached. At C, isPending is true and lastOrder 1 differs from 2, so the
        // loop breaks and the method returns false. If B had instead succeeded without caching, C
        // would be chosen.
        String id = loader != null ? loader.getSourceId() : "";
        if (isLogEnabled()) {
            Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // An empty list or an already stopped cycle returns true, the same result as finding a
        // showable item.
        if (loaderItems == null || loaderItems.size() == 0 || stopped.get()) {
            if (isLogEnabled()) {
                Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean isPending = false;
        AdCandidate nextItem = null;

        int lastOrder = 0;
        for (AdCandidate item : loaderItems) {
            int itemOrder = item.rank;

            if (isPending) {
                if (isLogEnabled()) {
                    Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastOrder
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // 前一顺序还有未完成的请求，进入新的顺序时停止查找
                if (lastOrder != itemOrder) {
                    if (isLogEnabled()) {
                        Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastOrder
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }

            if (!item.started.get()) {
                if (isLogEnabled()) {
                    Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + item.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemOrder
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                isPending = true;
            } else {
                // 匹配分组
                AdLoader loader2 = item.loader;
                if (loader2.loadSucceeded) {
                    if (loader2.cached) {
                        //循环直到找到展示广告的顺序
                        nextItem = item;
                        if (isLogEnabled()) {
                            String loaderPriority = describeLoader(item.loader);
                            Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + item.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemOrder
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPriority
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        break;
                    } else {
                        if (isLogEnabled()) {
                            String loaderPriority = describeLoader(item.loader);
                            Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + item.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemOrder
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderPriority);
                        }
                    }
                } else {
                    isPending = true;
                    if (isLogEnabled()) {
                        Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + item.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + itemOrder
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            lastOrder = itemOrder;
        }

        //如果有优先级可以直接展示，把当前优先级冒泡过的广告，都取消掉
        if (nextItem != null) {
            AdLoader adLoader = nextItem.loader;
            // 停止后续所有渠道的请求
            stopped.set(true);
            Logger.debug(logTag, slotKey + this.requestTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + adLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.priority
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdLoader cur = controller.headLoader, next;
            while (cur != null) {
                // next is read before removeLoaderEntry runs, so the walk does not depend on cur's
                // link after removal. Bid-mode loaders stay in the chain.
                next = cur.getNext();

                if (!cur.isBidMode()) {
                    controller.removeLoaderEntry(cur, true);
                    if (isLogEnabled()) {
                        Logger.debug(debugTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + cur.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cur.priority
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
                cur = next;
            }
        }

        return nextItem != null;
    }


    /**
     * 停止请求
     */
    @Override
    public void stop() {
        // Nothing in this class clears stopped, so it ends loading for this manager's lifetime.
        stopped.set(true);
    }

    /**
     * 配置日志信息
     *
     * @param logTag   日志tag
     * @param slotKey  日志前缀
     * @param debugTag 调试日志tag
     */
    @Override
    public void configure(String logTag, String slotKey, String debugTag) {
        this.logTag = logTag;
        this.slotKey = slotKey;
        this.debugTag = debugTag;
    }

    @Override
    public void resetLoader(AdLoader loader, boolean expired) {
        // Removing the pending MSG_TIMEOUT keeps handleFailure from later retrying this loader;
        // the rescan then runs immediately.
        cancelTimeout(loader);
        // 取消定时器
        tryLoadNext(loader);
    }

    /**
     * 销毁管理器，清理资源
     */
    @Override
    public void destroy() {
        if (this.mainHandler != null) {
            // Passing null removes every pending load-started, load and timeout message on this
            // Handler.
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        this.loadedKeys.clear();
        this.loaderItems = null;
    }


    /**
     * 广告加载失败处理
     *
     * @param loader 广告加载器
     */
    @Override
    public void onAdFailed(AdLoader loader, int errCode) {
        // Only logs; the retry on timeout happens in handleFailure.
        boolean loaded = loader.loadSucceeded;
        Logger.warnBlock(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 加载超时处理：重新加载当前广告并尝试下一个
     *
     * @param loader AdLoader对象
     */
    private void handleFailure(AdLoader loader) {
        // Runs on the main thread from MSG_TIMEOUT.
        Logger.warn(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        loader.resetState();
        // 重试加载
        loadedKeys.remove(loader.getKey());
        startLoad(loader, false);
        // 尝试加载下一个广告
        tryLoadNext(loader);
        Logger.debug(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The controller is told only after the restart and the rescan.
        controller.handleLoadFailure(loader);
    }

    /**
     * 调度超时任务
     *
     * @param loader AdLoader 对象
     */
    private void scheduleTimeout(AdLoader loader) {
        // The message object is the loader itself, so cancelTimeout can remove the timeout for
        // exactly this loader, since Handler matches obj by identity.
        Handler handler = getMainHandler();
        // 在主线程Handler中发送超时消息
        handler.sendMessageDelayed(
                handler.obtainMessage(MSG_TIMEOUT, loader),
                controller.expireTime
        );
    }

    /**
     * 取消超时任务
     *
     * @param loader AdLoader 对象
     */
    private void cancelTimeout(AdLoader loader) {
        getMainHandler().removeMessages(MSG_TIMEOUT, loader);
    }

    /**
     * 获取主线程Handler实例
     *
     * @return Handler 实例
     */
    private Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 清除请求，取消所有消息，重置状态
     */
    @Override
    public void clearAll() {
        // Unlike destroy, this keeps loaderItems and leaves the stopped and loading flags
        // untouched.
        loadedKeys.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 查找第一个未开始或未加载的广告项
     *
     * @param priority 目标优先级（不大于此值）
     * @return 广告项，或 null
     */
    public AdCandidate findNextCandidate(int priority) {
        // Returns the first item, in list order, that has not started or has started without
        // success. The rank cutoff is checked only on started, succeeded items. Example with
        // priority 2: a succeeded rank-3 item breaks the loop and returns null, while an unstarted
        // rank-3 item would be returned first. NO_INDEX (-1) disables the cutoff.
        for (AdCandidate item : loaderItems) {
            if (!item.started.get()) {
                return item;
            }
            if (!item.loader.loadSucceeded) {
                return item;
            }
            if (priority > 0 && item.rank > priority) {
                Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        return null;
    }

    public void requestLoad(String prio, int index) {
        // Only one background pass runs at a time. Calls that arrive during a pass just set
        // needsReload, so any number of them collapse into one extra pass.
        if (loading.compareAndSet(false, true)) {
            // prio and index are used only in these log lines, and retryLoad's null prio skips
            // them.
            if (Logger.isEnabled() && !TextUtils.isEmpty(prio)) {
                String indexStr = index > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + prio
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexStr);
            }
            // 在后台线程执行加载
            ThreadHelper.execute(() -> performLoad(prio, index));
        } else {
            if (Logger.isEnabled() && !TextUtils.isEmpty(prio)) {
                String indexStr = index > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + prio
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexStr);
            }
            needsReload.set(true); // 标记有新请求，等待当前完成
        }
    }

    private void performLoad(String prio, int index) {
        try {
            // 主请求被停止，不再加载
            if (stopped.get()) {
                if (Logger.isEnabled()) {
                    String indexStr = index > 0
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + prio
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + indexStr
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // A null range means no candidate is left to start.
            int[] priorities = getLoadRange(); // 获取加载范围 [low, high]

            if (priorities == null) {
                return;
            }
            loadInRange(priorities[0], priorities[1]); // 顺序加载 [low, high]
            Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + prio
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            // 释放加载锁
            loading.compareAndSet(true, false);
        }

        // 如果有新请求，重新执行
        if (needsReload.compareAndSet(true, false)) {
            if (stopped.get()) return;
            Logger.info(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The rerun goes back through the main Handler, so controller.stopped is rechecked and
            // the lock is taken again in requestLoad.
            mainHandler.obtainMessage(MSG_LOAD, NO_INDEX, 0, null).sendToTarget();
        }
    }

    /**
     * 计算加载优先级范围
     * [first, next_priority]
     * @return 优先级范围，或 null
     */
    @WorkerThread
    public int[] getLoadRange() {
        // Returns an inclusive [low, high] rank pair. If a playable ad exists at rank P > 0, the
        // range is [candidate rank, P]. Otherwise it is [candidate rank, min(last rank, candidate
        // rank + sequence)], where sequence comes from the cached show record and defaults to 3.
        // Example: candidate rank 2, sequence 3, last rank 4 gives target 5 and the range [2,4].
        int[] ans = new int[2];
        //先遍历有没有已广告可以展示，有则对应order之后所有请求，都停掉
        int lastShowPriority = findPlayableIndex();
        AdCandidate candidate = findNextCandidate(lastShowPriority);
        if (candidate == null) {
            if (Logger.isEnabled()) {
                int shownOrder;
                if (lastShowPriority == NO_INDEX) {
                    // Reads the last item, which relies on loaderItems being non-empty.
                    shownOrder = loaderItems.get(loaderItems.size() - 1).rank;
                } else {
                    shownOrder = lastShowPriority;
                }
                String indexStr = lastShowPriority > 0
                        ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + shownOrder + StringDecoder.decode(new byte[]{}, new byte[]{}))
                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.warn(logTag, slotKey + indexStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // 已有可展示的广告时，只加载到该广告的顺序为止
        if (lastShowPriority > 0) {
            ans[1] = lastShowPriority;
            ans[0] = candidate.rank;
            return ans;
        }


        int next = candidate.rank;
        AdConfig4 config4 = AdConfigCache.loadShowRecord();
        int sequence = 3;
        if (config4 != null) {
            sequence = config4.sequence;
        }
        int target = next + sequence;

        // 不超过最后一个 loader 的优先级
        int last = loaderItems.get(loaderItems.size() - 1).rank;
        int end = Math.min(last, target);

        if (Logger.isEnabled()) {
            Logger.debug(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + next + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + sequence + StringDecoder.decode(new byte[]{}, new byte[]{}) + next
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        ans[0] = next;
        ans[1] = end;
        return ans;
    }

    /**
     * Returns the rank of the first item in list order that succeeded, is cached and has not
     * expired, or NO_INDEX if none qualifies.
     */
    private int findPlayableIndex() {
        for (AdCandidate item : loaderItems) {
            if (item.loader.loadSucceeded && item.loader.cached && !item.loader.isExpired()) {
                Logger.debug(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.rank + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return item.rank;
            }
        }
        return NO_INDEX;
    }


    // 开始加载某个 loader
    public void startLoad(AdLoader loader, boolean isFallback) {
        // Deduplicates by loader key: a key stays in loadedKeys until handleFailure, clearAll or
        // destroy removes it, so each key loads once per cycle.
        if (isLoaded(loader)) {
            return;
        }
        // The key is added before channel.load, so a repeat call during the load is already
        // rejected.
        loadedKeys.add(loader.getKey());
        AdChannel channel = getChannel(loader);
        channel.load(loader, isFallback);
        mainHandler.obtainMessage(MSG_LOAD_STARTED, isFallback ? 2 : 1, loader.priority, loader.getSourceId()).sendToTarget();

    }

    public boolean isLoaded(AdLoader loader) {
        return loadedKeys.contains(loader.getKey());
    }

    @Override
    public void loadAd(AdLoader loader, boolean isFallback) {
        // Unlike loadInRange, this neither marks the candidate started nor schedules a timeout.
        startLoad(loader, isFallback);
    }

    @Override
    public void setSourceName(String requestTag) {
        this.requestTag = requestTag;
    }

    @Override
    public void setLoaderItems(List<AdCandidate> ll) {
        this.loaderItems = ll;
    }


    @Override
    public String describeLoader(AdLoader l) {
        // Builds a debug status label. An expired loader gets a prefix, and the body depends on
        // success, then on bid mode for failures, or on cached versus failed for successes.
        String tag = l.isExpired() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        if (!l.loadSucceeded) {
            return tag + (l.isBidMode()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return tag + (l.cached
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : (l.isFailed()
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    @Override
    public boolean isStopped() {
        return stopped.get();
    }

    @Override
    public void retryLoad() {
        // A null priority with NO_INDEX asks for a plain pass; TextUtils.isEmpty(null) is true, so
        // requestLoad logs nothing.
        requestLoad(null, NO_INDEX);
    }

    /**
     * 是否支持log
     *
     * @return 是否开启日志
     */
    private boolean isLogEnabled() {
        return Logger.isEnabled();
    }

    /**
     * 获取广告请求渠道
     *
     * @param loader 广告加载器loader
     * @return 渠道接口
     */
    public AdChannel getChannel(AdLoader loader) {
        // The channel is chosen per loader by the selector created in the constructor.
        return channelFactory.getProvider(loader);
    }

    // 在 [low, high] 范围内加载所有可加载的广告
    public void loadInRange(int low, int high) {
        // Both bounds are inclusive, and items outside them or already started are skipped.
        for (AdCandidate item : loaderItems) {
            int priority = item.rank;
            if (priority < low || priority > high) continue;
            if (item.started.get()) {
                if (Logger.isEnabled()) {
                    String priorityText = describeLoader(item.loader);
                    String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.rank
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + priorityText
                            + StringDecoder.decode(new byte[]{}, new byte[]{});
                    Logger.debug(debugTag, slotKey + text);
                }
                continue;
            }

            AdChannel channel = getChannel(item.loader);
            // An item whose channel refuses stays unstarted, so findNextCandidate returns it again
            // on a later pass.
            boolean canLoad = channel.canLoad(item.loader);
            if (canLoad) {
                controller.getAdSource().countLoad(controller.adKey);
                // started is set before the load begins, so tryLoadNext treats the item as in
                // flight rather than not started. The timeout is armed before startLoad calls the
                // channel.
                item.started.set(true);
                scheduleTimeout(item.loader);
                startLoad(item.loader, false);
                String channelName = channel.getChannelName();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.rank
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.info(logTag, slotKey + text);
            } else {
                String channelName = channel.getChannelName();
                String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + item.loader.getSourceId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.rank
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelName
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                Logger.debug(logTag, slotKey + text);
            }
        }
    }


    public void finishIfComplete() {
        // Asks the controller for its next ad only while controller.isExhausted() is false;
        // otherwise it does nothing.
        boolean hasNext = !controller.isExhausted();
        if (hasNext) {
            Logger.debug(logTag, slotKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
            controller.loadNextAd();
        }
    }

    /**
     * 比较两个 Loader 的优先级（数值越大越优，同优先级时靠后的优）
     *
     * @param a 第一个广告加载器
     * @param b 第二个广告加载器
     * @return 如果a的优先级比b高则返回true，否则false
     */
    @Override
    public boolean isHigherPriority(AdLoader a, AdLoader b) {
        // A larger priority value wins. On a tie, the loader found later in loaderItems wins.
        // Positions are 1-based, so 0 means not found. Example: a at position 3 and b at position
        // 1 gives 3 > 1, so the result is true. If neither is found, both are 0 and the result is
        // false. The loop stops once both are found.
        if (a.priority == b.priority) {
            int ai = 0, bi = 0, count = 0;
            for (AdCandidate i : loaderItems) {
                count++;
                if (i.loader == a) ai = count;
                else if (i.loader == b) bi = count;
                if (ai > 0 && bi > 0) break;
            }
            return ai > bi;
        }
        return a.priority > b.priority;
    }
}
