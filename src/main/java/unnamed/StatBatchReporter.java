/*
 * Turns a batch of Stat records into one JSON object and passes it to a callback, using the
 * elapsed-realtime moment this reporter was created as the batch start time.
 */
package unnamed;

import android.os.SystemClock;

import com.yao.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatBatchReporter {
    private final ReportCallback callback;
    private final long startTime;

    public StatBatchReporter(ReportCallback callback) {
        this.callback = callback;
        startTime = SystemClock.elapsedRealtime();
    }

    public void dispatchStats(List<Stat> statList) {
        // Null or empty batches, and batches StatUtils cannot turn into JSON, produce no callback.
        if (statList == null || statList.isEmpty()) {
            return;
        }
        JSONObject statJsonObct = StatUtils.buildStatJson(statList, startTime);
        if (statJsonObct == null) return;
        callback.report(statJsonObct);
    }
}
