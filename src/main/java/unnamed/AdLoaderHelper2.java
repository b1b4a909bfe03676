/*
 * Builds the loader structure for one ad position from its PositionConfigBean. loadPosition first
 * turns each bid-config item into a loader and puts the ones that can bid into a single bid group:
 * a PriceGatedAdLoader when bidding, a FallbackAdWaterfall otherwise. It then walks the normal
 * config list and gathers adjacent items with equal priority into AdLoaderChain2 nodes linked
 * through setNextChain. tryLoadItem vets one normal item (debug filter, price floor, loader
 * creation, availability, PlatformFilter checks, show-count cap) and reports the outcome in a
 * LoadResult, while loadItemAd and createAdLoader build and configure each loader. A bid group,
 * when one is made, is returned as the root and delegates to the head of the priority chain.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;

/**
 * Holds only static helpers and nested value types, so no state carries over between calls.
 */
public class AdLoaderHelper2 {

    /**
     * Input bundle read by both loadPosition and tryLoadItem; positionConfig and requestParams
     * must be non-null, because both are dereferenced on the first lines of each method.
     */
    public static final class LoadRequest {
        public String positionKey;
        /**
         * Selects the price-gated variants throughout: PriceGatedAdLoader versus
         * FallbackAdWaterfall, the availability check, and the node classes chosen in the priority
         * loop.
         */
        public boolean bidding;
        public Context context;
        public PositionConfigBean positionConfig;
        /**
         * Supplies the position id, cache, stats tracker, price and allow flag that the loaders
         * and the price-floor check use.
         */
        public AdLoadManager2 requestParams;
        public String placementId;
        public TextHolder listener;
        /**
         * Passed to every loader's setTimeout and to the shared revision object's setTimestamp.
         */
        public long timeoutMillis;
    }

    /**
     * Outcome of tryLoadItem: loader is set only when every check passes, filtered is set only
     * when the debug filter blocked the item, and message carries the rejection text (left null on
     * success).
     */
    public static final class LoadResult {
        public AdLoader loader;
        public boolean filtered;
        public String message;
    }

    /**
     * Stateless check object with a private constructor, so only this class creates it; a fresh
     * one is made for each item that reaches the checks.
     */
    public static final class PlatformFilter {
        private PlatformFilter() {}

