/*
 * Lets only the first call reach the delegate; compareAndSet keeps that true even when several
 * threads call at once, and later calls are dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class OnceCallback<T> implements AdCallable<T> {
    private final AdCallable<T> delegate;
    private final AtomicBoolean delivered;

    public OnceCallback(AdCallable<T> delegate) {
        this.delegate = delegate;
        this.delivered = new AtomicBoolean(false);
    }

    @Override
    public void call(T data) {
        // 原子地检查并设置标志
        if (delivered.compareAndSet(false, true)) {
            if (delegate != null) {
                delegate.call(data);
            }
        }
    }
}
