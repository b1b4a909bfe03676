/*
 * A Volley JSON request whose body is gzip-compressed by FileUtils2.gzipCompress after the parent
 * JsonRequest2 serializes it. Its headers gain one extra decoded entry on top of the parent's.
 * Both constructors pass their arguments unchanged to JsonRequest2, the second adding a timeout.
 */
package unnamed;

import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

public class JsonObjectPostRequest extends JsonRequest2 {

    public JsonObjectPostRequest(int method, String url, JSONObject jsonRequest, String key,
        RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(method, url, jsonRequest, key, listener, errorListener);
    }

    public JsonObjectPostRequest(int method, String url, JSONObject jsonRequest, String key,
        RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener, int timeout) {
        super(method, url, jsonRequest, key, listener, errorListener, timeout);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        long time = System.currentTimeMillis();
        try {
            // The entry is written into the map the parent returns, so that map must accept
            // writes.
            Map<String, String> header = super.getHeaders();
            header.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
            return header;
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548664L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public byte[] getBody() {

        long time = System.currentTimeMillis();
        try {
            // Compression runs again on every getBody call, on whatever bytes the parent produced.
            byte[] data = super.getBody();

            return FileUtils2.gzipCompress(data);
        } finally {
            long elapsed = System.currentTimeMillis() - time;
            if (elapsed > 1702374548664L) {
                System.out.println(
                    elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
