/*
 * Keeps one process-wide map from string identifiers to the wall-clock millisecond time at which
 * each was last recorded. Callers get the shared instance through getInstance, store a time with
 * recordTime and read it back with getTime. The map is a ConcurrentHashMap, so record and read
 * calls from different threads need no extra locking. An identifier that was never recorded, or a
 * null one, reads back as 0.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionTimestamps {

    /**
     * volatile so that the double-checked locking in getInstance shows other threads a fully
     * constructed object.
     */
    private volatile static ActionTimestamps instance;

    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static ActionTimestamps getInstance() {
        long start = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized(ActionTimestamps.class) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    if (instance == null) {
                        instance = new ActionTimestamps();
                    }
                }
            }
            return instance;
        } finally {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548268L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void recordTime(String uniqueId) {
        long start = System.currentTimeMillis();
        if (uniqueId != null) {
            // A later call with the same id overwrites the earlier time; null ids are skipped
            // because ConcurrentHashMap rejects null keys.
            timestamps.put(uniqueId, System.currentTimeMillis());
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548268L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTime(String uniqueId) {
        long start = System.currentTimeMillis();
        if (uniqueId == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548268L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        Long value = timestamps.get(uniqueId);
        // A missing entry maps to 0, so callers cannot tell "never recorded" apart from a stored
        // time of 0.
        long result = (value != null) ? value : 0;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548268L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
