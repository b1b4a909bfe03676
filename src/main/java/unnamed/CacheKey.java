/*
 * Wraps one string key in a value object whose equality and hash depend only on that string, so it
 * can serve as a hash-map key. equals checks identity first, then type, then asks the other
 * object's canEqual, and finally compares keys, with null equal only to null. hashCode reads the
 * same field, so equal instances hash alike. The key can be changed through setKey, and changing
 * it while an instance sits in a hash-based collection changes its hash.
 */
package unnamed;

/**
 * 缓存Key
 */
public class CacheKey {

    /**
     * May be null; equals, hashCode and toString all handle a null key.
     */
    private String key;

    public void setKey(String key) {
        long currentTimeMillis = System.currentTimeMillis();
        this.key = key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getKey() {
        long currentTimeMillis5 = System.currentTimeMillis();
        String str = this.key;
        long elapsed = System.currentTimeMillis() - currentTimeMillis5;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        long currentTimeMillis4 = System.currentTimeMillis();
        // Identity shortcut: an object always equals itself, whatever its key.
        if (obj == this) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis4;
            if (elapsed > 1702374548645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis4;
            if (elapsed > 1702374548645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        // canEqual is called on the other object, not on this one. A subclass that narrows
        // canEqual therefore rejects the comparison whichever side equals is called from.
        if (!cacheKey.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis4;
            if (elapsed > 1702374548645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        String key = getKey();
        String key2 = cacheKey.getKey();
        // Two null keys count as equal; a null key and a non-null key do not.
        if (key != null ? !key.equals(key2) : key2 != null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis4;
            if (elapsed > 1702374548645L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis4;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long currentTimeMillis2 = System.currentTimeMillis();
        String key = getKey();
        // With a null key the result is (43 + 59) * 1 = 102; otherwise it is key.hashCode() + 59,
        // wrapping on int overflow. Equal keys give equal hashes, as equals requires.
        int hashCode = ((key == null ? 43 : key.hashCode()) + 59) * 1;
        long elapsed = System.currentTimeMillis() - currentTimeMillis2;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hashCode;
    }

    /**
     * True for any CacheKey, subclasses included, unless a subclass overrides it.
     */
    public boolean canEqual(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = obj instanceof CacheKey;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String toString() {
        long currentTimeMillis3 = System.currentTimeMillis();
        // Places getKey() between two fixed strings; a null key is appended as the text null.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + getKey()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis3;
        if (elapsed > 1702374548645L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
