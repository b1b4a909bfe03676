/*
 * JsonObjectRequest whose deliveries pass through two public hooks: deliverResponse calls
 * onResponse, and deliverError calls onErrorResponse. By default each hook calls the superclass
 * delivery, which reaches the listeners given to the constructor. A subclass that overrides a hook
 * without calling super stops that result from reaching the callbacks.
 */
package unnamed;

import android.net.Uri;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * JSON 请求基类：响应经 onResponse、错误经 onErrorResponse 交给回调，子类可在其中先做校验
 */
public class JsonBidRequest extends JsonObjectRequest {

    public JsonBidRequest(int method, String url, JSONObject jsonRequest,
                          RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    public JsonBidRequest(String url, JSONObject jsonRequest,
                          RequestCallbacks.SuccessCallback<JSONObject> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        onErrorResponse(error);
    }

    public void onResponse(JSONObject response) {
        super.deliverResponse(response);
    }

    public void onErrorResponse(VolleyError error) {
        super.deliverError(error);
    }

    /** 构造时传入的地址（子类的 getUrl 可在其前加前缀） */
    public String getRawUrl() {
        // super.getUrl bypasses any getUrl override in a subclass.
        return super.getUrl();
    }

    public String getRequestPath() {
        return Uri.parse(getRawUrl()).getPath();
    }
}
