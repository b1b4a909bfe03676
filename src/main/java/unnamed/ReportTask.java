/*
 * Runnable that, when its event time is non-negative, puts the time and code into a JSON object,
 * logs them, and hands the object to the device-info tracker's trackPage under a decoded page key.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportTask implements Runnable{

    private final long eventTime;
    private final int eventCode;

    public ReportTask(long eventTime, int eventCode){
        this.eventTime = eventTime;
        this.eventCode = eventCode;
    }

    private void reportEvent(){
        long s = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // JSON keys, log tag and log text all come from StringDecoder; a JSONException skips
            // the remaining steps, including the trackPage call.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventCode);
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + eventTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventCode);
            DeviceInfoTracker deviceInfoTracker = DeviceInfoTracker.getInstance();
            deviceInfoTracker.trackPage((StringDecoder.decode(new byte[]{}, new byte[]{})), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - s;
        // Elapsed milliseconds are printed only when they exceed this fixed threshold.
        if (l > 1702374548456L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void run() {
        long s = System.currentTimeMillis();
        // A negative event time skips reporting, so the task then only times itself.
        if(eventTime >= 0){
            reportEvent();
        }
        long l = System.currentTimeMillis() - s;
        if (l > 1702374548456L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
