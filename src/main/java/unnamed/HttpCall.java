/*
 * Holds a Volley request; execute only wraps it in a new handle and neither queues nor sends it.
 */
package unnamed;

import com.android.volley.Request;

/**
 * 已加入队列的请求的句柄
 */
public class HttpCall {
    private final Request<?> request;

    private HttpCall(Request<?> request) {
        this.request = request;
    }

    public static HttpCall execute(Request<?> request) {
        return new HttpCall(request);
    }
}
