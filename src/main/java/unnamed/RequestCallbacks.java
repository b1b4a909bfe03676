/*
 * Callback interfaces that also work as Volley listeners. The default onResponse and
 * onErrorResponse forward to onSuccess and onError, so a caller implements only the short method
 * and can pass the same object straight to a Volley request.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 网络请求回调：成功回调与失败回调，同时也是 Volley 的 Listener / ErrorListener
 */
public final class RequestCallbacks {

    /**
     * Private constructor, since the class only hosts the two nested interfaces.
     */
    private RequestCallbacks() {
    }

    public interface SuccessCallback<T> extends Response.Listener<T> {
        void onSuccess(T response);

        @Override
        default void onResponse(T response) {
            onSuccess(response);
        }
    }

    public interface ErrorCallback extends Response.ErrorListener {
        void onError(VolleyError error);

        @Override
        default void onErrorResponse(VolleyError error) {
            onError(error);
        }
    }
}
