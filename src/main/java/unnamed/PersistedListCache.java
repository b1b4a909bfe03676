/*
 * Caches a Document as a list of sections in two layers: a soft-referenced copy in memory and an
 * MMKV store on disk. Each section is stored as JSON under its title, and a separate index entry
 * holds the titles joined by a separator, so disk reads go index first, then one lookup per title.
 * putCache replaces the memory copy at once and rewrites the disk entries in the background
 * through persistCache, which also drops entries whose titles left the index. getCache tries
 * memory first and falls back to loadFromDisk, refilling memory on success; saveEntry and
 * updateEntry rewrite single sections without touching the index.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PersistedListCache {
    public static final String storeId = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updatedAtKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The shown code stores one Document here, under cacheKey; the soft reference lets the garbage
     * collector drop it under memory pressure, after which getCache reloads from disk.
     */
    private static final Map<String, SoftReference<Object>> memoryCache = new ConcurrentHashMap<>();

    /**
     * Writes one section to disk under its title on a background thread and returns at once; the
     * index and the memory copy are left unchanged, so loadFromDisk only finds this section if its
     * title is already indexed.
     */
    public static void saveEntry(Document.Section section) {
        long start = System.currentTimeMillis();
        ThreadPoster.runInBackground(() -> {
            long dbStart = System.currentTimeMillis();
            MMKV kv = MmkvStore.openStore(storeId);
            putEntry(kv, section);
            long cost = System.currentTimeMillis() - dbStart;
            // Elapsed times here and below are printed only when they exceed the fixed threshold.
            if (cost > 1702374548399L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Runs on the caller's thread, so this log line can appear before the background write has
        // finished.
        Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getLayouts().size());
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the memory copy while its soft reference still holds a Document, otherwise reads
     * from disk, which yields null when no index is stored.
     */
    public static Document getCache() {
        long start = System.currentTimeMillis();
        Object cache = memoryCache.get(cacheKey);
        // A cleared reference gives null, which fails the instanceof test below and sends the call
        // to disk.
        Object o = cache != null ? ((SoftReference) cache).get() : null;
        if (o instanceof Document) {
            Document mem = (Document) o;
            long ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mem;
        }
        Document disk = loadFromDisk();
        if (disk != null) {
            // A null disk result is not stored, so later calls keep going to disk.
            memoryCache.put(cacheKey, new SoftReference<>(disk));
        }
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return disk;
    }

    /**
     * Rebuilds a Document from the index: the index string is split into titles and each title is
     * looked up as the key of one section's JSON.
     */
    private static Document loadFromDisk() {
        long start = System.currentTimeMillis();
        MMKV kv = MmkvStore.openStore(storeId);
        long dbStart = System.currentTimeMillis();
        Document document = null;
        try {
            String index = kv.decodeString(indexKey);
            // String.split treats the separator as a regular expression; a missing or empty index
            // means there is no cache.
            String[] keys = !TextUtils.isEmpty(index) ? index.split(StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
            if (keys == null || keys.length == 0) {
                return null;
            }

            document = new Document();
            ArrayList<Document.Section> list = new ArrayList<>();
            // Every stored section goes into items, including those persisted from pages, so pages
            // stays unset in the rebuilt document.
            document.setItems(list);
            for (String key : keys) {
                String data = kv.decodeString(key);
                // Titles whose entry is missing or empty are skipped instead of failing the load.
                if (!TextUtils.isEmpty(data)) {
                    Document.Section cardBean = JSON.parseObject(data, Document.Section.class);
                    list.add(cardBean);
                }
            }
        } catch (Exception e) {
            // Read or parse errors are reported as an event instead of being thrown.
            ErrorInfo bean = new ErrorInfo();
            bean.message = e.getMessage();
            bean.detail = StringDecoder.decode(new byte[]{-59, -68, -114, -47, -65, -92, -37, -73, -104, -48, -89, -102, -36, -72, -90, -43, -98, -90, -43, -96, -120}, new byte[]{});
            EventReporter4.uploadBean(bean);
        } finally {
            long ss = System.currentTimeMillis() - dbStart;
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ss);
            ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // A parse failure keeps the sections read so far
        return document;
    }

    /**
     * Sets the given layouts on every cached section with the same title and writes each match to
     * disk in the background. Nothing happens when there is no cache or no title matches, and the
     * index is never changed.
     */
    public static void updateEntry(Document.Section section) {
        long start = System.currentTimeMillis();
        Document document = getCache();
        // Pages and items are gathered into one set so both lists are scanned in a single loop.
        Set<Document.Section> items = new HashSet<>();
        if (document != null) {
            if (document.getPages() != null) {
                items.addAll(document.getPages());
            }
            if (document.getItems() != null) {
                items.addAll(document.getItems());
            }
        }

        if (items.size() > 0) {
            for (Document.Section item : items) {
                if (section.getTitle().equals(item.getTitle())) {
                    // The layouts are set on the cached object before it is written, so the JSON
                    // written to disk carries them.
                    item.setLayouts(section.getLayouts());
                    ThreadPoster.runInBackground(() -> {
                        long dbStart = System.currentTimeMillis();
                        MMKV kv = MmkvStore.openStore(storeId);
                        putEntry(kv, item);
                        long cost = System.currentTimeMillis() - dbStart;
                        if (cost > 1702374548399L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                    // The count logged comes from the given section, whose layouts the item now
                    // holds.
                    Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getLayouts().size());
                }
            }
        }
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Removes entries whose keys are in the old index but not in the new one
    private static void removeStaleKeys(MMKV kv, String oldIndex, String newIndex) throws Exception {
        long start = System.currentTimeMillis();
        // With no previous index there is nothing to compare against, so nothing is removed.
        if (TextUtils.isEmpty(oldIndex)) {
            long ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String[] oldKeys = oldIndex.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String[] newKeys = newIndex.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: old index A, B, C and new index A, C; only B is absent from the new keys, so
        // its store entry and cached file are deleted.
        for (String oldKey : oldKeys) {
            boolean exists = false;
            for (String newKey : newKeys) {
                if (oldKey.equals(newKey)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                kv.remove(oldKey);
                // Each removed title also serves as the key of a file held by AdStrategyManager,
                // which is looked up and deleted.
                AdStrategyManager fileCache = AdStrategyManager.getInstance();
                fileCache.deleteFile(fileCache.getCachedFile(oldKey));
            }
        }
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Rewrites the disk cache from the document: sections from pages, then items, are written
     * under their titles, the titles are joined in that order into the new index, and titles
     * dropped since the last index are removed. A null document writes nothing.
     */
    @WorkerThread
    private static void persistCache(Document document) {
        long start = System.currentTimeMillis();
        if (document == null) {
            long ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        MMKV kv = MmkvStore.openStore(storeId);
        kv.remove(listKey);
        StringBuilder indexBuilder = new StringBuilder();
        List<Document.Section> list = new ArrayList<>();
        if (document.getPages() != null) {
            list.addAll(document.getPages());
        }
        if (document.getItems() != null) {
            list.addAll(document.getItems());
        }

        try {
            for (int i = 0; i < list.size(); i++) {
                putEntry(kv, list.get(i));
                indexBuilder.append(list.get(i).getTitle());
                // The separator goes only between titles, so n sections give n - 1 separators and
                // an empty list gives an empty index.
                if (i != list.size() - 1) {
                    indexBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            String newIndex = indexBuilder.toString();
            // The old index must be read before the new one is written; reading it afterwards
            // would compare the new index with itself, and no stale entry would be removed.
            String cachedIndex = kv.decodeString(PersistedListCache.indexKey);
            kv.encode(PersistedListCache.indexKey, newIndex);
            kv.encode(updatedAtKey, System.currentTimeMillis());
            removeStaleKeys(kv, cachedIndex, newIndex);
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + newIndex);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializes the section with fastjson and stores it under its title, so sections with equal
     * titles share one key and the later write wins.
     */
    @WorkerThread
    private static void putEntry(MMKV kv, Document.Section section) {
        long start = System.currentTimeMillis();
        String body = JSON.toJSONString(section);
        kv.encode(section.getTitle(), body);
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the document in memory at once and persists it in the background, so getCache returns
     * it before the disk write finishes. A null document or one without items is ignored, even if
     * it has pages.
     */
    public static void putCache(Document document) {
        long start = System.currentTimeMillis();
        if (document == null || document.getItems() == null || document.getItems().isEmpty()) {
            long ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        memoryCache.put(cacheKey, new SoftReference<>(document));
        ThreadPoster.runInBackground(() -> {
            long dbStart = System.currentTimeMillis();
            persistCache(document);
            long cost = System.currentTimeMillis() - dbStart;
            if (cost > 1702374548399L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long ss = System.currentTimeMillis() - start;
        if (ss > 1702374548399L) {
            System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports whether a non-empty index is stored on disk; it checks neither the memory copy nor
     * the section entries.
     */
    public static boolean hasCache() {
        long start = System.currentTimeMillis();
        String key = null;
        try {
            MMKV kv = MmkvStore.openStore(storeId);
            key = kv.decodeString(indexKey, null);
            return !TextUtils.isEmpty(key);
        } catch (Exception e) {
            ErrorInfo bean = new ErrorInfo();
            bean.message = key;
            bean.detail = StringDecoder.decode(new byte[]{}, new byte[]{});
            EventReporter4.uploadBean(bean);
        } finally {
            long ss = System.currentTimeMillis() - start;
            if (ss > 1702374548399L) {
                System.out.println(ss + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return false;
    }
}
