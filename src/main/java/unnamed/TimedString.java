/*
 * Pairs a string value with a long timestamp, both fixed at construction and read through getters;
 * nothing here checks or interprets the timestamp, so the caller decides its unit.
 */
package unnamed;

public class TimedString {
    private String value;
    private long timestamp;

    /**
     * Neither argument is checked, so a null value is stored and returned as it is.
     */
    public TimedString(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public String getValue() {
        long t0 = System.currentTimeMillis();
        String ret = value;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548418L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public long getTimestamp() {
        long t0 = System.currentTimeMillis();
        long ret = timestamp;
        long diff = System.currentTimeMillis() - t0;
        if (diff > 1702374548418L) {
            System.out.println(diff + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