        /**
         * Logs, then compares the item's platform with a name from StringCipher.decode and logs
         * again on a match; getAdPlatform must be non-null because equals is called on it, and the
         * method returns false on either branch.
         */
        public boolean isExcludedPlatform(PositionConfigBean.PositionConfigItem configItem) {
            long _t = System.currentTimeMillis();
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            String platform = configItem.getAdPlatform();
            if (platform.equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - _t;
                if (elapsed > 1702374548374L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }


        /**
         * Follows the same shape as isExcludedPlatform, comparing the platform with a decoded name
         * and returning false on either branch.
         */
        public boolean isSkippedPlatform(PositionConfigBean.PositionConfigItem configItem) {
            long _t = System.currentTimeMillis();
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            String platform = configItem.getAdPlatform();
            configItem.getAdPositionType();
            if (platform.equals(StringCipher.decode(new byte[]{}, new byte[]{}))) {
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - _t;
                if (elapsed > 1702374548374L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }


        /**
         * Logs and returns false without reading the item.
         */
        public boolean isBlockedItem(PositionConfigBean.PositionConfigItem configItem) {
            long _t = System.currentTimeMillis();
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

    }

    /**
     * Returns the bid group when any bid-config loader was grouped, otherwise the head of the
     * priority chain; the result is null when neither list yields a group or a node.
     */
    public static AdLoaderChain2 loadPosition(LoadRequest request) {
        long _t = System.currentTimeMillis();
        String _key = request.positionKey;
        boolean _sync = request.bidding;
        Context _cx = request.context;
        PositionConfigBean _bean = request.positionConfig;
        AdLoadManager2 _req = request.requestParams;
        String _pos = _req.getPositionId();
        String _act = request.placementId;
        AdListener5 _cache = _req.getCache();
        AdViewModel _vm = _req.getStatsTracker();
        TextHolder _listener = request.listener;
        long _timeout = request.timeoutMillis;
        boolean _filtered = false;

        // The strategy type, auto flag, bid flag and strategy id read here are copied unchanged
        // into every MenuItem built below.
        int _strategy = _bean.getAutoStrategyType();
        boolean _visible = _bean.isAutoStrategy();
        boolean _enabled = _bean.isBidStrategy();
        // Preloaded bidding needs the bid strategy on, a non-empty bid list and a config that was
        // not served from cache; for example, bid strategy on with two bid configs but a cached
        // config gives false.
        boolean _bid = _enabled && _bean.getBidConfigs() != null && _bean.getBidConfigs().size() > 0
                && !_bean.isConfigFromCache();

        // Warns only when the bid strategy was requested but cannot be used, choosing the message
        // by whether the cause was a cached config or an empty bid list.
        if (Logger.isEnabled()
                && _enabled
                && !_bid) {
            if (_bean.isConfigFromCache())
                Logger.warn(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + _pos + StringCipher.decode(new byte[]{}, new byte[]{}));
            else
                Logger.warn(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + _pos + StringCipher.decode(new byte[]{}, new byte[]{}));
        }

        String _tag = _bean.getAutoStrategyId();

        // Collects each loader accepted in the normal loop and later hands them to the bid root
        // through propagate.
        AdLoaderTagger handler = new AdLoaderTagger(_pos);

        int adPositionType = _bean.getAdPositionType();


        // The expiry config must be non-null: its expireTime becomes each loader's index through
        // loadItemAd, and overTime becomes the groups' and nodes' expire time and the node
        // priority set in tryLoadItem.
        AdConfig4.ExpiryConfig config = AdConfigManager3.getInstance().getSourceById(adPositionType);

        int _expire = config.expireTime;
        int cacheTimeCacheByKey = config.overTime;
        //优先加载的广告列表
        ArrayList<PositionConfigBean.PositionConfigItem> ecpms = _bean.getBidConfigs() != null ? _bean.getBidConfigs() : new ArrayList<>();
        //正常加载的广告列表
        ArrayList<PositionConfigBean.PositionConfigItem> configs = _bean.getAdConfig() != null ? _bean.getAdConfig() : new ArrayList<>();

        //竞价时用一个空配置占位
        if (_bid) {
            // The single empty item makes the normal loop run once and build exactly one chain
            // node; because skipDirectLoad is true in this mode, no loader is built from it.
            ArrayList<PositionConfigBean.PositionConfigItem> dummies = new ArrayList<>();
            dummies.add(new PositionConfigBean.PositionConfigItem());
            configs = dummies;
        }
        // Outside debug builds the filter stays null, so no item in either loop is blocked and the
        // toast below never appears.
        PositionFilter filter = null;
        if (AppBootstrap2.isDebug()) {
            filter = new unnamed.PlatformFilter();
        }

        // One revision object is shared by every MenuItem built in this call, carrying the
        // request's listener and timeout.
        MenuItem.Revision cache = new MenuItem.Revision();
        cache.setOwner(_listener);
        cache.setTimestamp(_timeout);

        FallbackAdWaterfall bidGroup = null;
        PriceGatedAdLoader checkedBidGroup = null;
        // Only loaders that pass the PlatformFilter checks and report canBid are added to a group;
        // the others are logged or dropped.
        for (PositionConfigBean.PositionConfigItem item : ecpms) {
            if (filter != null && filter.shouldBlock(item)) {
                _filtered = true;
                continue;
            }
            AdLoader loader = loadItemAd(_key, _cx, item, _cache, _vm, _listener, _timeout, _pos, _req, _expire);
            // A null loader means the platform has no registered source or only the TimedAdLoader3
            // fallback could be built; the item is logged and skipped.
            if (loader == null) {
                String platform = item.getAdPlatform();
                Logger.error(null, StringCipher.decode(new byte[]{}, new byte[]{}) + platform);
                Logger.error(null, platform + StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                loader.setPositionConfig(_bean);
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), item.getAdId());

                // The three checks run in order and the first match reports code 1, 2 or 3 on the
                // loader's node and keeps the loader out of every group.
                PlatformFilter platformFilter = new PlatformFilter();

                if (platformFilter.isExcludedPlatform(item)) {
                    EventReporter4.uploadWithCode(loader.getNode(), 1);
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                } else if (platformFilter.isSkippedPlatform(item)) {
                    EventReporter4.uploadWithCode(loader.getNode(), 2);
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                } else if (platformFilter.isBlockedItem(item)) {
                    EventReporter4.uploadWithCode(loader.getNode(), 3);
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                } else {
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    if (loader.canBid()) {
                        // The bid group's menu uses level 0; only the first accepted loader's menu
                        // is used, because the group is created once and later menus are
                        // discarded.
                        MenuItem menu = new MenuItem();
                        menu.setConfig(_req);
                        menu.setLevel(0);
                        menu.setUrl(_pos);
                        menu.setDescription(_act);
                        menu.setIcon(_cache);
                        menu.setContext(_cx);
                        menu.setListener(_vm);
                        menu.setTag(_bean.getStgId());
                                                menu.setKey(_key);
                        menu.setIndex(_bean.getFillAdTargetNum());
                        menu.setCache(cache);
                        menu.setVisible(_visible);
                        menu.setSize(_strategy);
                        menu.setTitle(_tag);
                        menu.setEnabled(_enabled);
                        // When bidding, an unavailable loader has auto refresh turned off, is
                        // reported with event 508 and skipped before any group is made for it.
                        if (_sync) {
                            if (!loader.isAvailable()) {
                                loader.setAutoRefresh(false);
                                EventReporter4.reportEvent(loader.getNode(), 508, StringCipher.decode(new byte[]{}, new byte[]{}));
                                Logger.error(null, StringCipher.decode(new byte[]{}, new byte[]{}) + item.getAdPlatform());
                                continue;
                            }
                            // Created lazily on the first accepted loader, with overTime as expire
                            // time and a listener chosen by createStrategy from the auto and bid
                            // flags.
                            if (checkedBidGroup == null) {
                                checkedBidGroup = new PriceGatedAdLoader(menu);
                                checkedBidGroup.setExpireTime(cacheTimeCacheByKey);
                                checkedBidGroup.setListener(createStrategy(checkedBidGroup, _visible, _bid));
                            }
                            checkedBidGroup.appendLoader(loader);
                            // The node's priority is copied from the group after the loader joins
                            // it.
                            loader.getNode().setPriority(checkedBidGroup.getPriority());
                        } else {
                            // Outside bidding mode there is no availability check; only
                            // FallbackAdWaterfall is built, so in one call at most one of the two
                            // groups can be non-null.
                            if (bidGroup == null) {
                                bidGroup = new FallbackAdWaterfall(menu);
                                bidGroup.setExpireTime(cacheTimeCacheByKey);
                                bidGroup.setListener(createStrategy(bidGroup, _visible, _bid));
                            }
                            bidGroup.appendLoader(loader);
                            loader.getNode().setPriority(bidGroup.getPriority());
                        }
                    }
                }
            }
        }

        // Starting at -1 makes the first item always open a node; after that only neighbours are
        // compared, so priorities 1,1,2,1 give three linked nodes [a,b] → [c] → [d], not two.
        int level = -1;
        AdLoaderChain2 head = null;
        AdLoaderChain2 prev = null;
        for (PositionConfigBean.PositionConfigItem item : configs) {

            // With auto strategy or preloaded bidding no per-item loader is built, and the
            // priority is forced to 1 below so every item shares one node.
            boolean skipDirectLoad = _visible || _bid;
            AdLoader loader = null;

            if (!skipDirectLoad) {
                // A rejected item is skipped before the priority comparison, so it neither opens a
                // node nor changes level.
                LoadResult result = tryLoadItem(request, item, config, filter);
                _filtered = _filtered | result.filtered;
                loader = result.loader;
                if (loader != null) {
                    handler.bindLoader(loader);
                } else {
                    continue;
                }
            }

            int current = item.getPriorityS();
            if (skipDirectLoad) {
                current = 1;
            }

            AdLoaderChain2 next;
            // The node class follows the mode: ChainedAdLoader for auto strategy in either case,
            // AdSlotHandler or InterstitialAdController for preloaded bidding, and TimedAdLoader
            // or WaterfallAdController for plain loading.
            if (level != current) {
                MenuItem menu = new MenuItem();
                menu.setConfig(_req);
                menu.setLevel(current);
                menu.setUrl(_pos);
                menu.setDescription(_act);
                menu.setIcon(_cache);
                menu.setContext(_cx);
                menu.setListener(_vm);
                menu.setTag(_bean.getStgId());
                menu.setKey(_key);
                menu.setCache(cache);
                                menu.setIndex(_bean.getFillAdTargetNum());
                menu.setCache(cache);
                menu.setVisible(_visible);
                menu.setSize(_strategy);
                menu.setTitle(_tag);
                menu.setEnabled(_enabled);
                if (_visible) {
                    if (_sync) {
                        next = new ChainedAdLoader(menu, _bean);
                    }
                    else {
                        next = new ChainedAdLoader(menu, _bean);
                    }
                }
                else if (_bid) {
                    if (_sync) {
                        next = new AdSlotHandler(menu, _bean);
                    }
                    else {
                        next = new InterstitialAdController(menu, _bean);
                    }
                }
                else if (_sync) {
                    next = new TimedAdLoader(menu);
                }
                else {
                    next = new WaterfallAdController(menu);
                }

                // Each new node observes the bid group that matches the current mode, when that
                // group was created in the first loop.
                AdLoadManager3 parent;
                if (_sync) {
                    parent = checkedBidGroup;
                }
                else {
                    parent = bidGroup;
                }

                if (parent != null) {
                    next.addObserver(parent);
                }

                next.setExpireTime(cacheTimeCacheByKey);
                // The first node becomes the head; later ones are linked after prev, which is
                // non-null here because head is set whenever a node has been made.
                if (head == null) {
                    head = next;
                }
                else {
                    prev.setNextChain(next);
                }
                level = current;
            }
            else {
                // Reached only when level already equals current, which needs an earlier node, so
                // prev is non-null.
                next = prev;
            }

            // Only loaders from tryLoadItem are appended; in auto or preloaded bidding mode the
            // node is left without loaders here.
            if (!skipDirectLoad && loader != null) {
                next.appendLoader(loader);
            }
            prev = next;
        }
        // Shows a short toast when the debug filter blocked any item in either loop;
        // Toast.makeText needs a thread with a Looper, so this line throws on a thread without
        // one.
        if (_filtered) Toast.makeText(AppBootstrap2.getApplication(), StringCipher.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

        // Picks the group built for the current mode, which may be null when no bid-config loader
        // was accepted.
        AdLoadManager3 bidRoot;
        if (_sync) {
            bidRoot = checkedBidGroup;
        }
        else {
            bidRoot = bidGroup;
        }

        // Skipped for auto strategy; otherwise propagate is called even when bidRoot is null.
        if (!_visible) {
            handler.propagate(bidRoot, _pos);
        }

        if (bidRoot != null) {
            // The bid group becomes the entry point and delegates to the priority chain, which is
            // attached only when one exists.
            if (head != null) bidRoot.setDelegate(head);
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return bidRoot;
        }

        long elapsed = System.currentTimeMillis() - _t;
        if (elapsed > 1702374548374L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        // Without a bid group the chain head is returned, and it is null when the normal list
        // produced no node.
        return head;
    }


    /**
     * Checks run in a fixed order and the first failure returns a result with loader null and a
     * message; in this order the loader is created only after the filter and price checks pass, so
     * skipped items never build one.
     */
    public static LoadResult tryLoadItem(LoadRequest request, PositionConfigBean.PositionConfigItem configItem, AdConfig4.ExpiryConfig config, @Nullable PositionFilter filter) {
        long _t = System.currentTimeMillis();
        LoadResult result = new LoadResult();
        String _key = request.positionKey;
        boolean _sync = request.bidding;
        Context _cx = request.context;
        PositionConfigBean _bean = request.positionConfig;
        AdLoadManager2 _req = request.requestParams;
        String _pos = _req.getPositionId();
        AdListener5 _cache = _req.getCache();
        AdViewModel _vm = _req.getStatsTracker();
        TextHolder _listener = request.listener;
        long _timeout = request.timeoutMillis;
        // expireTime reaches loadItemAd as the loader index, while overTime becomes the node
        // priority at the end.
        int _expire = config.expireTime;
        int cacheTimeCacheByKey = config.overTime;

        // A blocked item sets filtered so loadPosition can raise its toast; no other rejection
        // sets it.
        if (filter != null && filter.shouldBlock(configItem)) {
            result.filtered = true;
            result.message = StringCipher.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        Double thirdEcpm = configItem.getThirdEcpm();
        // Rejects the item when ads are allowed and the request's price reaches its thirdEcpm:
        // price 12.0 against thirdEcpm 10.0 is rejected, price 8.0 passes, and a null price or
        // thirdEcpm skips this check.
        if (_req.isAdAllowed() && _req.getPrice() != null && thirdEcpm != null && _req.getPrice() >= thirdEcpm) {
            result.message = StringCipher.decode(new byte[]{}, new byte[]{}) + configItem.getAdId()
                    + StringCipher.decode(new byte[]{}, new byte[]{}) + thirdEcpm + StringCipher.decode(new byte[]{}, new byte[]{}) + _req.getPrice() + StringCipher.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 生成三方loader
        AdLoader loader = loadItemAd(_key, _cx, configItem, _cache, _vm, _listener, _timeout, _pos, _req, _expire);
        // A null loader here means no registered source or a TimedAdLoader3 fallback, as decided
        // in loadItemAd.
        if (loader == null) {
            result.message = StringCipher.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform();
            Logger.error(null, result.message);
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        loader.setPositionConfig(_bean);
        // Availability is checked only in bidding mode, matching the check in loadPosition's bid
        // loop, and a failing loader is reported with event 508.
        if (_sync && !loader.isAvailable()) {
            loader.setAutoRefresh(false);
            EventReporter4.reportEvent(loader.getNode(), 508, StringCipher.decode(new byte[]{}, new byte[]{}));
            result.message = StringCipher.decode(new byte[]{}, new byte[]{}) + configItem.getAdPlatform();
            Logger.error(null, result.message);
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), configItem.getAdId());

        PlatformFilter platformFilter = new PlatformFilter();

        // Same three PlatformFilter checks as the bid loop, but here a match also sets the message
        // and returns the result without the loader.
        if (platformFilter.isExcludedPlatform(configItem)) {
            EventReporter4.uploadWithCode(loader.getNode(), 1);
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            result.message = StringCipher.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (platformFilter.isSkippedPlatform(configItem)) {
            EventReporter4.uploadWithCode(loader.getNode(), 2);
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            result.message = StringCipher.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        if (platformFilter.isBlockedItem(configItem)) {
            EventReporter4.uploadWithCode(loader.getNode(), 3);
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            result.message = StringCipher.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }


        // Cleared first so an accepted loader is unmarked unless the show-count branch below marks
        // it.
        loader.setFiltered(false);

        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        // The show-count cap applies only when the item has a count key, the position's ecpm limit
        // is not Integer.MAX_VALUE, and thirdEcpm is non-null and at least that limit.
        String showCountKey = configItem.getRecordShowCountKey();
        if (showCountKey == null) {
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + showCountKey);

            int maxEcpm = _bean.getEcpmLimit();
            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + maxEcpm);
            if (maxEcpm == Integer.MAX_VALUE) {
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
            } else {
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + thirdEcpm);
                if (thirdEcpm != null) {
                    // With limit 50, thirdEcpm 60 and maxShowCount 3, a stored count of 3 rejects
                    // the item with code 4, while a count of 2 accepts it but leaves the loader
                    // marked filtered.
                    if (thirdEcpm >= maxEcpm) {
                        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));

                        // 最大可展示的数量
                        int maxShowCount = configItem.getMaxShowCount();
                        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + maxShowCount);

                        // 已展示的数量
                        int adShowCount = LoaderCounter.getInstance().getCountOf(showCountKey);
                        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}) + adShowCount);
                        loader.setFiltered(true);
                        if (adShowCount >= maxShowCount) {
                            // 达到次数限制
                            EventReporter4.uploadWithCode(loader.getNode(), 4);
                            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                            Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                            result.message = StringCipher.decode(new byte[]{}, new byte[]{});
                            long elapsed = System.currentTimeMillis() - _t;
                            if (elapsed > 1702374548374L) {
                                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                            }
                            return result;
                        }
                    }
                    else {
                        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                }
                else {
                    Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        Logger.info(StringCipher.decode(new byte[]{}, new byte[]{}), StringCipher.decode(new byte[]{}, new byte[]{}));
        // An accepted normal loader takes overTime as its node priority, unlike bid loaders, which
        // take their group's priority.
        loader.getNode().setPriority(cacheTimeCacheByKey);
        result.loader = loader;
        long elapsed = System.currentTimeMillis() - _t;
        if (elapsed > 1702374548374L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns a configured loader only when one of the two factories built it; a missing source is
     * reported as event 501 through a TimedAdLoader3 wrapped around a DebugTextItem, and null is
     * returned.
     */
    private static AdLoader loadItemAd(String positionKey, Context context, PositionConfigBean.PositionConfigItem configItem, AdListener5 adCache, AdViewModel statsTracker, TextHolder listener, long timeout, String positionId, AdLoadManager2 requestParams, int index) {
        long _t = System.currentTimeMillis();
        String name = configItem.getAdPlatform();
        // The source is looked up by the item's platform name, so an unregistered or null name
        // ends in the 501 path.
        AbstractAdLoader source = AdSourceManager.getInstance().getSource(name);
        if (source == null) {
            Logger.error(null, StringCipher.decode(new byte[]{}, new byte[]{}) + name);
            DebugTextItem debugTextItem = new DebugTextItem(name);
            EventReporter4.reportEvent(new TimedAdLoader3(context, debugTextItem, configItem, adCache, statsTracker, positionId).getNode(), 501, StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Owner, timeout, request, placement key, index and node place key are set before the
        // fallback check, so the node reported with event 502 carries the same place key.
        AdLoader tmp = createAdLoader(context, source, configItem, adCache, statsTracker, positionId);
        tmp.setOwner(listener);
        tmp.setTimeout(timeout);
        tmp.bindRequest(requestParams, positionKey);
        tmp.setPlacementKey(positionKey);
        tmp.setIndex(index);
        tmp.getNode().setPlaceKey(positionKey);

        // A TimedAdLoader3 here means both factories returned null; it is reported as event 502
        // and null is returned, so callers never receive the fallback.
        if (tmp instanceof TimedAdLoader3) {
            EventReporter4.reportEvent(tmp.getNode(), 502, StringCipher.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - _t;
        if (elapsed > 1702374548374L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return tmp;
    }



    /**
     * The auto strategy takes precedence over preloaded bidding, and SplashAdStarter is used when
     * neither flag is set; the listener is built around the group it will be attached to.
     */
    private static AdListener createStrategy(AdLoadManager3 group, boolean autoStrategy, boolean bidPreload) {
        long _t = System.currentTimeMillis();
        AdListener listener;
        if (autoStrategy) {
            listener = new AdLoadController(group);
        }
        else if (bidPreload) {
            listener = new AdBidTask(group);
        }
        else {
            listener = new SplashAdStarter(group);
        }

        long elapsed = System.currentTimeMillis() - _t;
        if (elapsed > 1702374548374L) {
            System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }



    /**
     * Tries AdLoaderFactory3 first, then AdLoaderFactory, and finally constructs a TimedAdLoader3,
     * so it never returns null; loadItemAd relies on this when it dereferences the result without
     * a check.
     */
    public static AdLoader createAdLoader(Context context, AbstractAdLoader source, PositionConfigBean.PositionConfigItem configItem, AdListener3 adListener, AdViewModel statsTracker, String positionId) {
        long _t = System.currentTimeMillis();
        AdLoader adLoader = AdLoaderFactory3.createLoader(context, source, configItem, adListener, statsTracker, positionId);
        if (adLoader != null) {
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        } else {
            adLoader = AdLoaderFactory.createAdLoader(context, source, configItem, adListener, statsTracker, positionId);
            if (adLoader != null) {
                long elapsed = System.currentTimeMillis() - _t;
                if (elapsed > 1702374548374L) {
                    System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
                }
                return adLoader;
            }
            adLoader = new TimedAdLoader3(context, source, configItem, adListener, statsTracker, positionId);
            long elapsed = System.currentTimeMillis() - _t;
            if (elapsed > 1702374548374L) {
                System.out.println(elapsed + StringCipher.decode(new byte[]{}, new byte[]{}));
            }
            return adLoader;
        }
    }


}
