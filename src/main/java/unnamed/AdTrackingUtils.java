/*
 * Maps an ad position to an analytics event id and reports it through the SensorsData SDK.
 * Positions 0, 1 and 2 each have their own id. Any other position, or a JSON error while building
 * the payload, sends nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告追踪工具类
 *
 * 功能：按广告位置上报埋点事件
 */
public class AdTrackingUtils {



    /**
     * 根据广告位置发送对应的埋点事件
     *
     * 位置0、1、2各对应一个事件，其他位置不埋点
     *
     * @param adPosition 广告位置
     */
    public static void trackPosition(int adPosition) {
        String eventId;
        // Each case leaves eventId set, so the check below only lets positions 0 to 2 through.
        switch (adPosition) {
            case 0:
                eventId = StringDecoder.decode(new byte[] {},new byte[]{} );
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[] {},new byte[]{} );
                break;
            case 2:
                eventId = StringDecoder.decode(new byte[] {},new byte[]{} );
                break;
            default:
                // 其他位置不埋点
                eventId = "";
        }

        if (!TextUtils.isEmpty(eventId)) {
            JSONObject eventData;
            // If building the payload throws JSONException, the exception is dropped and no event
            // is tracked.
            try {
                eventData = new JSONObject();
                eventData.put(StringDecoder.decode(new byte[] {},new byte[]{} ), eventId);
                trackEvent(eventData);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * 发送事件
     *
     * 通过SensorsData的track上报事件，debug模式下格式化JSON
     *
     * @param eventData 事件数据
     */
    private static void trackEvent(final JSONObject eventData) {
        // The event goes to the shared SensorsDataAPI instance; the debug branch below only builds
        // a tag and a formatted copy of the payload.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[] {},new byte[]{} ), eventData);

        if (DebugFlags.isEnabled()) {
            String tag = StringDecoder.decode(new byte[] {},new byte[]{} );
            String json = StringDecoder.decode(new byte[] {},new byte[]{} ) +
                    JsonUtils.formatJson(eventData.toString());
        }
    }


}
