/*
 * Keeps one shared PostRequest, built from AppBootstrap2.getApplication(), and forwards JSON
 * payloads to it through three entry points. requestJson and postJson swap any null callback for
 * an empty one, then call postFlagged and postPayload respectively. postJsonWithTag takes no
 * callbacks from the caller and always passes its own: one that only calls handleResponse, and one
 * that does nothing. Every method and callback measures elapsed wall-clock time around its body
 * and prints only when that time exceeds one fixed threshold.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ApiRequestManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null reference also sees a fully constructed object.
     */
    private static volatile ApiRequestManager instance;
    /**
     * Set once in the constructor and never reassigned; every request method delegates to this
     * same requester.
     */
    private PostRequest requester;

    /**
     * The PostRequest is built from whatever AppBootstrap2.getApplication() returns at the moment
     * the first getInstance call runs.
     */
    private ApiRequestManager() {
        requester = new PostRequest(AppBootstrap2.getApplication());
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static ApiRequestManager getInstance() {
        long startTime, endTime, elapsedTime;

        startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                // Any Throwable from construction is rethrown unchanged after the timing check, so
                // instance stays null and a later call tries to construct again.
                try {
                    if (instance == null) {
                        instance = new ApiRequestManager();
                    }
                } catch (Throwable e) {
                    endTime = System.currentTimeMillis();
                    elapsedTime = endTime - startTime;
                    if (elapsedTime > 1702374548529L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Reads the volatile field once into a local, so the value returned is the one read here.
        ApiRequestManager result = instance;
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - startTime;
        if (elapsedTime > 1702374548529L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The method returns once postFlagged returns; the callbacks run whenever the requester
     * invokes them. A null callback is replaced, so postFlagged always receives two non-null
     * callbacks.
     */
    public void requestJson(JSONObject jsonRequest, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime, endTime, elapsedTime;
        startTime = System.currentTimeMillis();

        // 如果回调为空，则创建空回调
        successCallback = successCallback != null ? successCallback : new RequestCallbacks.SuccessCallback<JSONObject>() {
            public void onSuccess(JSONObject response) {
                long startTime, endTime, elapsedTime;
                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        errorCallback = errorCallback != null ? errorCallback : new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                long startTime, endTime, elapsedTime;
                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Only this call and the requester method used differ from postJson.
        requester.postFlagged(jsonRequest, successCallback, errorCallback);
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - startTime;
        if (elapsedTime > 1702374548529L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same null-callback substitution as requestJson, but the payload goes through postPayload
     * instead of postFlagged.
     */
    public void postJson(JSONObject jsonRequest, RequestCallbacks.SuccessCallback<JSONObject> successCallback, RequestCallbacks.ErrorCallback errorCallback) {
        long startTime, endTime, elapsedTime;
        startTime = System.currentTimeMillis();

        // 如果回调为空，则创建空回调
        successCallback = successCallback != null ? successCallback : new RequestCallbacks.SuccessCallback<JSONObject>() {
            public void onSuccess(JSONObject response) {
                long startTime, endTime, elapsedTime;
                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        errorCallback = errorCallback != null ? errorCallback : new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                long startTime, endTime, elapsedTime;
                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        requester.postPayload(jsonRequest, successCallback, errorCallback);
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - startTime;
        if (elapsedTime > 1702374548529L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The tag is handed to postTagged unchanged. The caller cannot observe the result: success is
     * routed to handleResponse and errors are swallowed.
     */
    public void postJsonWithTag(String tag, JSONObject jsonRequest) {
        long startTime, endTime, elapsedTime;
        startTime = System.currentTimeMillis();
        requester.postTagged(tag, jsonRequest, new RequestCallbacks.SuccessCallback<JSONObject>() {
            public void onSuccess(JSONObject response) {
                long startTime, endTime, elapsedTime;

                startTime = System.currentTimeMillis();
                // 处理响应数据
                handleResponse(response);
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Belongs to the anonymous success callback, so onSuccess is its only caller; its body
            // holds only the timing check.
            public void handleResponse(JSONObject response) {
                long startTime, endTime, elapsedTime;

                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new RequestCallbacks.ErrorCallback() {
            @Override
            public void onError(VolleyError error) {
                // 处理错误回调
                long startTime, endTime, elapsedTime;
                startTime = System.currentTimeMillis();
                endTime = System.currentTimeMillis();
                elapsedTime = endTime - startTime;
                if (elapsedTime > 1702374548529L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        endTime = System.currentTimeMillis();
        elapsedTime = endTime - startTime;
        if (elapsedTime > 1702374548529L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
