/*
 * Keeps a single repository instance that sends network requests and records their outcomes in an
 * MMKV key-value store opened through MmkvHelper2. requestData posts a body and, on success,
 * passes that body to the app's data processor, stores it under cacheDataKey, and reports true to
 * the callback. hasCachedData and getCachedData later read that stored body. refreshData posts to
 * a URL, and on success stores SystemClock.elapsedRealtime() under requestTimeKey before calling
 * back. getCooldownSeconds uses that time to count down a 60-second interval. Failures from either
 * request reach the callback through reportResult as false with an error code and message.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.yao.guang.base.net.YGServerError;

import org.json.JSONObject;

public class CachedDataRepository {

    /**
     * Store key for the request body that onRequestSuccess writes and getCachedData reads.
     */
    private static final String cacheDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Store key for the elapsedRealtime value saved after each successful refresh. A missing entry
     * reads back as 0, which getRemainingSeconds treats as meaning no refresh has happened yet.
     */
    private static final String requestTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE once, the first time this nested
     * class is initialized, and class initialization makes that creation thread-safe without
     * locking.
     */
    public static final class InstanceHolder {
        private static final CachedDataRepository INSTANCE = new CachedDataRepository();

        private InstanceHolder() {}

        public static CachedDataRepository getInstance() {
            final long startTs = System.currentTimeMillis();
            try {
                return INSTANCE;
            } finally {
                long elapsed = System.currentTimeMillis() - startTs;
                if (elapsed > 1702374548534L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Delegates to the holder, so the instance is only created on the first call.
     */
    public static CachedDataRepository getInstance() {
        final long startTs = System.currentTimeMillis();
        try {
            return InstanceHolder.getInstance();
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private CachedDataRepository() {
    }

    /**
     * Returns the whole seconds left in the interval since the last successful refresh, rounding
     * up. A cooldownSeconds of zero or less falls back to 60. For example, with a 60 s interval
     * and 15500 ms elapsed, (60000 − 15500) / 1000 = 44.5, which rounds up to 45. With 70000 ms
     * elapsed the result is −10, which is clamped to 0.
     */
    private long getRemainingSeconds(long cooldownSeconds) {
        final long startTs = System.currentTimeMillis();
        try {
            long intervalSeconds = (cooldownSeconds <= 0L) ? 60 : cooldownSeconds;
            long lastRequestElapsed = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeLong(requestTimeKey, 0L);
            if (lastRequestElapsed == 0L) {
                return 0L;
            }
            long nowElapsed = SystemClock.elapsedRealtime();
            long deltaMillis = nowElapsed - lastRequestElapsed;
            // elapsedRealtime restarts from zero at boot, while the stored value persists across
            // reboots. After a reboot the delta can therefore be zero or negative, and this
            // returns 0 so the cooldown does not carry over.
            if (deltaMillis <= 0L) {
                return 0L;
            }
            double intervalMillis = intervalSeconds * 1000.0;
            long remainingSeconds = (long) Math.ceil((intervalMillis - deltaMillis) / 1000.0);
            return Math.max(remainingSeconds, 0L);
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false when the stored body is null or empty, which includes the case where nothing
     * was ever stored.
     */
    public boolean hasCachedData() {
        final long startTs = System.currentTimeMillis();
        try {
            return !TextUtils.isEmpty(getCachedData());
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns "" rather than null when no body has been stored.
     */
    public String getCachedData() {
        final long startTs = System.currentTimeMillis();
        try {
            String jsonString = MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).decodeString(cacheDataKey, "");
            return jsonString;
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns as soon as the request is issued, so the callback fires later from whichever
     * listener ApiRequest2 invokes. The original body, not the response, is what onRequestSuccess
     * caches.
     */
    public void requestData(String body, String url, AccountService.LoginCallback2 callback) {
        final long startTs = System.currentTimeMillis();
        try {
            ApiRequest2 request = new ApiRequest2(AppBootstrap2.getApplication());
            request.postTwoFields(body, url, jsonObject -> onRequestSuccess(body, callback, jsonObject),
                    error -> onRequestError(callback, error));
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Nothing after processData depends on either listener: the body is stored and the callback
     * gets true whatever the processor reports. The callback receives the server's jsonObject,
     * while the cache receives the request body.
     */
    private void onRequestSuccess(String body, AccountService.LoginCallback2 callback, JSONObject jsonObject) {
        final long startTs = System.currentTimeMillis();
        try {
            AppBootstrap2.getDataProcessor().processData(body, new SuccessListener() {
                public void handleResult(String result) {
                    final long startTs2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTs2;
                    if (elapsed > 1702374548533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    final long startTs2 = System.currentTimeMillis();
                    // Casts the result to String, so a processor that delivers any other type
                    // throws ClassCastException here.
                    handleResult((String) result);
                    long elapsed = System.currentTimeMillis() - startTs2;
                    if (elapsed > 1702374548533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new FailureListener() {
                @Override
                public void onFailure(FailureInfo failure) {
                    final long startTs2 = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTs2;
                    if (elapsed > 1702374548533L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Written before the callback runs, so a callback that calls hasCachedData or
            // getCachedData already sees this body.
            MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .encode(cacheDataKey, body);
            if (callback != null) {
                callback.onComplete(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{}), jsonObject);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Request failures and refresh failures share reportResult, so callers get the same outcome
     * shape from either path.
     */
    private void onRequestError(AccountService.LoginCallback2 callback, VolleyError error) {
        final long startTs = System.currentTimeMillis();
        try {
            reportResult(error, callback);
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void onRefreshError(AccountService.LoginCallback2 callback, VolleyError error) {
        final long startTs = System.currentTimeMillis();
        try {
            reportResult(error, callback);
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only a successful response records the request time, so a failed refresh leaves any earlier
     * cooldown unchanged.
     */
    public void refreshData(String url, AccountService.LoginCallback2 callback) {
        final long startTs = System.currentTimeMillis();
        try {
            ApiRequest2 request = new ApiRequest2(AppBootstrap2.getApplication());
            request.postJson(url, jsonObject -> {
                final long startTs2 = System.currentTimeMillis();
                try {
                    // Stored before the callback runs, so a callback that calls getCooldownSeconds
                    // gets a full interval of about 60 s.
                    MmkvHelper2.openStore(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(requestTimeKey, SystemClock.elapsedRealtime());
                    if (callback != null) {
                        callback.onComplete(true, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                                new byte[]{}), jsonObject);
                    }
                } finally {
                    long elapsed = System.currentTimeMillis() - startTs2;
                    if (elapsed > 1702374548534L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, error -> onRefreshError(callback, error));
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Always asks for a 60-second interval, so results range from 0 to 60.
     */
    public long getCooldownSeconds() {
        final long startTs = System.currentTimeMillis();
        try {
            return getRemainingSeconds(60L);
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Starts from default code and message strings and replaces them only when the error is a
     * YGServerError, whose numeric code is turned into a string. Other VolleyError types,
     * including timeouts and connection errors, keep the defaults.
     */
    private void reportResult(VolleyError error, AccountService.LoginCallback2 callback) {
        final long startTs = System.currentTimeMillis();
        try {
            String code = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (error instanceof YGServerError) {
                YGServerError yge = (YGServerError) error;
                code = String.valueOf(yge.getErrorCode());
                msg = yge.getMessage();
            }
            if (callback != null) {
                // Passes an empty JSONObject rather than null, so callbacks can read the data
                // argument on both success and failure. With a null callback the error is dropped.
                callback.onComplete(false, code, msg, new JSONObject());
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTs;
            if (elapsed > 1702374548534L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
