/*
 * Volley request that decodes the response body as a string in a charset named by a fixed string,
 * falls back to the platform default charset when that name is unsupported, and keeps the cache
 * headers parsed from the response.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringResponseRequest extends AdJsonRequest {

    public StringResponseRequest(String url, final RequestCallbacks.SuccessCallback<String> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(url, listener, errorListener);
    }

    public StringResponseRequest(int method, String url, final RequestCallbacks.SuccessCallback<String> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long start = System.currentTimeMillis();
        String parsed;
        try {
            // An unsupported charset name throws UnsupportedEncodingException, which selects the
            // default-charset branch below.
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // parseCacheHeaders lets Volley cache the string according to the response's HTTP headers.
        Response<String> result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548663L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
