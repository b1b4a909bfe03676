/*
 * Keeps an ordered, doubly linked list of AdLoader objects (headLoader to tailLoader, joined
 * through setNext and setPrev) and the settings copied from a MenuItem, while concrete subclasses
 * decide how loaders are polled, started, completed, shown and cancelled. Loaders enter through
 * appendLoader, moveToHead, prependLoader or fillFromPool, which can pull a loader from a shared
 * pool, and leave through removeFromChain, which hands the work to whichever chain owns the
 * loader. Chains of the same class can be joined through nextChain: release, bid results and the
 * next-layer load decision in checkAndLoadNext all follow or depend on that link. updateBidPrices
 * turns per-source prices into resolved rules that are pushed to the manager, to the loaders and
 * to later chains. Every list edit is appended to a shared StringBuffer log, which validateChain
 * reports when it finds a loop.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdLoaderChain2 {

    /**
     * Copied from the item's priority value; it is passed to ConfigResolver.resolveRule in
     * updateBidPrices and is otherwise only exposed through getMaxLoaders.
     */
    private final int maxLoaders;

    /**
     * Starts false in the constructor and is only read back here through getEnabled.
     */
    public boolean enabled;

    public MenuItem.Revision adConfig;
    public int floorCache;

    /**
     * Manager that most lookups go through: queryLoader, findLoaderBySource, putLoader,
     * applyConfig, countLoad and isExpired all use it. The constructor reads from it, so it must
     * be assigned before channel and logTag.
     */
    public final AdLoadManager2 adSource;
    /**
     * Key under which this chain's entries are looked up in adSource by hasCachedLoader,
     * removeCachedLoader, findLoaderBySource and updateBidPrices.
     */
    public String adKey;

    /**
     * Set to true by fillFromPool when a pooled loader fills a chain that had no target loader;
     * the replacement path in that method leaves it unchanged.
     */
    public boolean loaded;
    public final AdViewModel eventCallback;

    public final Context context;
    public boolean ready;
    public boolean reportEnabled;
    /**
     * Receives events from dispatchEvent. release sets it to null, after which dispatched events
     * are dropped.
     */
    @Nullable
    public AdListener5 reporter;
    /**
     * Link to the following chain. setNextChain only accepts a chain of exactly the same runtime
     * class, release walks the links recursively, and checkAndLoadNext only acts on a chain whose
     * link is null.
     */
    public AdLoaderChain2 nextChain;
    /**
     * Resolved rule per source id, including null entries for sources without a rule. It is null
     * when updateBidPrices received no prices, and it is shared by reference with every chain
     * reached from the head passed to that method.
     */
    public Map<String, ConfigResolver.ResolvedResult> bidResults;

    /**
     * Copied from the item's level. updateBidPrices applies per-loader bid results only when it is
     * 0.
     */
    public final int priority;

    public final String adType;
    public boolean released;

    public final String adGroup;
    public final String channel;
    public boolean bidding;
    public boolean started;
    public String placementId;
    public long expireTime;
    /**
     * Logger tag, made of the manager's cache key plus a fixed suffix, so logs from every chain of
     * one manager share a tag.
     */
    public String logTag;
    /**
     * First loader in the list. A null head is what isEmpty and isChainEmpty report as an empty
     * chain, and every walk in this class starts here.
     */
    public AdLoader headLoader;
    /**
     * Last loader in the list. appendLoader links new loaders after it, and removeFromChain and
     * moveToHead move it when the old tail leaves or the list shrinks.
     */
    public AdLoader tailLoader;
    /**
     * Trace of list edits. appendLoader, removeLoaderEntry, moveToHead and the pool code write to
     * it, and validateChain sends the whole text with its report.
     */
    public StringBuffer log;
    public List<AdLoader> pendingLoaders;
    public final int sourceType;
    @Nullable
    public final String sceneTag;
    /**
     * Read once from AdConfigManager3 at construction, so later changes to that feature flag are
     * not seen by this chain.
     */
    public boolean preloadEnabled;
    public boolean autoRefill;
    public boolean muted;

    /**
     * Copies every setting from the item at construction. The final fields cannot change later,
     * while the public mutable ones start in the states set here: not started, not enabled, an
     * empty list and an empty log.
     */
    public AdLoaderChain2(MenuItem _item) {
        adSource = _item.getConfig();
        adKey = _item.getKey();
        priority = _item.getLevel();
        adType = _item.getUrl();
        adGroup = _item.getDescription();
        // Depends on adSource being assigned first, because it reads the manager's source id.
        channel = adSource.getAdSourceId();
        reporter = _item.getIcon();
        eventCallback = _item.getListener();
        context = _item.getContext();
        maxLoaders = _item.getPriority();
        adConfig = _item.getCache();
        floorCache = _item.getIndex();
        started = false;
        // Also reads the already assigned adSource, so this line must stay after that assignment.
        logTag = adSource.getCacheKey2() + StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingLoaders = new ArrayList<>();
        preloadEnabled = AdConfigManager3.getInstance().isFeatureEnabled();
        log = new StringBuffer();
        autoRefill = _item.isVisible();
        muted = _item.isEnabled();
        sceneTag = _item.getTitle();
        sourceType = _item.getSize();
        enabled = false;
    }

    public boolean getEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean enabled = this.enabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public String getAdKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String adKey = this.adKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    /**
     * Adds a loader at the tail. An empty chain makes it both head and tail; otherwise it is
     * linked after the current tail in both directions.
     */
    public void appendLoader(AdLoader _redirectTarget) {
        long currentTimeMillis = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(_redirectTarget.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(_redirectTarget.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // On an empty chain the new loader's own prev and next links are not reset here, so it
        // keeps whatever links it arrived with.
        if (this.headLoader == null) {
            this.headLoader = _redirectTarget;
        } else {
            this.tailLoader.setNext(_redirectTarget);
            _redirectTarget.setPrev(this.tailLoader);
        }
        this.tailLoader = _redirectTarget;
        // The loader's chain is set before its index is computed, and its index comes from walking
        // the list from the head.
        _redirectTarget.setChain(this);
        // Runs after linking, so the walk reaches the new loader. For example, appending to a
        // chain of two loaders stores index 2. The walk grows with chain length.
        _redirectTarget.setChainIndex(this.indexOfLoader(_redirectTarget));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Orders two loaders by ecpm, then weight, then priority, with a null loader ranked below a
     * non-null one. Two non-null loaders never give 0: with equal ecpm 10 and weights 3 and 5 the
     * result is -1, and loaders equal in all three fields also give -1 whichever is passed first.
     */
    public int compareLoaders(AdLoader a, AdLoader b) {
        long currentTimeMillis = System.currentTimeMillis();
        int result;
        if (a != null && b != null) {
            if (a.getEcpm() == b.getEcpm()) {
                if (a.getWeight() == b.getWeight()) {
                    result = a.getPriority() > b.getPriority() ? 1 : -1;
                } else {
                    result = a.getWeight() > b.getWeight() ? 1 : -1;
                }
            } else {
                result = a.getEcpm() > b.getEcpm() ? 1 : -1;
            }
        } else if (a != null && b == null) {
            result = 1;
        } else if (a == null && b != null) {
            result = -1;
        } else {
            // Only two null arguments give 0.
            result = 0;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Counts the steps from the head to n. It returns -1 for an empty chain. When n is not in the
     * list, including when n is null, the walk runs off the end and returns the loader count, so
     * for A, B, C it returns 2 for C and 3 for an absent loader.
     */
    public int indexOfLoader(AdLoader n) {
        long currentTimeMillis = System.currentTimeMillis();
        int i;
        if (this.headLoader == null) {
            i = -1;
        } else {
            i = 0;
            AdLoader it = this.headLoader;
            while (it != null && it != n) {
                it = it.getNext();
                ++i;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Unlinks the loader from whichever chain owns it and, because notify is true, calls its
     * onRemoved.
     */
    public void detachLoader(AdLoader m) {
        long currentTimeMillis = System.currentTimeMillis();
        this.removeLoaderEntry(m, true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoadManager2 getAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoadManager2 adSource = this.adSource;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    public abstract boolean canShow();

    /**
     * Walks from the head toward existing and returns false when an earlier loader is still
     * loading, or has loaded successfully but has not been consumed. The head is dereferenced at
     * once, so the chain must not be empty unless existing is the head.
     */
    public boolean canInsertAfter(AdLoader existing) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = true;
        AdLoader current = this.headLoader;
        // When existing is the head, the loop never runs and the result is true.
        while (current != existing) {
            if (!current.loadFinished) {
                result = false;
                break;
            }
            if (current.loadSucceeded && !current.consumed) {
                result = false;
                break;
            }
            current = current.getNext();
            // The walk stops early at the end of the list or at the first loader whose priority is
            // above existing's. For example, with a failed head of priority 1 followed by a loader
            // of priority 3, an existing loader of priority 2 gets true.
            if (current == null || current.getPriority() > existing.getPriority()) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract void clearListeners();

    public void addObserver(Observer observer) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract AdLoader pollLoader(boolean bid);

    // True when every loader in the chain has finished without success.
    public boolean isAllFinished() {
        long currentTimeMillis = System.currentTimeMillis();
        // An empty chain leaves result true, so isAllFinished and isExhausted report true for it.
        boolean result = true;
        AdLoader current = this.headLoader;
        while (current != null) {
            if (!current.loadFinished) {
                result = false;
                break;
            }
            if (current.loadSucceeded) {
                result = false;
                break;
            }
            current = current.getNext();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Records the loader's source id and priority in the log before unlinking it. notify decides
     * whether onRemoved is called.
     */
    public void removeLoaderEntry(AdLoader m, boolean notify) {
        long currentTimeMillis = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(m.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(m.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.removeFromChain(m, notify);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getMaxLoaders() {
        long currentTimeMillis = System.currentTimeMillis();
        int maxLoaders = this.maxLoaders;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return maxLoaders;
    }

    public boolean getLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean loaded = this.loaded;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Appends source ids from the start loader up to and including the end loader, separated by a
     * fixed string. If the end loader is never reached, it stops at the end of the list.
     */
    public void logLoaderRange(AdLoader _headLoader, AdLoader _endLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        for (AdLoader it = _headLoader; it != null; it = it.getNext()) {
            this.log.append(it.getSourceId());
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (it == _endLoader) {
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears the head reference. Only when stop is true is destroy called, and it is called on the
     * head loader alone.
     */
    public void releaseAll(boolean stop) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader headLoader = this.headLoader;
        if (headLoader != null) {
            if (stop) {
                headLoader.destroy();
            }
            this.headLoader = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Compares n with what the subclass's pollLoader(false) returns, not with headLoader. A null
     * poll result gives false even when n is null.
     */
    public boolean isHeadLoader(AdLoader n) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader count = this.pollLoader(false);
        boolean result = count != null && count == n;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Moves an existing loader to the front without calling its onRemoved. For A, B, C, moving C
     * removes it from the tail (the tail becomes B), links C before A and sets the head to C,
     * giving C, A, B. When target is already the head, only the log changes.
     */
    public void moveToHead(AdLoader target) {
        long currentTimeMillis = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(target.getSourceId())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(target.getPriority())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (target != this.headLoader) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // notify is false, so the loader is unlinked here without onRemoved being triggered.
            this.removeLoaderEntry(target, false);
            if (this.headLoader != null) {
                this.headLoader.setPrev(target);
                target.setNext(this.headLoader);
                // When a single loader remains after the removal, it becomes the tail, because the
                // target now sits in front of it.
                if (this.headLoader.getNext() == null) {
                    this.tailLoader = this.headLoader;
                }
            } else {
                // The chain became empty after the removal, so the target stands alone as both
                // head and tail.
                target.setPrev(null);
                target.setNext(null);
                this.tailLoader = target;
            }

            this.headLoader = target;
            target.setChain(this);
            // The target is now the head, so the stored index is 0.
            target.setChainIndex(this.indexOfLoader(target));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean ready = this.ready;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    /**
     * Delegates the choice to AdLoaderPicker using this chain's adType and adSource. Which loader
     * comes back depends on that picker.
     */
    public AdLoader findLoader(AdLoader a, boolean bid) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = AdLoaderPicker.selectLoader(this.adType, this.adSource, a, bid);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public AdLoader[] findLoaders(AdLoader a, boolean bid) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as findLoader but asks the picker for several loaders, with its last flag passed as
        // false.
        AdLoader[] loaders = AdLoaderPicker.selectBestLoaders(this.adType, this.adSource, a, bid, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Marks this chain and every chain after it as released and drops their reporters, so events
     * dispatched later go nowhere. Loaders are not destroyed here; releaseAll does that. Each
     * linked chain adds one level of recursion.
     */
    public void release() {
        long currentTimeMillis = System.currentTimeMillis();
        this.released = true;
        this.reporter = null;
        AdLoaderChain2 nextChain = this.nextChain;
        if (nextChain != null) {
            nextChain.release();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean hasCachedLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the manager's isExpired answer for adKey, or false when the manager is null.
        boolean result = this.getAdSource() != null && this.getAdSource().isExpired(this.adKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void removeCachedLoader(AdLoader m) {
        long currentTimeMillis = System.currentTimeMillis();
        // adSource must be non-null here. The count is kept per adKey by the manager.
        this.getAdSource().countLoad(this.adKey);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Summarises per-source prices and turns them into ConfigResolver rules. For example, with {A:
     * 2.0, B: -1, C: 4.0}, B is skipped, count is 2, the average is 3.0, and the maximum is 4.0
     * from C. Each source is resolved and its rule is sent to the manager through the callback
     * wrapper. The results are stored in bidResults for this chain and for the chains reached from
     * head.
     */
    public void updateBidPrices(Map<String, Double> adSourcePrices, AdLoaderChain2 head) {
        long currentTimeMillis = System.currentTimeMillis();
        // Fallback id used when no price is above zero, because maxPrice starts at 0.0 and only a
        // strictly higher price replaces it.
        String maxSourceId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Each resolved rule is passed to the manager through this wrapper's onPageLoaded.
        AdLoadManager2.AdCallbackWrapper adPageListener = new AdLoadManager2.AdCallbackWrapper(this.adSource);
        double maxPrice;
        ConfigResolver.ResolvedResult rule;
        double avgPrice;
        Map<String, ConfigResolver.ResolvedResult> bidResultMap;
        if (adSourcePrices.size() > 0) {
            bidResultMap = new HashMap<>();
            maxPrice = 0.0;
            double totalPrice = 0.0;
            int count = 0;
            for (Map.Entry<String, Double> entry : adSourcePrices.entrySet()) {
                double price = entry.getValue().doubleValue();
                String sourceId = entry.getKey();
                // A negative price means the source has no price. It counts toward neither the
                // average nor the maximum, but it is still resolved in the second loop.
                if (price < 0.0) {
                    continue;
                }
                ++count;
                if (maxPrice < price) {
                    maxSourceId = sourceId;
                    maxPrice = price;
                }
                totalPrice += price;
            }

            // The total is only above zero when count is at least 1, so this check keeps the
            // division from running with a zero count. All-zero prices give an average of 0.0.
            if (totalPrice > 0.0) {
                avgPrice = totalPrice / count;
            } else {
                avgPrice = 0.0;
            }

            // Adds the average under a fixed key to the caller's map, so the map must be mutable,
            // and the second loop resolves a rule for the average as well.
            adSourcePrices.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avgPrice);
            rule = null;
            for (Map.Entry<String, Double> entry : adSourcePrices.entrySet()) {
                String sourceId = entry.getKey();
                String displayId;
                // The fixed average key is shown under a separate display name in log lines; real
                // sources use their own id.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) {
                    displayId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    displayId = sourceId;
                }

                ConfigResolver.ResolvedResult sourceRule;
                // Without a head chain, no rule is resolved: every source is stored with a null
                // rule and the fallback rule is built later.
                if (head != null) {
                    double price = entry.getValue().doubleValue();
                    // sources without a price are evaluated with the highest price
                    boolean usedMaxPrice;
                    if (price < 0.0) {
                        usedMaxPrice = true;
                        price = maxPrice;
                    } else {
                        usedMaxPrice = false;
                    }

                    Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.sceneTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + displayId + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The price passed in is the source's own price, or the maximum price for
                    // unpriced sources.
                    sourceRule = ConfigResolver.resolveRule(this.sourceType, this.sceneTag, this.maxLoaders, price,
                            sourceId);
                    // The summary rule takes the first result seen while it is still null and is
                    // replaced by the max-price source's result when that entry comes up. HashMap
                    // order is unspecified, so which source comes first is arbitrary.
                    if (rule == null || sourceId.equals(maxSourceId)) {
                        rule = sourceRule;
                    }

                    if (sourceRule == null) {
                        Logger.warn(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + this.sceneTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + displayId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + price + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // No rule matched, so the position config for the head chain's ad type is
                        // requested from AdConfigManager3.
                        AdConfigManager3.getInstance().requestPosition(head.getAdType());
                    } else {
                        // Every resolved rule records the maximum price, the average price and the
                        // id of the max-price source. Only sources evaluated at the maximum price
                        // also get that id as their label.
                        sourceRule.ratio = maxPrice;
                        sourceRule.offset = avgPrice;
                        sourceRule.description = maxSourceId;
                        if (usedMaxPrice) {
                            sourceRule.label = maxSourceId;
                        }

                        Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + this.sceneTag + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + displayId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + price + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + sourceRule.describe());
                        adPageListener.onPageLoaded(sourceRule);
                    }
                } else {
                    sourceRule = null;
                }

                // Sources without a resolved rule are stored with null, so a lookup gives null
                // both for them and for unknown ids.
                bidResultMap.put(sourceId, sourceRule);
            }

            // Only a priority-0 chain pushes rules into its own loaders, matched by each loader's
            // source name. A loader with no matching rule gets a default rule built from the
            // maximum, the average and the max source id.
            if (this.priority == 0) {
                for (AdLoader it = this.headLoader; it != null; it = it.getNext()) {
                    ConfigResolver.ResolvedResult loaderRule = bidResultMap.get(it.getSourceConfig().getSourceName());
                    if (loaderRule == null) {
                        loaderRule = ConfigResolver.ResolvedResult.create(this.sceneTag, maxPrice, avgPrice, maxSourceId);
                    }

                    it.applyBidResult(loaderRule, null);
                }
            }
        } else {
            // No prices: bidResults becomes null and a fallback rule with zero prices is built
            // below.
            avgPrice = 0.0;
            rule = null;
            bidResultMap = null;
            maxPrice = 0.0;
        }

        this.bidResults = bidResultMap;
        // Ensures a non-null rule reaches applyConfig even when no source resolved or no head was
        // given.
        if (rule == null) {
            rule = ConfigResolver.ResolvedResult.create(this.sceneTag, maxPrice, avgPrice, maxSourceId);
        }

        if (this.getAdSource() != null) {
            this.getAdSource().applyConfig(this.adKey, rule);
        }

        // Shares one map with the head and every following chain. Because the pointer advances
        // before the type check, cacheResult is set on the chains after head, not on head itself.
        AdLoaderChain2 chain = head;
        while (chain != null) {
            chain.bidResults = bidResultMap;
            chain = chain.nextChain;
            if (chain instanceof AbstractPositionAdLoader) {
                ((AbstractPositionAdLoader) chain).cacheResult = rule;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void dispatchEvent(PageInfo event) {
        long currentTimeMillis = System.currentTimeMillis();
        // The reporter is read once into a local, so the null check and the call use the same
        // reference even if release clears the field in between.
        AdListener5 reporter = this.reporter;
        if (reporter != null) {
            reporter.onAdEvent(event);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getReportEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean reportEnabled = this.reportEnabled;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return reportEnabled;
    }

    public AdLoader queryLoader(boolean bid, boolean filter) {
        long currentTimeMillis = System.currentTimeMillis();
        // adSource must be non-null; the lookup does not consult this chain's own list.
        AdLoader loader = this.adSource.queryLoader(bid, filter);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public long getExpireTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long expireTime = this.expireTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        long currentTimeMillis = System.currentTimeMillis();
        this.expireTime = expireTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the first loader whose loadFinished is false, meaning one still loading. It returns
     * null for an empty chain or when every loader has finished.
     */
    public AdLoader getFirstValid() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader it = this.headLoader;

        while (true) {
            if (it == null) {
                it = null;
                break;
            }
            if (!it.loadFinished) {
                break;
            }
            it = it.getNext();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return it;
    }

    public void checkAndLoadNext() {
        long currentTimeMillis = System.currentTimeMillis();
        // Loads the next layer only from the last chain. validateChain runs only when nextChain is
        // null, and it may cut a loop in the list before loadNextAd is called.
        if (this.nextChain == null && this.validateChain()) {
            Logger.debug(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.loadNextAd();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public abstract void loadNextAd();

    /**
     * Starts a loader at most once through this path: prepareLoad runs, the started flag is set,
     * then the subclass's onLoadComplete runs. A loader already marked as started is left
     * untouched.
     */
    private void executeLoad(AdLoader _m) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!_m.loadStarted) {
            _m.prepareLoad();
            _m.loadStarted = true;
            this.onLoadComplete(_m);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same start-once guard as executeLoad, but it hands the loader to beginLoad. When
     * reportEnabled is set, it also records a bid entry built from the loader's request, position
     * and source info, stamped with the current time.
     */
    private void executeLoadAndNotify(AdLoader _m) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!_m.loadStarted) {
            _m.prepareLoad();
            _m.loadStarted = true;
            this.beginLoad(_m);
            if (this.reportEnabled) {
                BidRecordCache.getInstance().recordBid(false, _m.getRequestId(), _m.getPositionId(),
                        _m.getSourceId(), _m.getSourceInfo().getSourceName(), _m.getSourceInfo().getAdType(),
                        _m.getSourceInfo().getPriceLevel(), _m.getSourceInfo().getBidType(),
                        false, System.currentTimeMillis());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlinks m from the list of the chain that owns it. When that owner is another chain, the
     * work is handed to it. A loader with no chain but with links is only noted in the log. A null
     * m does nothing.
     */
    private void removeFromChain(AdLoader m, boolean notify) {
        long currentTimeMillis = System.currentTimeMillis();
        if (m != null) {
            AdLoaderChain2 chain = m.getChain();
            if (chain == this) {
                AdLoader n = this.headLoader;
                // When m is not the head, the walk looks for it. If it is not found, n ends up
                // null and no links change.
                if (m != n) {
                    while (n != null && n != m) {
                        n = n.getNext();
                    }

                    if (n == this.headLoader) {
                        n = null;
                    }
                }

                if (n != null) {
                    // Removing the head moves headLoader to the next loader.
                    if (n == this.headLoader) {
                        this.headLoader = n.getNext();
                    } else if (n == this.tailLoader) {
                        this.tailLoader = n.getPrev();
                        if (n.getPrev() != null) {
                            n.getPrev().setNext(null);
                        }
                    } else {
                        // Removing a middle loader joins its neighbours to each other.
                        if (n.getPrev() != null) {
                            n.getPrev().setNext(n.getNext());
                        }

                        if (n.getNext() != null) {
                            n.getNext().setPrev(n.getPrev());
                        }
                    }

                    // The removed loader is left with no prev or next links, so moveToHead can
                    // link it again.
                    n.setPrev(null);
                    n.setNext(null);
                }

                // onRemoved is called whenever m belongs to this chain and notify is true, even if
                // the walk did not find m in the list.
                if (notify) {
                    m.onRemoved();
                }
            } else if (chain != null) {
                chain.removeFromChain(m, notify);
            } else if (m.getPrev() != null || m.getNext() != null) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the whole list with the single loader _m. Earlier loaders are dropped without being
     * destroyed or notified.
     */
    public void prependLoader(AdLoader _m) {
        long currentTimeMillis = System.currentTimeMillis();
        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.headLoader = _m;
        this.tailLoader = _m;
        if (_m.getChain() != this) {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A loader owned by another chain, or by none, is first unlinked there, which also
            // calls its onRemoved. head and tail are then set again so that this chain ends up
            // holding only _m, owned by this chain.
            this.detachLoader(_m);
            this.headLoader = _m;
            this.tailLoader = _m;
            _m.setChain(this);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isStarted() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean started = this.started;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    public void loadAsync(AdLoader _m) {
        long currentTimeMillis = System.currentTimeMillis();
        // Hands executeLoad to ThreadPoster.postOrRun, so the loader may start after this method
        // returns.
        ThreadPoster.postOrRun(() -> executeLoad(_m), false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Tries to fill the chain from a shared loader pool. It returns true only when a pooled loader
     * was installed as the chain's sole loader, and false when adSource is null, the pool is
     * disabled, or nothing suitable was found.
     */
    public boolean fillFromPool(AdLoader target) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adSource != null) {
            if (!this.adSource.isPoolEnabled()) {
                Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548360L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // First looks up a cached loader by the manager's retry count, position id and
            // override id.
            AdLoader loader = AdLoaderCache2.getConfigProvider().findLoader(this.adSource.getRetryCount(),
                    this.adSource.getPositionId(), this.adSource.getOverrideId(), false);
            if (loader != null) {
                // A cached loader owned by this chain's own manager is only logged; fillFromPool
                // then returns false.
                if (loader.getAdLoadManager() != this.adSource) {
                    Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    AdLoader besltLoader;
                    // With no current target, the pooled loader is taken, becomes the only loader,
                    // and the chain is marked loaded.
                    if (target == null) {
                        besltLoader = AdLoaderCache2.getConfigProvider().pollLoader(this.adSource.getRetryCount(),
                                this.adSource.getPositionId(), this.adSource.getOverrideId());
                        if (besltLoader != null) {
                            Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.prependLoader(besltLoader);
                            this.loaded = true;
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1702374548360L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } else if (target.getEcpm() < loader.getEcpm()) {
                        Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        besltLoader = AdLoaderCache2.getConfigProvider().pollLoader(this.adSource.getRetryCount(),
                                this.adSource.getPositionId(), this.adSource.getOverrideId());
                        if (besltLoader != null) {
                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The replaced target is unlinked (with onRemoved), bound back to the
                            // manager under this chain's channel, and removed from its own
                            // manager's cache before the pooled loader takes its place.
                            this.detachLoader(target);
                            this.putLoader(this.channel, target);
                            if (target.getAdLoadManager() != null) {
                                target.getAdLoadManager().removeCachedLoader(target.getCacheKey(), target);
                            }

                            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.prependLoader(besltLoader);
                            long elapsed = System.currentTimeMillis() - currentTimeMillis;
                            if (elapsed > 1702374548360L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no cached loader, the bottom pool is used instead, and only when
                // BottomAdPoolManager allows this position.
                boolean poolEnabled = BottomAdPoolManager.getInstance().isPositionAllowed(
                        this.adSource.getPositionId(), AdConfigCache.findPositionConfig(this.adSource.getPositionId()));
                if (target == null && poolEnabled) {
                    Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Takes a loader keyed by the manager's pool key. A non-null result becomes
                    // the only loader and marks the chain loaded.
                    AdLoader besltLoader = AdLoaderCache2.getTracker().takeLoader(this.adSource.getPoolKey());
                    if (besltLoader != null) {
                        Logger.info(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + besltLoader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + besltLoader.getCodeId());
                        this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        this.prependLoader(besltLoader);
                        this.loaded = true;
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (elapsed > 1702374548360L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                } else if (!poolEnabled) {
                    Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                            + this.adSource.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public abstract void onLoadComplete(AdLoader lo);

    public int getPriority() {
        long currentTimeMillis = System.currentTimeMillis();
        int priority = this.priority;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return priority;
    }

    public abstract void showAd(final Activity activity, final int closeMargin);

    public abstract void beginLoad(AdLoader m);

    public String getAdType() {
        long currentTimeMillis = System.currentTimeMillis();
        String adType = this.adType;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adType;
    }

    public AdLoader pollBiddingLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        // Same as pollLoader with bid set to true; what comes back is decided by the subclass.
        AdLoader loader = this.pollLoader(true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    // Returns false if any loader is invalid; a loop in the chain is logged, reported and cut.
    public boolean validateChain() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = true;
        AdLoader current = this.headLoader;
        // Membership in the visited set relies on AdLoader's equals and hashCode.
        Set<AdLoader> visited = new HashSet<>();
        while (current != null) {
            // Stops at the first loader whose isValid check fails and returns false for it,
            // leaving the rest of the list unchecked.
            if (!this.isLoaderFinished(current)) {
                result = false;
                break;
            }

            if (visited.contains(current)) {
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The log gets the source ids from the head up to the first occurrence of the
                // repeated loader.
                this.logLoaderRange(this.headLoader, current);
                this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The repeated loader's prev link drops its next pointer, the log is reported with
                // code 1, and the walk ends. result is not changed here.
                AdLoader prev = current.getPrev();
                if (prev != null) {
                    prev.setNext(null);
                }
                EventReporter4.reportCodeAndMessage(1, this.log.toString());
                current = null;
            } else {
                visited.add(current);
                current = current.getNext();
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public abstract void onCancel();

    public void putLoader(String source, AdLoader m) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adSource.bindLoader(source, m);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts loaders by walking next links from the head. It returns 0 for an empty chain, and its
     * cost grows with the chain length.
     */
    public int countLoaders() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader it = this.headLoader;

        int count;
        for (count = 0; it != null; it = it.getNext()) {
            ++count;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public boolean isLoaderFinished(AdLoader m) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the loader's own isValid answer, so m must be non-null.
        boolean valid = m.isValid();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    public void loadAndReportAsync(AdLoader _target) {
        long currentTimeMillis = System.currentTimeMillis();
        // Posts executeLoadAndNotify the same way loadAsync posts executeLoad.
        ThreadPoster.postOrRun(() -> executeLoadAndNotify(_target), false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoader queryLoader(boolean bid) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loader = this.queryLoader(bid, false);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    // Picks the successfully loaded loader with the highest ecpm, then weight, then priority.
    public AdLoader selectBestLoader(List<AdLoader> loaders) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader best = null;
        // A null or empty list returns null. Failed loaders are skipped, and strict comparisons
        // keep the earlier loader on a full tie. For example, A with ecpm 5 and weight 1 against B
        // with ecpm 5 and weight 2 picks B.
        if (loaders != null && loaders.size() != 0) {
            for (AdLoader candidate : loaders) {
                if (candidate.loadSucceeded && (best == null || best.getEcpm() < candidate.getEcpm()
                        || best.getEcpm() == candidate.getEcpm() && (best.getWeight() < candidate.getWeight()
                        || best.getWeight() == candidate.getWeight() && best.getPriority() < candidate.getPriority()))) {
                    best = candidate;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return best;
    }

    public AdLoader findLoaderBySource(String source, int index) {
        long currentTimeMillis = System.currentTimeMillis();
        // The lookup uses this chain's adKey together with the given source and index.
        AdLoader loader = this.adSource.findLoader(source, this.adKey, index);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }

    public boolean isEmpty() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean empty = this.headLoader == null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    public void setNextChain(AdLoaderChain2 nextChain) {
        long currentTimeMillis = System.currentTimeMillis();
        // The runtime classes must match exactly, so even a subclass of this chain's class is
        // rejected. A null argument fails at getClass before any check, and on a mismatch the
        // current link is kept and IllegalArgumentException is thrown.
        if (nextChain.getClass() != getClass()) {
            IllegalArgumentException e = new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548360L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        this.nextChain = nextChain;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderChain2 getNextChain() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoaderChain2 nextChain = this.nextChain;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextChain;
    }

    public AdInfo2 getAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No ad info is built at this level; null is returned.
        return null;
    }

    /**
     * Sends an event with code 515 to the reporter, which does nothing after release. When a
     * loader is given, it also reports a load error with code 515, using the loader's source info
     * and the manager's report parameters, or null parameters when the manager is null.
     */
    public void reportLoadFailure(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        PageInfo event = new PageInfo();
        event.setCode(515);
        event.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchEvent(event);
        if (loader != null) {
            ItemRecord sourceInfo = loader.getSourceInfo();
            AdLoadManager2 adSource = this.adSource;
            EventReporter4.reportLoadError(sourceInfo, adSource != null ? adSource.getReportParams() : null, 515,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548360L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 取出链上已加载好的加载器 */
    public AdLoader takeLoader() {
        // Same call that isHeadLoader compares against; the subclass's pollLoader(false) decides
        // the result.
        return pollLoader(false);
    }

    /** 链上的加载器都已结束 */
    public boolean isExhausted() {
        // An empty chain also counts as exhausted, because isAllFinished returns true for it.
        return isAllFinished();
    }

    public boolean isChainEmpty() {
        // Same check as isEmpty.
        return headLoader == null;
    }

    /** 分层选出的加载器（有选择的分层覆盖） */
    public AdLoaderPair getSourceInfo() {
        // No layered selection is made at this level; null is returned.
        return null;
    }

    /** 挑出的加载器放到本链的首位，取广告时先取它 */
    public void setActiveLoader(AdLoader loader) {
        // Moves the loader to the head without calling its onRemoved; a loader already at the head
        // is left in place.
        moveToHead(loader);
    }

    /** 还没填满时继续加载下一层 */
    public void ensureFilled() {
        // Has an effect only on the last chain whose list passes validateChain.
        checkAndLoadNext();
    }

    public AdLoader peekLoader(boolean bid) {
        // Goes straight to adSource with filter false and does not look at this chain's own list.
        return queryLoader(bid);
    }
}
