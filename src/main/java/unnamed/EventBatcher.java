/*
 * Buffers stat events in a StatCacheHandler and triggers flushes with a delayed task on a handler
 * from StatUtils.createHandler. The constructor asks the buffer to initialise and flush, then arms
 * a flush 15 s later. track adds an event, asks the buffer to flush with 20, and re-arms the
 * timer. The scheduled flag keeps at most one run pending; run clears it and requests a full
 * flush.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcher implements EventSink, Runnable, StatFlusher {
    private static final int batchSize = 20;
    private static final long flushDelayMillis = TimeUnit.SECONDS.toMillis(15);
    private final StatCacheHandler buffer;
    private Handler handler;
    /**
     * Written by run on the handler's thread and by scheduleFlush in its callers, so it is
     * volatile.
     */
    private volatile boolean scheduled;

    public EventBatcher(ReportCallback callback) {
        // The buffer gets this batcher as its StatFlusher.
        this.buffer = new StatCacheHandler(callback, this);
        this.handler = StatUtils.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatCacheHandler statCacheHandler = this.buffer;
        statCacheHandler.requestInit();
        statCacheHandler.requestFlush(1);
        scheduleFlush(1);
    }

    public void cancelScheduled() {
        long startTime = System.currentTimeMillis();

        try {
            // Nothing is removed unless a run is pending. scheduled stays true afterwards, so
            // later scheduleFlush calls return early and never touch the nulled handler.
            if (this.scheduled && this.handler != null) {
                this.handler.removeCallbacks(this);
                this.handler = null;
            }
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public void scheduleFlush(int source) {
        long startTime = System.currentTimeMillis();

        try {
            StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            if (this.scheduled) {
                return;
            }

            this.scheduled = true;
            StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
            // Posts this object itself, so run() executes 15000 ms later.
            this.handler.postDelayed(this, flushDelayMillis);
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();

        try {
            this.buffer.requestFlushAll();
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public void track(String eventKey, JSONObject keyValues) {
        long startTime = System.currentTimeMillis();

        try {
            this.buffer.addStat(eventKey, keyValues);
            this.buffer.requestFlush(20);
            scheduleFlush(3);
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    /**
     * Unlike track, this neither requests a flush nor arms the timer. The JSON waits for the next
     * scheduled or explicit flush.
     */
    public void enqueue(JSONObject stat) {
        long startTime = System.currentTimeMillis();

        try {
            this.buffer.addJson(stat);
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        try {
            // Cleared before flushing, so a scheduleFlush call made during the flush can arm the
            // next run.
            this.scheduled = false;
            this.buffer.requestFlushAll();
        } finally {
            long elapsedMillis = System.currentTimeMillis() - startTime;
            if (elapsedMillis>1702374548628L) {System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
