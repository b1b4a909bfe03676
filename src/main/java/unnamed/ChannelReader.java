/*
 * Works out the app's distribution channel and caches it in a static field. getChannel first
 * returns the cached value, then asks ApkInfoUtils. If that gives nothing, it scans the installed
 * APK's zip entries once for a marker entry and takes the second piece of its name as the channel.
 * It keeps that piece only if it parses as an integer. Both the channel and the marker entry name
 * stay cached for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    /**
     * Public and writable. Once it is non-empty, every later getChannel call returns it at once.
     */
    public static String channel;
    /**
     * null means the APK has not been scanned yet. After a scan it is non-null even when no entry
     * matched, so the scan runs at most once.
     */
    private static String cachedEntryName;
    private static final String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Remembers the last APK entry whose name starts with the marker prefix
    private synchronized static void scanApkEntry(Context context) {
        long startTime = System.currentTimeMillis();
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String markKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(markKey)) {
                    cachedEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set in finally, so a failed open still marks the scan as done and the split below
            // never sees null.
            if (cachedEntryName == null) cachedEntryName = "";
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String getChannel(Context context) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(channel)) {
            String results = channel;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548449L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return results;
        }
        channel = ApkInfoUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // Fall back to the numeric channel carried in the marker entry's name
            if (cachedEntryName == null) scanApkEntry(context);
            String[] split = ChannelReader.cachedEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A name that splits into fewer than two pieces carries no channel.
            channel = split.length >= 2 ? split[1] : "";
            try {
                // Only a value that parses as an int is kept. For example, a second piece of 12a
                // is rejected and cleared, while 1024 is kept.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        String results = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548449L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return results;
    }
}
