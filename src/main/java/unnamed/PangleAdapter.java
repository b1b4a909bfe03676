/*
 * Adapts the TTAdSdk library to the AbstractAdLoader contract. loadAd initializes and starts the
 * SDK, and the initializing flag makes concurrent callers queue their callbacks in
 * pendingCallbacks. notifyInitResult then reports the start outcome to the direct caller and to
 * every queued callback. A nested TTCustomController supplies device identifiers and refuses
 * phone-state access. logStatus pushes a boolean setting into the SDK, onActivityBound requests
 * missing runtime permissions while enabled, and the position checks decide which slots this
 * loader covers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class PangleAdapter extends AbstractAdLoader {
    public static final class CustomController extends TTCustomController {
        public Context appContext;

        public CustomController(Context context) {
            // Keeps only the application context, so the controller does not hold on to an
            // Activity or other short-lived context passed in.
            this.appContext = context.getApplicationContext();
        }


        @Override
        public boolean isCanUsePhoneState() {
            // The override tells the SDK it may not read phone state itself; the IMEI is handed
            // over by getDevImei instead.
            return false;
        }

        @Override
        public String getDevImei() {
            return DeviceInfo3.getImei(appContext);
        }

        @Override
        public boolean alist() {
            return false;
        }

        @Override
        public String getDevOaid() {
            // The OAID comes from a shared cache rather than being queried here.
            return AppBootstrap2.getCache().getOaid();
        }
    }

    /**
     * Holds callbacks from loadAd calls made while a start is in progress; it is guarded by its
     * own monitor and drained by notifyInitResult. Being a set, it notifies a callback added twice
     * only once.
     */
    public final Set<LoadCallback> pendingCallbacks = new HashSet<>();
    /**
     * Set by the loadAd call that wins compareAndSet and reset by notifyInitResult.
     */
    public final AtomicBoolean initializing = new AtomicBoolean(false);

    @Override
    public void logStatus(boolean result) {
        // Builds a one-element array holding a single key/value object, where the value is one of
        // two strings chosen by result. If building fails, the trace is printed and the empty
        // array is still sent to the SDK.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] { }, new byte[] { }), StringDecoder.decode(new byte[] { }, new byte[] { }));
            jsonObject.put(StringDecoder.decode(new byte[] { }, new byte[] { }), result ? StringDecoder.decode(new byte[] { 28 }, new byte[] { }) : StringDecoder.decode(new byte[] { 29 }, new byte[] { }));
            jsonArray.put(jsonObject);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        String tmpData = jsonArray.toString();
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data(tmpData).build());
        Logger.warn(null, StringDecoder.decode(new byte[] { }, new byte[] { }) + StringDecoder.decode(new byte[] { }, new byte[] { }) + result);
    }

    @Override
    public void loadAd(Context context, AdConfig2 adConfig, LoadCallback callback) {

        // Only the caller that flips the flag runs the start. A later caller with a callback is
        // queued while nothing is loaded yet, or is told success at once if loading has finished.
        if (!initializing.compareAndSet(false, true)) {
            if (null != callback && !isLoaded()) {
                synchronized (pendingCallbacks) {
                    pendingCallbacks.add(callback);
                }
                Logger.debug(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
            } else {
                if (null != callback) {
                    callback.onResult(true, null);
                    Logger.debug(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
            return;
        }
        Logger.debug(null, StringDecoder.decode(new byte[] { }, new byte[] { }));

        // The app id is the media id, falling back to the first value stored under this
        // configuration key.
        String configKey = StringDecoder.decode(new byte[] { }, new byte[] { });
        String appId = adConfig.getMediaId();
        if (TextUtils.isEmpty(appId)) {
            List<String> ids = adConfig.getValues(configKey);
            if (null != ids && ids.size() > 0) {
                appId = ids.get(0);
            }
        }
        // With no id, failure goes through notifyInitResult, which also resets the flag and
        // releases any queued callbacks.
        if (TextUtils.isEmpty(appId)) {
            Logger.error(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
            notifyInitResult(false, StringDecoder.decode(new byte[] { }, new byte[] { }), callback);
            return;
        }
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)
                .appName(adConfig.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(adConfig.isDebugMode())
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);

        builder.customController(new CustomController(context));

        // init must come before start; only start's callback reports the outcome.
        TTAdSdk.init(context, builder.build());

        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                // Marked loaded before notifying, so callbacks and later loadAd calls already see
                // isLoaded true.
                markLoaded();
                Logger.debug(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
                notifyInitResult(true, null, callback);
            }

            @Override
            public void fail(int i2, String s2) {
                // A fixed locale keeps the error code and text formatting independent of the
                // device locale.
                String msg = String.format(Locale.CHINA, StringDecoder.decode(new byte[] { }, new byte[] { }), i2, s2);
                Logger.error(null, msg);
                notifyInitResult(false, msg, callback);
            }
        });
    }

    @Override
    public void doLoad(Context context, AdConfig2 adConfig) {
        Logger.debug(null, StringDecoder.decode(new byte[] { }, new byte[] { }));
        // With a null callback, the outcome reaches only the queued callbacks.
        loadAd(context, adConfig, null);
    }

    public final void notifyInitResult(boolean success, String errorMsg, LoadCallback callback) {
        // Cleared first, so a loadAd made from inside a callback starts a new attempt instead of
        // being queued into the set being drained.
        initializing.set(false);
        if (null != callback) {
            callback.onResult(success, errorMsg);
        }
        synchronized (pendingCallbacks) {
            if (pendingCallbacks.size() > 0) {
                for (LoadCallback cb : pendingCallbacks) {
                    cb.onResult(success, errorMsg);
                }
                // Emptied after the loop, so each queued callback hears exactly one result.
                pendingCallbacks.clear();
            }
        }
    }

    @Override
    public void onActivityBound(Activity activity) {
        super.onActivityBound(activity);
        // checkSelfPermission and requestPermissions exist from API 23, so older devices skip the
        // whole check.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[] { }, new byte[] { })) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[] { }, new byte[] { })) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[] { }, new byte[] { })) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            if (activity.checkSelfPermission(StringDecoder.decode(new byte[] { }, new byte[] { })) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
            if (deniedPermissions.size() > 0) {
                String[] permissions = new String[deniedPermissions.size()];
                deniedPermissions.toArray(permissions);
                // The activity receives 0x401 back as the request code with the user's answer.
                activity.requestPermissions(permissions, 0x401);
            }
        }
        // Cleared whether or not anything was requested, so later bindings skip the permission
        // checks.
        enabled = false;
    }

    @Override
    public boolean isBlocked() {
        return true;
    }

    @Override
    public String getAdId() {
        return StringDecoder.decode(new byte[] { }, new byte[] { });
    }

    @Override
    public boolean isAvailableAt(int adAliasPosition) {
        // Position 2 is the only one that passes both this check and isAllowedAt.
        return adAliasPosition == 2 || adAliasPosition == 5;
    }

    @Override
    public boolean isAllowedAt(int adAliasPosition) {
        return adAliasPosition == 2 || adAliasPosition == 4 || adAliasPosition == 6 || adAliasPosition == 8 || adAliasPosition == 12;
    }
}
