/*
 * Loads ad strategy data and tells waiting code whether the load worked. A single shared instance
 * holds a load state: 0 while idle, 1 after success, 2 after failure. requestStrategy fetches a
 * protobuf strategy; the success and error handlers set the state, answer the caller, then release
 * every queued AdCallable on the main thread. addCallback queues a listener while the state is 0
 * and answers at once afterwards. loadFromNetwork and loadCachedStrategy build a Document from a
 * file response or from JSON, caching or resolving strategies through AdStrategyManager before
 * reporting. fetchStrategy, queryLocal and storeStrategy reach local files through a
 * FileDownloader that shares the same store.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;
import com.yao.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StrategyManager {
    /**
     * The STATE_ constants match the values kept in state.
     */
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_IDLE = 0;
    public static final boolean DEBUG_ENABLED = false;
    public static final int STATE_FAILED = 2;
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final AdStrategyRequester strategyClient = new AdStrategyRequester(AppBootstrap2.getApplication());
    /**
     * Listeners waiting for the first load result; the list also serves as the lock for queueing
     * and draining.
     */
    private final List<AdCallable<Boolean>> pendingCallbacks = new ArrayList<>();
    /**
     * Moves from 0 to 1 on a protobuf success or from 0 to 2 on an error; a later success still
     * sets 1, but an error never overwrites 1.
     */
    private int state = 0;
    private final AdStrategyManager strategyStore = AdStrategyManager.getInstance();
    /**
     * Built in the constructor from strategyStore, so both paths work on the same store.
     */
    private final FileDownloader localSource;

    public static final class InstanceHolder {
        /**
         * Created once, on first use of the holder, under the JVM's class-initialization lock.
         */
        private static final StrategyManager INSTANCE = new StrategyManager();

        private InstanceHolder() {
        }

        public static StrategyManager getInstance() {
            long jCurrentTimeMillis = System.currentTimeMillis();
            StrategyManager strategyManager = INSTANCE;
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1702374548270L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return strategyManager;
        }
    }

    public StrategyManager() {
        // strategyStore is already set here, because field initializers run before the constructor
        // body; the manager registers itself as the store's callback.
        this.strategyStore.setCallback(this);
        this.localSource = new FileDownloader(this.strategyStore);
    }

    /**
     * Failure path of requestStrategy: answers the caller with the error message, then releases
     * queued listeners with false.
     */
    private void handleError(BidCallback bidCallback, VolleyError volleyError) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        bidCallback.onError(volleyError.getMessage());
        // Only an idle state becomes failed, so an error after an earlier success keeps isLoaded
        // true and addCallback answering true.
        if (this.state == 0) {
            this.state = 2;
        }
        notifyPendingCallbacks(false);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the result from a protobuf file response; the pages are cached and then resolved
     * items are appended asynchronously.
     */
    private void handleFileResponse(RequestCallbacks.SuccessCallback<Document> successCallback, AdAutoStrategyFileProto.AdAutoStrategyFileResponse adAutoStrategyFileResponse) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        Document resultStrategyDoc = AutoStrategyParser.parseResponse(adAutoStrategyFileResponse);
        // Starts with the pages, so the final item list holds pages first and resolved strategies
        // after them; with 2 pages and 3 resolved strategies the items number 5.
        ArrayList arrayList = new ArrayList();
        ArrayList<Document.Section> sectionPages = resultStrategyDoc.getPages();
        arrayList.addAll(sectionPages);
        for (Document.Section section : sectionPages) {
            // Each page is cached in the store before resolution begins.
            this.strategyStore.cacheStrategy(section);
        }
        this.strategyStore.resolveStrategies(resultStrategyDoc.getItems(), it -> {
            long jCurrentTimeMillis3 = System.currentTimeMillis();
            arrayList.addAll(it);
            // This replaces the parsed document's own items with the combined list.
            resultStrategyDoc.setItems(arrayList);
            // A null success callback is allowed; the store work still happens.
            if (successCallback != null) {
                successCallback.onSuccess(resultStrategyDoc);
            }
            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
            if (jCurrentTimeMillis4 > 1702374548270L) {
                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a Document from a JSON response: one array is parsed into sections with fastjson, and
     * another is handed to the store to resolve.
     */
    private void handleJsonResponse(RequestCallbacks.SuccessCallback<Document> successCallback, JSONObject jSONObject) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        Document document = new Document();
        ArrayList arrayList = new ArrayList();
        // The list is attached before it is filled, so entries added later, in the resolve
        // callback too, show up in the document without another setItems.
        document.setItems(arrayList);
        arrayList.addAll(JSON.parseArray(jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), Document.Section.class));
        JSONArray strategyArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.strategyStore.resolveJsonStrategies(strategyArray, it -> {
            long jCurrentTimeMillis3 = System.currentTimeMillis();
            // Resolved strategies follow the parsed sections, and only then is the caller told.
            arrayList.addAll(it);
            if (successCallback != null) {
                successCallback.onSuccess(document);
            }
            long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
            if (jCurrentTimeMillis4 > 1702374548270L) {
                System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleProtoResponse(BidCallback bidCallback, AdAutoStrategyProto.AdAutoStrategyResponse adAutoStrategyResponse) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Set before the caller and the queue are told, so an addCallback that sees state 1
        // answers directly rather than queueing.
        this.state = 1;
        bidCallback.onSuccess(AutoStrategyConverter.convertResponse(adAutoStrategyResponse));
        notifyPendingCallbacks(true);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static StrategyManager getInstance() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        StrategyManager strategyManager = InstanceHolder.getInstance();
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategyManager;
    }

    /**
     * Static accessor used by the anonymous callback in fetchStrategy to reach the store.
     */
    public static AdStrategyManager getStrategyStore(StrategyManager strategyManager) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        AdStrategyManager adStrategyManager = strategyManager.strategyStore;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyManager;
    }

    // Hands the load result to every waiting callback on the main thread, then forgets them.
    private void notifyPendingCallbacks(final boolean z) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        synchronized (this.pendingCallbacks) {
            try {
                // Logs a warning only when there is at least one queued listener.
                if (this.pendingCallbacks.size() > 0) {
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                for (final AdCallable<Boolean> adCallable : this.pendingCallbacks) {
                    // Each listener is posted rather than called, so it runs later on the main
                    // thread, after this lock is released.
                    ThreadPoster.postToMainThread(() -> {
                        long jCurrentTimeMillis3 = System.currentTimeMillis();
                        adCallable.call(z);
                        long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                        if (jCurrentTimeMillis4 > 1702374548270L) {
                            System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                }
                // Cleared inside the lock, so each queued listener gets exactly one result.
                this.pendingCallbacks.clear();
            } finally {
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1702374548270L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Asks the local source for a file; on success the store loads and applies the strategy for
     * the same two arguments, and errors are dropped.
     */
    public void fetchStrategy(final String str, final String str2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.localSource.requestFile(str, str2, new BidCallback() {
            public void applyStrategy(String str3) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                // The store is asked to load by the original two arguments, not by the string the
                // request returned.
                StrategyManager.getStrategyStore(StrategyManager.this).loadAndApply(str, str2);
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1702374548270L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(String str3) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1702374548270L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object obj) {
                long jCurrentTimeMillis3 = System.currentTimeMillis();
                applyStrategy((String) obj);
                long jCurrentTimeMillis4 = System.currentTimeMillis() - jCurrentTimeMillis3;
                if (jCurrentTimeMillis4 > 1702374548270L) {
                    System.out.println(jCurrentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Queues the callback while nothing has loaded yet, otherwise answers at once.
    public void addCallback(AdCallable<Boolean> adCallable) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        try {
            synchronized (this.pendingCallbacks) {
                int currentState = this.state;
                if (currentState == 0) {
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    this.pendingCallbacks.add(adCallable);
                } else {
                    // Runs at once on the caller's thread while the lock is held, unlike queued
                    // listeners, which run on the main thread; the value is true only for state 1.
                    adCallable.call(currentState == 1);
                }
            }
        } finally {
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1702374548270L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isLoaded() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // True after a failure as well as after a success, so it means a result has arrived, not
        // that it worked.
        boolean z = this.state != 0;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    public void loadCachedStrategy(final RequestCallbacks.SuccessCallback<Document> successCallback, final RequestCallbacks.ErrorCallback errorCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The JSON response goes through handleJsonResponse; errors go straight to the given error
        // callback, and state is left unchanged.
        this.strategyClient.requestStrategyJson(obj -> handleJsonResponse(successCallback, obj), errorCallback);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadFromNetwork(final RequestCallbacks.SuccessCallback<Document> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // The file response goes through handleFileResponse; this path does not change state or
        // release queued listeners.
        this.strategyClient.requestAdStrategyFile(response -> handleFileResponse(successCallback, response), errorCallback);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the request and the caller's callback straight to the local file source.
     */
    public void queryLocal(String str, String str2, BidCallback<String> bidCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.localSource.requestFile(str, str2, bidCallback);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void removeCallback(AdCallable<Boolean> adCallable) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        synchronized (this.pendingCallbacks) {
            try {
                // Only affects listeners still queued; one that notifyPendingCallbacks has already
                // posted still runs.
                this.pendingCallbacks.remove(adCallable);
            } finally {
                long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
                if (jCurrentTimeMillis2 > 1702374548270L) {
                    System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * The only path that sets state and releases queued listeners, through handleProtoResponse on
     * success and handleError on failure.
     */
    public void requestStrategy(final BidCallback<Document> bidCallback) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        this.strategyClient.requestAdStrategy(response -> handleProtoResponse(bidCallback, response), volleyError -> handleError(bidCallback, volleyError));
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void storeStrategy(String str, String str2) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Forwards to the local source's prefetch with the same two arguments; no result is
        // reported to the caller.
        this.localSource.prefetch(str, str2);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548270L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
