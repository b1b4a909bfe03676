/*
 * Resolves a device identifier and reports how the first fetch went, with the cached id, the
 * reported flag and the retry flag all loaded from and written back to a PreferenceStore. Callers
 * use requestId: a cached id is applied at once and refreshed in the background, a pending retry
 * only schedules login state 4 and refreshes, and otherwise a foreground fetch runs. fetchId picks
 * DeviceIdLoader when the app config has a device-id config and MiitHelper otherwise. Only
 * foreground fetches call reportOutcome, which ends the timing window opened by requestId and
 * sends one tracking event.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yao.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the device identifier and reports the outcome once.
 */
public class IdentifierReporter {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile IdentifierReporter instance;

    /**
     * Backing store for the three persisted values, so they survive a process restart.
     */
    private PreferenceStore store;
    /** Cached device identifier. */
    private String cachedId;
    /** Whether the fetch outcome has already been reported. */
    private boolean reported;
    /** Set when a fetch failed with code 500 while the network was connected. */
    private boolean retryPending;
    /** Guards the one-time background fetch. */
    private boolean initialized;
    /** Elapsed realtime when the current fetch started, -1 when none is running. */
    public static long lastStartTime = -1L;

    /**
     * The context only opens the store; the persisted id and flags are copied into fields here, so
     * later store writes must also update the fields to stay in step.
     */
    public IdentifierReporter(Context context) {
        this.initialized = false;
        store = new PreferenceStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        cachedId = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        retryPending = store.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Get singleton instance.
     */
    public static IdentifierReporter getInstance(Context context) {
        // The first check skips the lock once the instance exists, and the second stops two racing
        // threads from both constructing it; later contexts are ignored.
        if (instance == null) {
            synchronized (IdentifierReporter.class) {
                if (instance == null) {
                    instance = new IdentifierReporter(context);
                }
            }
        }

        return instance;
    }

    /**
     * Set cached device id.
     */
    private String setCachedId(String cachedId) {
        this.cachedId = cachedId;
        return cachedId;
    }

    /**
     * Fetch device id from the configured loader, or from MiitHelper when no configuration is present.
     *
     * @param context         Context
     * @param isRetry         true for the background refresh, which only caches the id
     * @param startupCallback Run once the id has been applied
     */
    private void fetchId(final Context context, final boolean isRetry, final Runnable startupCallback) {
        final AdConfig2 appConfig = AppBootstrap2.getAppConfig();

        // isBlocked is constant false, so this branch is chosen only by a missing config or an
        // empty device-id config.
        if (isBlocked() || appConfig == null || TextUtils.isEmpty(appConfig.getDeviceIdConfig())) {
            String manufacturer = Build.MANUFACTURER;
            // A null manufacturer is replaced by a decoded constant so the comparisons below need
            // no null check.
            if (manufacturer == null) {
                manufacturer = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                manufacturer = manufacturer.trim();
            }

            // A match on either decoded name skips fetching entirely; a foreground call still
            // reports code 1008611 and schedules login state 4, while a background call does
            // nothing.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer) || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(manufacturer)) {
                if (!isRetry) {
                    reportOutcome(context, 1008611, "");
                    UserSessionManager.getInstance().scheduleLoginState(4);
                }

                return;
            }

            // Callbacks split by isRetry: the background refresh only updates caches and swallows
            // errors, while the foreground fetch reports every outcome and, on success, applies
            // the id and runs the caller's callback.
            new MiitHelper(new MiitHelper.OaidCallback() {
                @Override
                public void onError(int errorCode) {
                    if (!isRetry) {
                        reportOutcome(context, errorCode, "");
                        UserSessionManager.getInstance().scheduleLoginState(4);
                    }
                }

                @Override
                public void onSuccess(@NonNull String deviceId) {
                    // No reportOutcome here, so a background refresh never touches lastStartTime
                    // or the reported flag.
                    if (isRetry) {
                        AppBootstrap2.pushCache(deviceId);
                        setCachedId(deviceId);
                        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                    } else {
                        reportOutcome(context, 200, deviceId);
                        applyId(deviceId, startupCallback);
                    }
                }
            }).fetch(context);

            return;
        }

        // Same isRetry split as the MiitHelper path, fed with the configured device-id string.
        new DeviceIdLoader(new DeviceIdLoader.DeviceIdCallback() {
            @Override
            public void onSuccess(@NonNull String deviceId) {
                if (isRetry) {
                    AppBootstrap2.pushCache(deviceId);
                    setCachedId(deviceId);
                    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
                } else {
                    reportOutcome(context, 200, deviceId);
                    applyId(deviceId, startupCallback);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (!isRetry) {
                    reportOutcome(context, errorCode, "");
                    UserSessionManager.getInstance().scheduleLoginState(4);
                }
            }
        }).init(context, appConfig.getDeviceIdConfig());
    }

    /**
     * Always returns false.
     *
     * @return always false
     */
    private boolean isBlocked() {
        return false;
    }

    /**
     * Regardless of success or failure, report the outcome.
     *
     * @param context  Context
     * @param result   Result code or error code
     * @param deviceId Device ID if available
     */
    private void reportOutcome(Context context, int result, String deviceId) {
        long now = SystemClock.elapsedRealtime();
        // For example, a start at 1000 ms and a result at 1350 ms give a duration of 350 ms.
        long duration = now - lastStartTime;
        Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + duration + StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        // Resetting the start time lets requestId begin a new foreground fetch; this runs even
        // when the event below is skipped.
        lastStartTime = -1L;

        // The event is sent once for as long as the persisted reported flag holds, not once per
        // launch.
        if (reported) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
            // The success flag is true only for code 200; any other code, including device-library
            // error codes, counts as failure.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result == 200);

            String message;
            if (result != 200) {
                // Codes without their own case, such as unknown library errors, share the default
                // message.
                switch (result) {
                    case 1008611:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008612:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008613:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 1008615:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case 500:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        message = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }

                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            } else {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DeviceInfoTracker.getInstance().trackPage(StringDecoder.decode(new byte[]{}, new byte[]{}), data);

        // The flag is persisted before the field is set, so a later process also skips the event.
        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        reported = true;

        // Only a 500 with a connected network sets the retry flag; nothing in this class clears
        // it, so later requests with no cached id take the retry branch.
        if (result == 500 && DeviceInfo3.isNetworkConnected(context)) {
            retryPending = true;
            store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
    }

    /**
     * Start fetch process once across app lifecycle.
     *
     * @param context Context
     */
    private void startOnce(Context context) {
        // The flag lives only in memory, so each process gets at most one background refresh.
        if (initialized) {
            return;
        }

        initialized = true;
        fetchId(context, true, null);
    }

    /**
     * Apply obtained device identifier.
     *
     * @param deviceId The device id
     */
    private void applyId(String deviceId, Runnable afterCallback) {
        // The id goes into the bootstrap cache before the callback runs, and is persisted after
        // it.
        AppBootstrap2.pushCache(deviceId);
        if (afterCallback != null) {
            afterCallback.run();
        }
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        // State 3 follows an applied id, while the failure and skip paths use state 4.
        UserSessionManager.getInstance().scheduleLoginState(3);
    }

    /**
     * Request id with given context.
     */
    public void requestId(Context context, Runnable callback) {
        // A cached id answers the caller at once; startOnce then refreshes it in the background
        // without reporting.
        if (!TextUtils.isEmpty(cachedId)) {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedId);
            applyId(cachedId, callback);
            startOnce(context);
            return;
        }

        // With a retry pending and no cached id, the caller's callback is never run; only login
        // state 4 is scheduled.
        if (retryPending) {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            UserSessionManager.getInstance().scheduleLoginState(4);
            startOnce(context);
            return;
        }

        // A start time other than -1 means a foreground fetch is in progress, so the duplicate
        // request is dropped and its callback never runs.
        if (lastStartTime != -1L) {
            return;
        }

        lastStartTime = SystemClock.elapsedRealtime();
        fetchId(context, false, callback);
    }
}
