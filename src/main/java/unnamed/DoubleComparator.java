/*
 * compare2 reverses Double.compare, so higher prices sort first.
 */
package unnamed;

/**
 * 按价格排序的比较器基类：价高的排前
 */
public abstract class DoubleComparator {

    public int compare2(double a, double b) {
        return Double.compare(b, a);
    }
}
