/*
 * Single-value consumer; accept only forwards to call.
 */
package unnamed;

/**
 * 接收一个结果
 */
public interface AdCallable<T> {

    void call(T value);

    default void accept(T value) {
        call(value);
    }
}
