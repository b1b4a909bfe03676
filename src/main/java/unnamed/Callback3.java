/*
 * Single-argument callback that receives one value and returns nothing.
 */
package unnamed;

/**
 * 单参数回调
 */
public interface Callback3<T> {
    void accept(T value);
}
