/*
 * Answers a yes/no status once per UTC day and keeps the server's answer in memory. checkStatus
 * returns the cached value when it was loaded on the same UTC day; otherwise it posts through
 * JsonPostRequest. handleResponse then stores the flag read from the reply together with the time
 * it arrived. A failed request reports false and leaves the cache untouched, while reset clears
 * the cache and sends a device report through DeviceReporter.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class StatusChecker implements LifecycleHooks {

    /**
     * These three fields are set together in handleResponse and cleared together in reset, and the
     * cached path needs all three to be set.
     */
    private boolean loaded = false;
    private Boolean cachedResult;
    private long lastUpdateTime = 0;

    @Override
    public void checkStatus(ResultCallback3<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        // A null callback skips the cached path and still sends a request, which refreshes the
        // cache without reporting to anyone.
        if (loaded && cachedResult != null && lastUpdateTime > 0 && isSameDay(lastUpdateTime) && callback != null) {
            callback.onSuccess(cachedResult);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548053L) {
                String message = elapsed + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                );
                System.out.println(message);
            }
            return;
        }
        new JsonPostRequest(AppBootstrap2.getApplication()).postJson(object -> handleResponse(callback, object),
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    if (callback != null) {
                        // A failed request reports false but neither caches it nor marks the state
                        // as loaded.
                        callback.onSuccess(false);
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1702374548053L) {
                        String message = callbackElapsed + StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        );
                        System.out.println(message);
                    }
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548053L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    private void handleResponse(ResultCallback3<Boolean> callback, JSONObject object) {
        long startTime = System.currentTimeMillis();
        // The result is true only when the key is present and optBoolean reads its value as true.
        // A missing key, or a value that cannot be read as true, gives false.
        boolean result = object.has(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        )) && object.optBoolean(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), false);
        loaded = true;
        lastUpdateTime = System.currentTimeMillis();
        cachedResult = result;
        if (callback != null) {
            callback.onSuccess(result);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548053L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }

    private boolean isSameDay(long timestamp) {
        long startTime = System.currentTimeMillis();
        long now = System.currentTimeMillis();
        // Both times are truncated to whole UTC days since the epoch. For example, 0 and 86399999
        // share day 0, while 86400000 starts the next day.
        boolean result = (now - now % 86400000) == (timestamp - timestamp % 86400000);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548053L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
        return result;
    }

    @Override
    public void reset(Context context) {
        long startTime = System.currentTimeMillis();
        // Clearing these forces the next checkStatus call to ask the server again.
        loaded = false;
        lastUpdateTime = 0;
        cachedResult = null;
        DeviceReporter.reportWithDeviceId(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548053L) {
            String message = elapsed + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            );
            System.out.println(message);
        }
    }
}
