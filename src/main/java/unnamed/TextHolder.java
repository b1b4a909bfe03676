/*
 * Wraps one string fixed at construction. getValue and getText both return it unchanged, and
 * toString joins it with text from StringDecoder and the default Object representation.
 */
package unnamed;

import androidx.annotation.NonNull;

public class TextHolder {
    private final String value;

    /**
     * There is no null check: a null is kept, returned by both getters and printed as "null" by
     * toString.
     */
    public TextHolder(String str) {
        this.value = str;
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String str = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getText() {
        long startTime = System.currentTimeMillis();
        String str = this.value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    @NonNull
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Object's toString gives the class name and identity hash, so two holders with equal text
        // still print differently.
        String superToString = super.toString();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.value
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + superToString;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548655L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
