/*
 * Holds a mutable int number and a generic item, both public and unsynchronized, with getters and
 * setters that also time themselves. Each accessor prints its elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package unnamed;

public class ValueHolder<T> {

    public int number;

    public T item;

    /**
     * A holder made this way starts with number 0 and a null item until the setters or the public
     * fields change them.
     */
    public ValueHolder() {}

    public void setItem(T item) {
        long startTime = System.currentTimeMillis();
        this.item = item;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548647L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getNumber() {
        long startTime = System.currentTimeMillis();
        int ret = number;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548647L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public T getItem() {
        long startTime = System.currentTimeMillis();
        T ret = item;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548647L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setNumber(int number) {
        long startTime = System.currentTimeMillis();
        this.number = number;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548647L) {
            System.out.println("" + elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public ValueHolder(int number) {
        // This delegates to the two-argument constructor with a null item, so only the number is
        // set.
        this(number, null);
    }

    public ValueHolder(int number, T item) {
        // The two-argument constructor assigns the fields directly, without the timing used by the
        // setters.
        this.number = number;
        this.item = item;
    }
}
