/*
 * Keeps a long in a PreferenceStore under a decoded key, with an in-memory copy that getValue
 * reads from the store again once it is more than 30 seconds in the past. setValue writes to both
 * the store and the copy.
 */
package unnamed;

public class TimedValueHolder {

    /**
     * Thirty seconds, returned by getTimeout and used as getValue's staleness limit.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    private final PreferenceStore store = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    public long getTimeout() {
        long startMs = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548531L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return TIMEOUT_MS;
    }

    private long lastUpdated = 0;

    public long getValue() {
        long startMs = System.currentTimeMillis();
        // Compares the clock with the stored value itself, not with a read time. A value set 10 s
        // ago comes from memory, while the initial 0 always causes a store read.
        if (System.currentTimeMillis() - lastUpdated > TIMEOUT_MS) {
            lastUpdated = store.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = lastUpdated;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548531L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    public void setValue(long value) {
        long startMs = System.currentTimeMillis();
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // Keeps the copy in step, so a getValue call shortly afterwards skips the store read.
        lastUpdated = value;
        long elapsed = System.currentTimeMillis() - startMs;
        if (elapsed > 1702374548531L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
