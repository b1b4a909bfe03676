/*
 * Works out a numeric channel code for the app and keeps it in the static channelCode, and
 * separately stores an int channel in the default SharedPreferences. getChannel reads a property
 * in debug mode. Otherwise it returns the cached code, or asks ChannelReader, and only if that is
 * empty scans the APK's zip entries once through readChannelFromApk. Any result that does not
 * parse as an int becomes defaultChannel.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    private static final String channelPrefKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    private static int defaultChannel = AdConstants4.configLimit;

    /**
     * Null means the APK has not been scanned yet. The empty string means it was scanned and no
     * entry matched. The finally block in readChannelFromApk always leaves it non-null, so the
     * scan runs at most once.
     */
    private static String cachedChannelEntry;

    public static String channelCode;

    /**
     * Walks every entry, and the last entry whose name starts with the prefix wins. If a name
     * contains the other marker, the thrown exception is caught below and ends the scan, keeping
     * whatever match was already found.
     */
    private static synchronized void readChannelFromApk(Context ctx) {
        String apkPath = ctx.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(
                new byte[]{}, new byte[]{}
        );
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (entryName.startsWith(channelPrefix)) {
                    cachedChannelEntry = entryName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Setting the empty string lets getChannel split without a null check and stops a
            // second scan.
            if (cachedChannelEntry == null) {
                cachedChannelEntry = "";
            }
        }
    }

    public static String getChannel(Context ctx) {
        // The debug branch ignores the cache and reads the property again on every call.
        if (DebugFlags.isDebugEnabled()) {
            channelCode = PropertyStore.getInstance().getProperty(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ""
            );
        } else {
            // A non-empty cached code is returned as is, without the integer check below.
            if (!TextUtils.isEmpty(channelCode)) {
                return channelCode;
            }
            channelCode = ChannelReader.getChannel(ctx);
            if (TextUtils.isEmpty(channelCode)) {
                if (cachedChannelEntry == null) {
                    readChannelFromApk(ctx);
                }
                String[] parts = cachedChannelEntry.split(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                channelCode = "";
                // The second split segment is the code. For example, a name that splits into three
                // parts gives its middle part. With fewer than two parts the code stays empty and
                // falls to the default below.
                if (parts.length >= 2) {
                    channelCode = parts[1];
                }
            }
        }
        // The parse only validates the code, which stays a string. Empty text, "abc" or a value
        // beyond the int range such as "9999999999" all throw, so the code is replaced by
        // String.valueOf(defaultChannel).
        try {
            Integer.parseInt(channelCode);
        } catch (Exception e) {
            channelCode = String.valueOf(defaultChannel);
        }
        return channelCode;
    }

    private static int loadSavedChannel(Context ctx) {
        // Returns defaultChannel when nothing has been stored under channelPrefKey.
        return PreferenceManager.getDefaultSharedPreferences(ctx)
                .getInt(channelPrefKey, defaultChannel);
    }

    public static void saveChannel(Context ctx, int channel) {
        int target = channel;
        // -1 is mapped to defaultChannel. Every other value, including other negatives, is stored
        // unchanged.
        if (channel == -1) {
            target = defaultChannel;
            persistChannel(ctx, target);
        } else {
            persistChannel(ctx, target);
        }
    }

    private static void persistChannel(Context ctx, int channel) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(channelPrefKey, channel);
        // apply() writes asynchronously, so an immediate read through loadSavedChannel still sees
        // the new value from the in-memory preferences.
        editor.apply();
    }
}
