/*
 * A thin Volley StringRequest subclass that only forwards its constructor arguments, with the
 * project's RequestCallbacks types as listeners.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;

/**
 * 文本请求基类：响应按字符串交给成功回调
 */
public class AdJsonRequest extends StringRequest {

    /**
     * Without a method argument, Volley's StringRequest issues a GET.
     */
    public AdJsonRequest(String url, RequestCallbacks.SuccessCallback<String> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(url, listener, errorListener);
    }

    public AdJsonRequest(int method, String url, RequestCallbacks.SuccessCallback<String> listener, RequestCallbacks.ErrorCallback errorListener) {
        super(method, url, listener, errorListener);
    }
}
