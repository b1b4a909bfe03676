/*
 * Pairs an ItemRecord with the wall-clock time at which it was wrapped and caches its version
 * string as the id. Instances come only from of, which returns null for a null source or an empty
 * version. Every instance that exists therefore has a non-empty id. All fields are final. Each
 * method times itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

public class TimedRequest {
    private final String id;
    private final long timestamp;
    public final ItemRecord source;

    /**
     * Private, so the validation in of cannot be bypassed.
     */
    private TimedRequest(ItemRecord source, long timestamp) {
        this.timestamp = timestamp;
        // The version is read once here, so getId keeps returning this value even if the source's
        // version later changes.
        this.id = source.getVersion();
        this.source = source;
    }

    public static TimedRequest of(ItemRecord source) {
        long startTime = System.currentTimeMillis();
        if (source == null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548350L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (TextUtils.isEmpty(source.getVersion())) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1702374548350L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // The timestamp is taken after validation, in milliseconds since the epoch from
        // System.currentTimeMillis.
        TimedRequest result = new TimedRequest(source, System.currentTimeMillis());
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = timestamp;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getId() {
        long startTime = System.currentTimeMillis();
        String result = id;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1702374548351L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
