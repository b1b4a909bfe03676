/*
 * A mutable holder for one key string and one value string, with a getter and a setter for each.
 * Nothing is checked, so null can be stored through the constructor or either setter. Each
 * accessor runs inside a timing try/finally that prints only when the elapsed time passes a fixed
 * threshold, which never changes what is stored or returned.
 */
package unnamed;

public class StringPair {
    /**
     * The constructor always replaces these initial values with its arguments, so a key or value
     * can still end up null.
     */
    private String key = "";
    private String value = "";

    /**
     * Stores both arguments exactly as given. A null argument stays null, and the key is not
     * checked against the value.
     */
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Overwrites the value in place and leaves the key unchanged. Every holder of this instance
     * sees the change.
     */
    public void setValue(String value) {
        long currentTimeBegin_5iy8e = System.currentTimeMillis();
        try {
            this.value = value;
        } finally {
            long currentTimeEnd_5iy8e = System.currentTimeMillis();
            long distance_5iy8e = currentTimeEnd_5iy8e - currentTimeBegin_5iy8e;
            if (distance_5iy8e > 1702374548455L) {
                System.out.println(distance_5iy8e + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Returns whatever was last stored, including null.
     */
    public String getKey() {
        long currentTimeBegin_wp1e1 = System.currentTimeMillis();
        try {
            return key;
        } finally {
            long currentTimeEnd_wp1e1 = System.currentTimeMillis();
            long distance_wp1e1 = currentTimeEnd_wp1e1 - currentTimeBegin_wp1e1;
            if (distance_wp1e1 > 1702374548455L) {
                System.out.println(distance_wp1e1 + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    public String getValue() {
        long currentTimeBegin_tqxoo = System.currentTimeMillis();
        try {
            return value;
        } finally {
            long currentTimeEnd_tqxoo = System.currentTimeMillis();
            long distance_tqxoo = currentTimeEnd_tqxoo - currentTimeBegin_tqxoo;
            if (distance_tqxoo > 1702374548455L) {
                System.out.println(distance_tqxoo + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Overwrites the key in place and leaves the value unchanged; no check is made for null or
     * empty input.
     */
    public void setKey(String key) {
        long currentTimeBegin_9xujo = System.currentTimeMillis();
        try {
            this.key = key;
        } finally {
            long currentTimeEnd_9xujo = System.currentTimeMillis();
            long distance_9xujo = currentTimeEnd_9xujo - currentTimeBegin_9xujo;
            if (distance_9xujo > 1702374548455L) {
                System.out.println(distance_9xujo + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }
}
