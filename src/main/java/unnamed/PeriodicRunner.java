/*
 * All runs go through one single-thread scheduled executor, so a runNow run and the periodic runs
 * never execute at the same time. The methods synchronize on the instance, guarding the task and
 * timing fields.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 在后台线程上定时重复执行一个任务：schedule 设定任务、首次延迟和周期，start 开始，runNow 立即执行一次
 */
public class PeriodicRunner {

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private Runnable task;
    private long delayMillis;
    private long periodMillis;
    private boolean started;

    public synchronized void schedule(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    public synchronized void start() {
        // Takes effect once: calls before schedule or after a successful start do nothing, and a
        // later schedule changes the fields but not the already scheduled runs.
        if (task == null || started) {
            return;
        }
        started = true;
        // A periodMillis of zero or less makes scheduleAtFixedRate throw IllegalArgumentException;
        // a task that throws suppresses its later periodic runs.
        executor.scheduleAtFixedRate(task, delayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void runNow() {
        if (task != null) {
            executor.execute(task);
        }
    }
}
