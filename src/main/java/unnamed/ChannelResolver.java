/*
 * Resolves the value for a key from three sources: the first row of a content provider, the first
 * item of the clipboard's primary clip, and a text store read through FileUtils2. The first two
 * accept only an entry that splits into exactly two parts whose first part equals the key, and
 * they return an empty string otherwise. resolveCachedValue keeps its answer in a static volatile
 * field behind a double-checked lock. When the store has no entry, it falls back to the Android id
 * and appends that id to the store for later runs.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Looks up the value stored for a key: from a content provider, from the clipboard,
// or from a local store that is filled from the device id on first use.
public class ChannelResolver {

    // Name of the local store passed to FileUtils2.
    private static final String storageKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // Separator between key and value in stored entries.
    private static final String valueSeparator = StringDecoder.decode(new byte[]{},
            new byte[]{});

    // Cached value; filled once under the class lock.
    private static volatile String cachedValue;

    /**
     * Reads only the first row of the provider; for key "k", an entry of k, separator, v gives
     * "v", and anything else, including three parts, gives "".
     */
    public static String queryProviderValue(Context context, String key) {
        long start = System.currentTimeMillis();
        ContentResolver resolver = context.getContentResolver();
        String channel = "";
        Uri uri = Uri.withAppendedPath(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), "");
        Cursor cursor = null;
        try {
            // Any failure, such as a missing column from getColumnIndexOrThrow or a null cell
            // reaching split, is caught and printed, leaving the empty result.
            cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String flag = cursor.getString(index);
                String[] split = flag.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (split != null && split.length == 2) {
                    String keyFromCursor = split[0];
                    if (!TextUtils.isEmpty(keyFromCursor) && keyFromCursor.equals(key)) {
                        channel = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor whether the query succeeded or threw.
            if (cursor != null) cursor.close();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548681L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return channel;
    }

    /**
     * Looks only at the text of the first clip item and applies the same two-part, matching-key
     * rule as queryProviderValue; it returns "" when there is no clip, no text or no match.
     */
    public static String readClipboardValue(Context context, String key) {
        long start = System.currentTimeMillis();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence text = item.getText();
                if (text != null) {
                    String flag = text.toString();
                    String[] split = flag.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    if (split != null && split.length == 2) {
                        String keyFromClipboard = split[0];
                        if (!TextUtils.isEmpty(keyFromClipboard) && keyFromClipboard.equals(key)) {
                            String value = split[1];
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1702374548681L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return value;
                        }
                    }
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548681L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * The key matters only on the first successful fill; after that, every call returns the same
     * cached value whatever key or context is passed.
     */
    public static String resolveCachedValue(Context context, String key) {
        long start = System.currentTimeMillis();
        try {
            // Double-checked: the volatile read skips the lock once a value is set, and the second
            // check inside the lock stops two threads from both reading the store.
            if (cachedValue == null) {
                synchronized (ChannelResolver.class) {
                    if (cachedValue == null) {
                        String storageText = FileUtils2.readExternalText(context, storageKey);
                        // The key is placed between fixed pattern pieces around the separator, and
                        // only the first match found in the stored text is used.
                        Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + key + valueSeparator
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{})).matcher(storageText);
                        if (matcher.find()) {
                            String value = matcher.group();
                            if (!TextUtils.isEmpty(value)) {
                                // Line breaks are stripped before splitting so the value carries
                                // no newline; the second part after the separator becomes the
                                // cached value.
                                value = value.replace("\n", "");
                                String[] split = value.split(valueSeparator);
                                if (split.length >= 2) {
                                    cachedValue = split[1];
                                }
                            }
                        }
                        // Nothing stored yet: fall back to the device id and store it.
                        if (TextUtils.isEmpty(cachedValue)) {
                            // If this leaves null, the next call repeats the whole lookup; an
                            // empty string stays cached and is returned as is.
                            cachedValue = DeviceInfo3.getAndroidId(context);
                            if (!TextUtils.isEmpty(cachedValue)) {
                                // Stored as key, separator and value on its own line so the
                                // pattern above finds it on a later run.
                                FileUtils2.appendExternalText(context, storageKey, key + valueSeparator + cachedValue, "\n");
                            }
                        }
                    }
                }
            }
            return cachedValue;
        } finally {
            // Runs after the return value is computed, on both the normal and the exception path.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548681L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
