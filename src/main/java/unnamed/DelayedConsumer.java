/*
 * Wraps an AdCallable so that a default value is sent on the main thread after a delay unless a
 * real value arrives first. The constructor schedules the timed task at once. call removes that
 * task and forwards its argument to the delegate. If the timer fires first, dispatch hands the
 * default to this object's accept and then runs onComplete.
 */
package unnamed;

/**
 * 延迟分发默认值，提前调用时取消延迟任务
 */
public class DelayedConsumer<T> implements AdCallable<T> {

    /**
     * Read only when the timed task runs, so it must be set before the delay ends to take effect.
     * The call path never runs it.
     */
    private Runnable onComplete;

    private final AdCallable<T> delegate;

    private final Runnable scheduledTask;

    /**
     * The default value is captured by the task, and the task is posted during construction. The
     * delay is already counting when the constructor returns.
     */
    public DelayedConsumer(AdCallable<T> delegate, int delayed, T value) {
        this.delegate = delegate;
        this.scheduledTask = () -> dispatch(value);
        ThreadPoster.postDelayedMain(scheduledTask, delayed);
    }

    private void dispatch(T value) {

        long methodStart = System.currentTimeMillis();
        accept(value);
        Runnable runnable = onComplete;
        if (runnable != null) {
            runnable.run();
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548441L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void call(T t) {

        long methodStart = System.currentTimeMillis();
        // Removing the timed task first keeps the default from being delivered after this real
        // value. With a null delegate, call does nothing but this removal.
        ThreadPoster.removeFromMain(scheduledTask);
        if (delegate != null) {
            delegate.accept(t);
        }
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548441L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOnComplete(Runnable onComplete) {

        long methodStart = System.currentTimeMillis();
        this.onComplete = onComplete;
        long methodEnd = System.currentTimeMillis();
        if (methodEnd - methodStart > 1702374548441L) {
            System.out.println(methodEnd - methodStart + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
