/*
 * Plain record of phase timestamps for one request. Each no-argument setter overwrites its field
 * with SystemClock.elapsedRealtime(), which counts from boot including deep sleep and ignores
 * wall-clock changes, so subtracting two fields gives a duration. Only savedAt takes a value from
 * the caller. Fields never set stay 0, and there are no getters here.
 */
package unnamed;

import android.os.SystemClock;

/**
 * 一次请求各阶段的时间点（毫秒，开机以来）；savedAt 是请求地址里带的时间戳
 */
public class LifecycleTimer {
    /**
     * Comes from the caller rather than from elapsedRealtime, so it can't be compared with the
     * other fields unless the caller used the same clock.
     */
    private long savedAt;
    private long createdAt;
    private long resumedAt;
    private long pausedAt;
    private long stoppedAt;
    private long finishedAt;
    private long skippedAt;
    private long destroyedAt;
    private long lastStartedAt;
    private long viewCreatedAt;
    private long startedAt;
    private long viewReadyAt;
    private long endedAt;
    private long loadEndedAt;
    private long viewStartedAt;
    private long loadStartedAt;
    private long lastEndedAt;
    private long resetAt;

    public void setSavedAt(long savedAt) {
        this.savedAt = savedAt;
    }

    /**
     * Calling a setter again keeps only the latest stamp, so a repeated phase records its last
     * occurrence.
     */
    public void setCreatedAt() {
        createdAt = SystemClock.elapsedRealtime();
    }

    public void setResumedAt() {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public void setPausedAt() {
        pausedAt = SystemClock.elapsedRealtime();
    }

    public void setStoppedAt() {
        stoppedAt = SystemClock.elapsedRealtime();
    }

    public void setFinishedAt() {
        finishedAt = SystemClock.elapsedRealtime();
    }

    public void setSkippedAt() {
        skippedAt = SystemClock.elapsedRealtime();
    }

    public void setDestroyedAt() {
        destroyedAt = SystemClock.elapsedRealtime();
    }

    public void setLastStartedAt() {
        lastStartedAt = SystemClock.elapsedRealtime();
    }

    public void setViewCreatedAt() {
        viewCreatedAt = SystemClock.elapsedRealtime();
    }

    public void setStartedAt() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void setViewReadyAt() {
        viewReadyAt = SystemClock.elapsedRealtime();
    }

    public void setEndedAt() {
        endedAt = SystemClock.elapsedRealtime();
    }

    public void setLoadEndedAt() {
        loadEndedAt = SystemClock.elapsedRealtime();
    }

    public void setViewStartedAt() {
        viewStartedAt = SystemClock.elapsedRealtime();
    }

    /**
     * Example: a load start stamped at 10000 and a setLoadEndedAt at 10350 mean a 350 ms load.
     */
    public void setLoadStartedAt() {
        loadStartedAt = SystemClock.elapsedRealtime();
    }

    public void setLastEndedAt() {
        lastEndedAt = SystemClock.elapsedRealtime();
    }

    public void setResetAt() {
        resetAt = SystemClock.elapsedRealtime();
    }
}
