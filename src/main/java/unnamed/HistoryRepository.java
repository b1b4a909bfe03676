/*
 * Persists a newest-first list of HistoryItem objects as one JSON string in an MMKV store obtained
 * from InitManager. addAsync hands each item to TaskExecutor3, which runs addHistory: it loads and
 * parses the stored array, inserts the item at the front, and writes the whole list back. A
 * missing store or unparsable data makes loading return null, so the list starts again from empty.
 * When the store is missing at save time, the write is skipped silently.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class HistoryRepository {

    private static final String STORE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String HISTORY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static List<HistoryItem> loadHistory() {
        MMKV store = InitManager.getInstance().getMmkv(STORE_ID);
        if (store != null) {
            // Parse failures are swallowed and treated as empty history, so the next add replaces
            // unreadable data with a one-item list.
            try {
                String historyStr = store.decodeString(HISTORY_KEY, "");
                if (!TextUtils.isEmpty(historyStr)) {
                    return JSON.parseArray(historyStr, HistoryItem.class);
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private static void addHistory(HistoryItem item) {
        List<HistoryItem> list = loadHistory();
        if (list == null) {
            list = new ArrayList<HistoryItem>();
        }
        // Index 0 keeps the most recent item first; the list is never trimmed and duplicate items
        // are kept.
        list.add(0, item);
        saveHistory(list);
    }

    private static void saveHistory(List<HistoryItem> list) {
        MMKV store = InitManager.getInstance().getMmkv(STORE_ID);
        if (store == null) {
            return;
        }
        store.encode(HISTORY_KEY, JSON.toJSONString(list));
    }

    public static class InstanceHolder {

        /**
         * The holder class defers construction until getInstance is first called, and class
         * initialization makes that creation thread-safe.
         */
        private final static HistoryRepository INSTANCE = new HistoryRepository(null);

        private InstanceHolder() {
        }

        public static HistoryRepository getInstance() {
            return INSTANCE;
        }
    }

    public static HistoryRepository getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The argument is ignored; construction goes straight to the private constructor.
     */
    public HistoryRepository(HistoryRepositoryArg arg) {
        this();
    }

    private HistoryRepository() {
        InitManager.getInstance().getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void addAsync(final HistoryItem item) {
        TaskExecutor3.getInstance().execute(() -> addHistory(item));
    }
}
