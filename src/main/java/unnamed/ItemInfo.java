/*
 * Mutable holder that pairs an int index with a String label, set through either constructor or
 * the setters.
 */
package unnamed;

public class ItemInfo {
    private String label;
    private int index;

    public ItemInfo() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return this.label;
    }

    public int getIndex() {
        return this.index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Joins two decoded strings with the index and label, then closes with a quote and a
        // brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.index + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.label + '\'' + '}';
    }

    public ItemInfo(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
