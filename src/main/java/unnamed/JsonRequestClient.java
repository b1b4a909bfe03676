/*
 * Builds and sends one kind of gzip JSON request: a signed URL from a fixed path, and a body of
 * device info plus three caller values. The client is a lazily created singleton bound to the
 * application.
 */
package unnamed;

import org.json.JSONObject;

public class JsonRequestClient extends BaseApi {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile JsonRequestClient instance;

    private JsonRequestClient() {
        super(AppActionUtils.getApplication());
    }

    public static JsonRequestClient getInstance() {
        if (instance == null) {
            synchronized (JsonRequestClient.class) {
                if (instance == null) {
                    instance = new JsonRequestClient();
                }
            }
        }

        return instance;
    }

    /**
     * json.put can throw JSONException. The request is added to the queue and also passed to
     * HttpCall.execute, whose result is returned.
     */
    public HttpCall sendRequest(String param1, String param2, int param3, RequestCallbacks.SuccessCallback<JSONObject> callback, RequestCallbacks.ErrorCallback errorCallback) throws Exception{

        String urlPath = StringDecoder.decode(new byte[] {  }, new byte[] {  });
        // URL 拼接
        String url = DeviceInfoJson.buildPrefixedSignedToken(urlPath, getServiceName(), DebugFlags.isDebug());
        JSONObject json = DeviceInfoJson.buildDeviceInfoWrapped(context);
        // These keys are added after the device fields, so a matching key would replace a device
        // field.
        json.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), param1);
        json.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), param2);
        json.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), param3);

        json = DeviceInfoJson.wrapJsonWithFlag(json, DebugFlags.isDebug());
        GzipJsonRequest request = new GzipJsonRequest(url, json, callback, errorCallback);
        request.setUseAltUrl(true);

        requestQueue.add(request);
        return HttpCall.execute(request);
    }

    @Override
    public String getModuleName() {
        return StringDecoder.decode(new byte[] {  }, new byte[] {  });
    }
}
