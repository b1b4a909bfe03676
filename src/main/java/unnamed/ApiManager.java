/*
 * Holds one process-wide object that wraps a JsonRequest, sends a single string field as a JSON
 * POST and reports progress on the default EventBus. sendRequest posts StateEvent 1 before
 * sending, then StateEvent 2 on success or 3 on error, so subscribers can follow each request.
 * storeData passes a key and object straight to the same requester.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile ApiManager instance;

    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    private JsonRequest requester;
    private Context context;

    private ApiManager(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold an Activity.
        this.context = context.getApplicationContext();
        this.requester = new JsonRequest(context);
    }

    /**
     * The context from the first call wins; later calls return the same instance and ignore their
     * argument.
     */
    public static ApiManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager(context);
                }
            }
        }
        return instance;
    }

    public void sendRequest(String data) {
        EventBus.getDefault().post(new StateEvent(1));
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), data);

            requester.postJson(json,
                    new RequestCallbacks.SuccessCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The response is cast to JSONObject; any other type would throw
                            // ClassCastException here.
                            handleSuccess((JSONObject) response);
                        }

                        public void handleSuccess(JSONObject response) {
                            EventBus.getDefault().post(new StateEvent(2));
                        }
                    }, new RequestCallbacks.ErrorCallback() {
                        @Override
                        public void onError(VolleyError error) {

                            EventBus.getDefault().post(new StateEvent(3));
                        }
                    });
        } catch (JSONException e) {
            // On JSONException nothing is sent, so only StateEvent 1 has been posted and no 2 or 3
            // follows.
            Logger.logException(TAG, e);
            e.printStackTrace();
        }
    }

    public void storeData(String key, JSONObject data) {
        requester.send(key, data);
    }
}
