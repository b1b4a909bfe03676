/*
 * Base class for stats reporters. track and flush go to an EventBatcher that was created with this
 * object as its callback. Batches come back through report, which posts them with sendJson to
 * getEndpoint(). On success the response JSON goes to batcher.enqueue; on failure the error is
 * only logged. Subclasses supply the endpoint and may override loadValue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 统计上报的基类：事件先进 EventBatcher 的缓存队列，队列攒够一批或到时后经 report 交回，再由 sendJson 发往 getEndpoint()
 */
public abstract class BaseReporter implements EventSink, ReportCallback {

    protected final Context context;
    private final EventBatcher batcher;

    public BaseReporter(Context context) {
        this.context = context.getApplicationContext();
        // This object is the batcher's ReportCallback, so every batch the batcher emits comes back
        // to report.
        this.batcher = new EventBatcher(this);
    }

    /**
     * 上报地址
     */
    public abstract String getEndpoint();

    /**
     * 取出保存的地址
     */
    public String loadValue(String value) {
        // By default it returns its argument unchanged.
        return value;
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        batcher.track(eventName, properties);
    }

    @Override
    public void flush() {
        batcher.flush();
    }

    @Override
    public void report(JSONObject statJson) {
        sendJson(statJson);
    }

    public void sendJson(JSONObject jsonObject) {
        ApiRequest3.builder(context)
                .setUrl(getEndpoint())
                .setBody(jsonObject)
                .setSuccessListener(new RequestCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The server response, not the batch that was sent, is handed back to the
                        // batcher.
                        batcher.enqueue(response);
                    }
                })
                .setErrorListener(new RequestCallbacks.ErrorCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        // Errors are only logged; the batch is not queued again here.
                        Logger.logException(null, error);
                    }
                })
                .build()
                .execute();
    }
}
