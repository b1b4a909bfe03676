/*
 * Keeps one bid record per integer key in a process-wide singleton and saves the whole map as JSON
 * in an MMKV store. The constructor loads any saved JSON into the map. recordBid inserts or
 * replaces a record, markShowed flags one as shown, and buildReport turns an unexpired record into
 * a string map or drops an expired one. Each of these changes schedules saveRecords on a
 * background thread through persistAsync, which rewrites the full snapshot. Most methods time
 * themselves and print the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.yao.guang.pack.bean.BidRecordBean;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordCache {

    /**
     * Tag passed to Logger.verbose for every log line this cache writes.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key under which the JSON snapshot of the whole map is written and read back.
     */
    private static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A concurrent map, because saveRecords reads it on a background thread while callers may be
     * changing it; keys stay sorted, and int keys are autoboxed, so they are never null.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();
    /**
     * Opened once through MmkvHelper2 when the singleton is built, before the constructor body
     * runs loadRecords against it.
     */
    private final MMKV store = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Returns true only when AdLoaderFactory.getPlatform gives a non-null platform for a fixed
     * decoded name.
     */
    private boolean hasConfig() {
        long startTime = System.currentTimeMillis();
        boolean result = AdLoaderFactory.getPlatform(StringDecoder.decode(new byte[]{}, new byte[]{})) != null;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548441L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lazy holder: the cache is built the first time this nested class is touched, and JVM class
     * initialisation guarantees one instance even under concurrent first calls.
     */
    public static final class InstanceHolder {
        private static final BidRecordCache instance = new BidRecordCache();

        private InstanceHolder() {}

        public static BidRecordCache getInstance() {
            long startTime = System.currentTimeMillis();
            BidRecordCache result = instance;
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548441L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Public entry point that defers to the holder, so the disk load in the constructor happens on
     * first use and not when BidRecordCache itself loads.
     */
    public static BidRecordCache getInstance() {
        long startTime = System.currentTimeMillis();
        BidRecordCache result = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548441L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Serialises the entire map, not just the changed entry, and overwrites the previous snapshot
     * under cacheKey.
     */
    private void saveRecords() {
        long startTime = System.currentTimeMillis();
        String json = JSON.toJSONString(this.bidRecords);
        Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
        this.store.encode(cacheKey, json);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the snapshot with an empty-string default, so a missing key means nothing is parsed. A
     * parsed map that is null or empty leaves the in-memory map untouched; otherwise its entries
     * are merged in.
     */
    private void loadRecords() {
        long startTime = System.currentTimeMillis();
        String json = this.store.decodeString(cacheKey, "");
        if (!TextUtils.isEmpty(json)) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + json);
            // The anonymous TypeReference keeps the generic type, so JSON object keys come back as
            // Integer keys and the values as BidRecordBean.
            Map<Integer, BidRecordBean> tempMap = JSON.parseObject(json, new TypeReference<Map<Integer, BidRecordBean>>() {});
            if (tempMap != null && !tempMap.isEmpty()) {
                bidRecords.putAll(tempMap);
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only schedules the write. The map is serialised when saveRecords actually runs, so it
     * captures whatever state the map has at that moment.
     */
    private void persistAsync() {
        long startTime = System.currentTimeMillis();
        ThreadPoster.runInBackground(this::saveRecords);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the load synchronously, so the first getInstance call waits for the MMKV read and JSON
     * parse.
     */
    private BidRecordCache() {
        loadRecords();
    }

    // A record is considered stale once it is older than one day
    private boolean isExpired(BidRecordBean record) {
        long startTime = System.currentTimeMillis();
        // The limit of 86400000 ms is 24 × 60 × 60 × 1000. With requestTime 1000 and now 86401001,
        // the difference is 86400001, so the record is expired. A difference of exactly 86400000
        // is not.
        boolean result = System.currentTimeMillis() - record.requestTime > 86400000L;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs all arguments, then returns without storing when sourceSessionId or type is null.
     * Otherwise it keeps at most one record per bidRecordKey and replaces it only under the
     * conditions tested below.
     */
    public void recordBid(boolean isInnerFill, String sessionId, String sourceSessionId, String sourceId, String type, int bidRecordKey, double ecpm, String type2, boolean isFill, long timestamp) {
        long startTime = System.currentTimeMillis();
        Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceSessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecordKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + type2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + isInnerFill + StringDecoder.decode(new byte[]{}, new byte[]{}) + sessionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFill + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
        if (sourceSessionId == null || type == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548441L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        BidRecordBean historyRecord = bidRecords.get(bidRecordKey);
        // Checking Logger.isEnabled first avoids serialising the old record to JSON when logging
        // is off.
        if (historyRecord != null && Logger.isEnabled()) {
            Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(historyRecord));
        }
        // The null test comes first, so isExpired and the field reads never see a null record. A
        // new bid replaces the old one when the old one is stale, belongs to another session, or
        // has a strictly lower ecpm. For example, in the same session an old ecpm of 5.0 stays
        // against 3.0 or 5.0 and is replaced by 6.0. sessionId must be non-null whenever an
        // unexpired record exists for the key.
        if (historyRecord == null || isExpired(historyRecord) || !sessionId.equals(historyRecord.sessionId) || historyRecord.ecpm < ecpm) {
            bidRecords.put(bidRecordKey, new BidRecordBean(sessionId, sourceSessionId, sourceId, type, bidRecordKey, ecpm, type2, isFill, timestamp));
            persistAsync();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548441L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when no record exists for the key or the record has expired. An expired record
     * is also removed from the map and the removal is persisted.
     */
    public ArrayMap<String, String> buildReport(int bidRecordKey, boolean isWin) {
        long startTime = System.currentTimeMillis();
        BidRecordBean record = bidRecords.get(bidRecordKey);
        ArrayMap<String, String> report = null;
        if (record != null) {
            if (!isExpired(record)) {
                report = new ArrayMap<>();
                // Calling equals on the decoded constant means a null sourceType matches no branch
                // and falls through to the final else.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(record.sourceType)) {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Adds the configured ecpm offset, scales by 100 and truncates toward zero with
                // the int cast. For example, ecpm 1.234 plus offset 0.5 gives 173.4, which becomes
                // "173".
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + (int) ((record.ecpm + AdConfigManager3.getInstance().getEcpmOffset().doubleValue()) * 100.0));
                // One of two decoded values, chosen by the caller's win flag.
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isWin ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reflects whether markShowed has flagged this record since it was stored.
                report.put(StringDecoder.decode(new byte[]{}, new byte[]{}), record.isShowed ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                bidRecords.remove(bidRecordKey);
                persistAsync();
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return report;
    }

    /**
     * adQuoteId is only logged. The record is flagged only when it exists and its sourceSessionId
     * equals bidRequestId; a null bidRequestId never matches.
     */
    public void markShowed(String adQuoteId, String bidRequestId, int bidRecordKey) {
        long startTime = System.currentTimeMillis();
        Logger.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRequestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidRecordKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + adQuoteId);
        BidRecordBean record = bidRecords.get(bidRecordKey);
        if (record != null && bidRequestId != null && bidRequestId.equals(record.sourceSessionId)) {
            // Mutates the bean already held in the map, so no put is needed before persisting.
            record.isShowed = true;
            persistAsync();
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548442L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
