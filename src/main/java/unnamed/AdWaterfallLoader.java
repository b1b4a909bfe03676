/*
 * Turns a position's config into an ordered list of ad candidates that each carry a ready loader.
 * requestAds hands the work to a background task, loadAndDispatch, which runs buildAdItems,
 * sortItems, rankByEcpm and filterAds in that order. It then posts the surviving candidates to the
 * callback through ThreadPoster.postToMainThread. Ranking relies on the list already being sorted
 * highest eCPM first, and filterAds copies each rank into its loader's priority, so the steps
 * cannot be reordered. The slot context, position config and preload flag set in the constructor
 * feed both the candidates and the load request, while init supplies the tag and prefix used in
 * every log line.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Builds the ad candidates of a position from its config, ranks them by eCPM and
// resolves a loader for each one, handing the result back on the main thread.
public class AdWaterfallLoader implements AdListProvider {

    /**
     * Slot whose key, context, ad source, config, loader limit and ad type feed each load; every
     * loader that resolves is also appended to it.
     */
    public AdLoaderChain2 adSlotContext;

    public MenuItem resultCallback;

    // Prefix of this loader's log lines.
    public String positionId;

    // Log tag of this loader.
    public String logTag;

    /**
     * Copied into the bidding field of each load request built by buildRequestParams.
     */
    public boolean isPreload;

    /**
     * Source of the config items and part of each load request; setPositionConfig can replace it.
     */
    public PositionConfigBean positionConfig;

    /**
     * Stores its arguments only; logTag and positionId stay null until init runs, so string
     * concatenation would print "null" as the log prefix.
     */
    public AdWaterfallLoader(AdLoaderChain2 slotContext, PositionConfigBean config, MenuItem resultCallback, boolean shouldPreload) {
        this.isPreload = shouldPreload;
        this.positionConfig = config;
        this.adSlotContext = slotContext;
        this.resultCallback = resultCallback;
    }

    @Override
    public void requestAds(@MainThread AdResult<List<AdCandidate>> callback) {
        long start = System.currentTimeMillis();
        // Returns at once; loading and the callback happen later, so callers must not expect the
        // result when this method returns.
        ThreadPoster.runInBackground(() -> loadAndDispatch(callback));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Hands the candidate's rank to its loader and links the two.
    public void bindLoader(AdCandidate candidate, AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // The rank comes from rankByEcpm, so two loaders whose items share an eCPM get the same
        // priority; for example, prices 8.0, 8.0 and 5.0 give priorities 1, 1 and 2.
        adLoader.priority = candidate.rank;
        candidate.loader = adLoader;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Wraps every config item of the position in a candidate.
    @Override
    public List<AdCandidate> buildAdItems() {
        long start = System.currentTimeMillis();
        List<AdCandidate> items = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig = positionConfig.getAdConfig();
        // A null or empty config yields an empty, non-null list, which then flows through sorting,
        // ranking and filtering to the callback unchanged.
        if (adConfig != null && adConfig.size() > 0) {
            for (PositionConfigBean.PositionConfigItem configItem : adConfig) {
                // Only the config item is set here; rank is filled in by rankByEcpm and the loader
                // by bindLoader, and candidates keep config order until sortItems runs.
                AdCandidate loadInfo = new AdCandidate();
                loadInfo.item = configItem;
                items.add(loadInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    // Sorts by eCPM, highest first; the given comparator is not used.
    @Override
    public List<AdCandidate> sortItems(List<AdCandidate> waterfall, Comparator<AdCandidate> comparator) {
        long start = System.currentTimeMillis();
        // Sorts the given list in place and returns that same list object, so the caller's
        // reference is reordered too.
        Collections.sort(waterfall, new EcpmComparator());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return waterfall;
    }

    // Resolves a loader for each candidate and keeps only those that got one.
    @Override
    public List<AdCandidate> filterAds(List<AdCandidate> waterfall) {
        long start = System.currentTimeMillis();
        Logger.debug(logTag, positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        List<AdCandidate> async = new ArrayList<>();
        // Looked up once per call and shared by every candidate's resolveLoader call.
        AdConfig4.ExpiryConfig expiryConfig = AdConfigManager3.getInstance().getSourceById(adSlotContext.getMaxLoaders());
        PlatformFilter filter = null;
        // A platform filter is built only when AppBootstrap2.isDebug() is true; otherwise null is
        // passed and tryLoadItem gets no filter.
        if (AppBootstrap2.isDebug()) {
            filter = new PlatformFilter();
        }
        AdLoaderTagger taggers = new AdLoaderTagger(adSlotContext.getAdType());
        // One request is built and reused for every candidate, so all items of this pass see the
        // same slot state.
        AdLoaderHelper2.LoadRequest loadRequest = buildRequestParams();
        boolean loaderFiltered = false;
        for (AdCandidate candidate : waterfall) {
            AdLoaderHelper2.LoadResult result = resolveLoader(candidate.item, expiryConfig, loadRequest, filter);
            // Accumulated with OR across the whole loop, so the flag stays true once any single
            // item reports being filtered.
            loaderFiltered |= result.filtered;
            AdLoader adLoader = result.loader;
            // Items without a loader are dropped here, so the result can be shorter than the
            // waterfall; the survivors keep their sorted order.
            if (adLoader == null) {
                continue;
            }
            bindLoader(candidate, adLoader);
            async.add(candidate);
            taggers.bindLoader(adLoader);
            adSlotContext.appendLoader(adLoader);
        }
        // Notify once if any item was filtered out.
        if (loaderFiltered) {
            Toast.makeText(AppBootstrap2.getApplication(),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}), Toast.LENGTH_SHORT).show();
        }
        if (Logger.isEnabled() && async.size() > 0) {
            for (AdCandidate info : async) {
                Logger.info(logTag,
                        positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + info.item.getAdId() + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + info.loader.getSourceName()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + info.loader.priority
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Wrapped read-only, so neither logResult nor the callback can add to or remove from the
        // list.
        List<AdCandidate> filtered = Collections.unmodifiableList(async);
        logResult(filtered);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }

    // Gives sorted candidates a 1-based rank; equal eCPM shares a rank.
    @Override
    public List<AdCandidate> rankByEcpm(List<AdCandidate> waterfall) {
        long start = System.currentTimeMillis();
        int rank = 0;
        // Start value: the first item increments rank from 0 to 1 unless its eCPM is exactly
        // -999.0.
        double maxCPM = -999.0;
        for (AdCandidate info : waterfall) {
            double ecpm = info.item.getEcpmPrice();
            // Exact double comparison with the previous item only, so equal prices share a rank
            // only when they are adjacent, which relies on the prior eCPM sort; for example, 10.0,
            // 10.0, 7.5, 7.5, 3.0 give ranks 1, 1, 2, 2, 3.
            if (maxCPM != ecpm) {
                ++rank;
            }
            info.rank = rank;
            if (Logger.isEnabled()) {
                Logger.debug(logTag,
                        positionId + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + info.item.getAdId()
                        + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + rank);
            }
            maxCPM = ecpm;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return waterfall;
    }

    @Override
    public void setPositionConfig(PositionConfigBean config) {
        long start = System.currentTimeMillis();
        // Only later calls to buildAdItems and buildRequestParams read the new config.
        this.positionConfig = config;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Tries to get a loader for one config item; logs the reason when there is none.
    public AdLoaderHelper2.LoadResult resolveLoader(PositionConfigBean.PositionConfigItem item, AdConfig4.ExpiryConfig expiryConfig,
            AdLoaderHelper2.LoadRequest loadRequest, @Nullable PositionFilter filter) {
        long start = System.currentTimeMillis();
        // The result carries the loader or null, a filtered flag and a message, and it is returned
        // unchanged on both paths.
        AdLoaderHelper2.LoadResult result = AdLoaderHelper2.tryLoadItem(loadRequest, item, expiryConfig, filter);
        if (result.loader == null) {
            // Empty messages are not logged, so a missing loader may leave no log line at all.
            if (!TextUtils.isEmpty(result.message)) {
                Logger.debug(logTag, positionId + result.message);
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548388L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Collects the slot's state into a load request.
    public AdLoaderHelper2.LoadRequest buildRequestParams() {
        long start = System.currentTimeMillis();
        AdLoaderHelper2.LoadRequest request = new AdLoaderHelper2.LoadRequest();
        AdLoaderChain2 slotContext = adSlotContext;
        request.positionKey = slotContext.adKey;
        request.bidding = isPreload;
        request.context = slotContext.context;
        request.positionConfig = positionConfig;
        request.requestParams = slotContext.adSource;
        request.listener = slotContext.adConfig.getOwner();
        request.timeoutMillis = adSlotContext.adConfig.getTimestamp();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void init(String logTag, String positionId) {
        long start = System.currentTimeMillis();
        this.positionId = positionId;
        this.logTag = logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Builds, sorts, ranks and filters the candidates, then reports them on the main thread.
    private void loadAndDispatch(AdResult callback) {
        long start = System.currentTimeMillis();
        Logger.debug(logTag, positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        List<AdCandidate> items = buildAdItems();
        items = sortItems(items, new EcpmComparator());
        // Ranking must follow sorting because it only compares each item with its predecessor.
        items = rankByEcpm(items);
        Logger.debug(logTag,
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{})
                + items.size());
        // Filtering runs after ranking so each loader's priority is taken from a rank that is
        // already set.
        List<AdCandidate> results = filterAds(items);
        // The lambda captures results, so the callback receives the read-only list from filterAds,
        // which may be empty.
        ThreadPoster.postToMainThread(() -> {
            long callbackStart = System.currentTimeMillis();
            callback.onResult(results);
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1702374548388L) {
                System.out.println(callbackElapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void logResult(List<AdCandidate> items) {
        long start = System.currentTimeMillis();
        Logger.debug(logTag, positionId + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548388L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Orders candidates by eCPM, highest first.
    public static final class EcpmComparator implements Comparator<AdCandidate> {

        @Override
        public int compare(AdCandidate loadInfo, AdCandidate t1) {
            long start = System.currentTimeMillis();
            int result = compareEcpm(loadInfo, t1);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int compareEcpm(AdCandidate o1, AdCandidate o2) {
            long start = System.currentTimeMillis();
            double ecpm1 = o1.item.getEcpmPrice();
            double ecpm2 = o2.item.getEcpmPrice();
            // Returns 0 only for the very same object; two distinct candidates with equal eCPM
            // fall through to the branch below.
            if (o1 == o2) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1702374548387L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // -1 puts the first argument ahead when its price is higher: 5.0 vs 3.0 gives -1, 3.0
            // vs 5.0 gives 1, and equal prices give 1.
            int result = ecpm1 > ecpm2 ? -1 : 1;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548387L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
