// Stand-in for SensorsData's SensorsDataAutoTrackHelper (the analytics SDK is not served): the hooks its
// build plugin puts after clicks and WebView loads.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataAutoTrackHelper {

    /** A click: a $AppClick event when clicks are auto-tracked. */
    public static void trackViewOnClick(View view) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (view == null || !api.isAutoTracked(SensorsDataAPI.AUTO_TRACK_APP_CLICK)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
            }
            if (view instanceof TextView) {
                properties.put("$element_content", String.valueOf(((TextView) view).getText()));
            }
        } catch (JSONException | RuntimeException ignored) {
        }
        api.track("$AppClick", properties);
    }

    public static void trackDialog(DialogInterface dialog, int whichButton) {
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        if (dialog == null || !api.isAutoTracked(SensorsDataAPI.AUTO_TRACK_APP_CLICK)) {
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("$element_type", "Dialog").put("$element_position", whichButton);
        } catch (JSONException ignored) {
        }
        api.track("$AppClick", properties);
    }

    /** Follows the caller's own webView.loadUrl: the page is already loading, nothing more to do here. */
    public static void loadUrl2(View webView, String url) {
    }

    /** Follows the caller's own webView.postUrl. */
    public static void postUrl2(View webView, String url, byte[] postData) {
    }
}
