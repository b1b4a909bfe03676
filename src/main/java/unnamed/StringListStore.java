/*
 * Keeps a list of strings, persisted in a PreferenceStore as one delimited string, and finds the
 * first entry that is an installed package. The constructor loads and splits the saved string.
 * saveItems replaces the in-memory list and rewrites storage only when the contents differ, and
 * findMatchingItem walks the list in order. getInstance hands out one shared instance through
 * double-checked locking, although the constructor is public as well.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class StringListStore {

    private PreferenceStore store =
            new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    private List<String> items;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile StringListStore instance;

    public static StringListStore getInstance() {
        long timestampStr = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (StringListStore.class) {
                    if (instance == null) {
                        instance = new StringListStore();
                    }
                }
            }
            return instance;
        } finally {
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548457L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * When nothing is stored, items stays null, and the other methods treat that as an empty list.
     * Arrays.asList returns a fixed-size list backed by the split array.
     */
    public StringListStore() {
        String keysStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(keysStr)) {
            String[] keys = keysStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            items = Arrays.asList(keys);
        }
    }

    /**
     * Returns true when storage was rewritten. With equal sizes, the lists count as the same when
     * each old item occurs somewhere in keys, so order is ignored: ["a","b"] against ["b","a"]
     * counts as the same and nothing is written.
     */
    public boolean saveItems(List<String> keys) {
        long timestampStr = System.currentTimeMillis();
        int oldSize = items != null ? items.size() : 0;
        int newSize = keys != null ? keys.size() : 0;
        boolean sameKeys = false;
        if (oldSize == newSize) {
            if (oldSize > 0) {
                for (String oldKey : items) {
                    sameKeys = false;
                    for (String key : keys) {
                        if (key.equals(oldKey)) {
                            sameKeys = true;
                            break;
                        }
                    }
                    if (!sameKeys) {
                        break;
                    }
                }
            } else {
                // Two empty or null lists count as the same, so nothing is written.
                sameKeys = true;
            }
        }

        // The caller's list reference is kept even when unchanged, so findMatchingItem reads that
        // list and sees any later changes the caller makes to it.
        items = keys;
        if (!sameKeys) {
            StringBuffer keysBuffer = new StringBuffer();
            // A null keys list stores an empty string, which the constructor later reads as no
            // items.
            if (keys != null) {
                for (String package1 : keys) {
                    if (keysBuffer.length() > 0) {
                        keysBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    keysBuffer.append(package1);
                }
            }
            store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), keysBuffer.toString());
        }
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548457L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return !sameKeys;
    }

    public String findMatchingItem() {
        long timestampStr = System.currentTimeMillis();
        if (items != null && items.size() > 0) {
            for (String packageName : items) {
                // Checks entries in list order and returns the first installed package. It returns
                // null when none is installed or the list is empty.
                if (PackageUtils.isPackageInstalled(AppBootstrap2.getApplication(), packageName)) {
                    timestampStr = System.currentTimeMillis() - timestampStr;
                    if (timestampStr > 1702374548457L) {
                        System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return packageName;
                }
            }
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548457L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548457L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
