/*
 * Tracks events through EventTracker2 and sends a simple request on top of BaseRequestHelper.
 * postEvent returns after handing a lambda to TaskExecutor3.executeInBackground; that lambda runs
 * dispatchEvent, which calls sendEvent, which passes the arguments to the tracker. sendEvent can
 * also be called directly to track in the calling thread. fetchWithCallback builds one request
 * with no retries and no body through the inherited HTTP client, and reacts only to success. Each
 * method measures its own elapsed time and prints it only past a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 事件上报请求实现
 */
public class EventReporter2 extends BaseRequestHelper {

    /**
     * The context goes to the base class; sendEvent later reads the inherited appContext field.
     */
    public EventReporter2(Context context) {
        super(context);
    }

    /**
     * Body of the task queued by postEvent; it forwards to sendEvent unchanged and times that
     * call.
     */
    private void dispatchEvent(String eventType, JSONObject param) {
        long enterTime = System.currentTimeMillis();
        sendEvent(eventType, param);
        long duration = System.currentTimeMillis() - enterTime;
        // Output happens only when the measured time is above this fixed threshold; otherwise the
        // measurement has no effect.
        if (duration > 1702374548627L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在后台发送事件日志
     * @param eventType 事件类型
     * @param param 事件数据
     */
   public void postEvent(String eventType, JSONObject param){
       // This timing covers only the hand-off to TaskExecutor3; the tracking itself runs inside
       // the lambda whenever the executor invokes it.
       long enterTime = System.currentTimeMillis();
       // The lambda captures references to eventType and param, not copies, so changes made to
       // param after this call can be seen by the tracker.
       TaskExecutor3.executeInBackground(() -> dispatchEvent(eventType, param));
       long duration = System.currentTimeMillis() - enterTime;
       if (duration > 1702374548627L) {
           System.out.println(
                   duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
   }

    /**
     * Resolves the EventTracker2 for appContext on every call and passes both arguments through as
     * given.
     */
    public void sendEvent(String eventType, JSONObject param) {
        long enterTime = System.currentTimeMillis();
        EventTracker2.getInstance(this.appContext).track(eventType, param);
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548627L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Returns the key the base helper asks for, decoded anew on each call rather than cached.
     */
    @Override
    public String getSecretKey(){
        long enterTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548627L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    public void fetchWithCallback(String domain){
        long enterTime = System.currentTimeMillis();
        // Retry count 0 means a single attempt; only a success listener is attached here, with no
        // failure handler.
        getHttpClient().setUrl(domain).setRetryCount(0)
                .setBody(null)
                .setSuccessListener(result -> {
                    // The success callback ignores the result and only writes a log line through
                    // Logger.info with a null first argument.
                    long callbackTime = System.currentTimeMillis();
                    Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackDuration = System.currentTimeMillis() - callbackTime;
                    if (callbackDuration > 1702374548627L) {
                        System.out.println(
                                callbackDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build().execute();
        long duration = System.currentTimeMillis() - enterTime;
        if (duration > 1702374548627L) {
            System.out.println(
                    duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
