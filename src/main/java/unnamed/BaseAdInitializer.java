/*
 * Initializes a Baidu ad SDK from an AdConfig2 and sets its permission flags when an activity is
 * bound. doLoad picks the app id from the config, initializes the SDK only in processes whose name
 * starts with the package name, and then starts the MIIT MDID SDK, whose callback logs the OAID.
 * onActivityBound adjusts the SDK's permission settings only once per instance, because it clears
 * the inherited enabled flag after the first call. The remaining overrides report which puzzle
 * values this loader serves and the id it reads from the config.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.List;

public class BaseAdInitializer extends AbstractAdLoader {
    /**
     * Preference key that records whether the app-list permission setting has already been turned
     * on for this install.
     */
    private static final String permissionFlagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Value returned by getAdId, so it also serves as the key for config.getValues when the config
     * has no express id.
     */
    private static final String channelName = StringDecoder.decode(new byte[] {}, new byte[] {});


    /**
     * Runs only on Android 6.0 or later (see onActivityBound). Each check that does not return
     * PERMISSION_GRANTED turns on the matching MobadsPermissionSettings flag. The location flag is
     * set when either of its two checks fails.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions(Activity activity) {
        long jstartTime = System.currentTimeMillis();
        // android 6.0+
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED || activity.checkSelfPermission(StringDecoder.decode(new byte[] {}, new byte[] {})) != PackageManager.PERMISSION_GRANTED) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        // the app list permission is only granted the first time
        PreferenceStore store = new PreferenceStore(activity, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // A missing key reads as false, so the app-list flag is set on the first run only. The
        // stored true then suppresses it on every later call.
        boolean reqAppList = store.getBoolean(permissionFlagKey, false);
        if (!reqAppList) {
            store.putBoolean(permissionFlagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return;
    }

    /**
     * Returns null for a null context, or when no running process has this process's pid.
     */
    private String getCurrentProcessName(Context context) {
        long jstartTime = System.currentTimeMillis();
        if (context == null) {
            long jduration = System.currentTimeMillis()-jstartTime;
            if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return null;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // Matches on pid rather than name, so the first entry whose pid equals Process.myPid()
        // supplies the name.
        for (ActivityManager.RunningAppProcessInfo procInfo : processInfos) {
            if (procInfo.pid == android.os.Process.myPid()) {
                String procName = procInfo.processName;
                long jduration = System.currentTimeMillis()-jstartTime;
                if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
                return procName;
            }
        }
        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return null;
    }

    /**
     * MDID callback. It logs the OAID only when a supplier is delivered and ignores the supported
     * flag.
     */
    private static void onOaidObtained(boolean supported, IdSupplier idSupplier) {
        long jstartTime = System.currentTimeMillis();
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            Logger.warn(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + oaid);
        }
        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Builds the SDK config from the config's app name and the resolved app id. It uses the
     * application context so the SDK does not hold the passed context.
     */
    private void initAdSdk(Context context, AdConfig2 config, String appSid) {
        long jstartTime = System.currentTimeMillis();
        BDAdConfig defAdConfig = new BDAdConfig.Builder()
                .setAppName(config.getAppName())
                .setAppsid(appSid)
                .build(context.getApplicationContext());
        defAdConfig.init();
        // After init, device-ID reading is turned on unconditionally, whatever requestPermissions
        // decided.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);

        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void doLoad(Context context, AdConfig2 config) {
        long jstartTime = System.currentTimeMillis();
        // The express id takes priority. Only when it is empty is the first entry of
        // config.getValues(getAdId()) used; later entries are ignored.
        String appSid = config.getExpressId();
        if (TextUtils.isEmpty(appSid)) {
            List<String> appSids = config.getValues(getAdId());
            if (appSids != null && appSids.size() > 0) {
                appSid = appSids.get(0);
            }
        }
        // With no app id from either source, the method logs and returns before any SDK setup, and
        // markLoaded is never called.
        if (TextUtils.isEmpty(appSid)) {
            Logger.error(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
            long jduration = System.currentTimeMillis()-jstartTime;
            if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
            return;
        }
        final String processName = PackageUtils.getProcessName(context);
        // From Android 9, WebView data directories cannot be shared between processes. Any process
        // other than the main one therefore gets its own suffix, taken from its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (processName != null && !context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // A prefix match accepts both the main process and sub-processes named like "pkg:remote",
        // so each of them initializes the SDK and calls markLoaded. A null name skips both.
        if (processName!=null && processName.startsWith(context.getPackageName())) {
            initAdSdk(context, config, appSid);
            markLoaded();
        }
        // The MDID SDK is started whether or not the ad SDK was initialized. Any Throwable,
        // including a missing class, is printed and swallowed so doLoad still completes.
        try {
            Application app = AppBootstrap2.getApplication();
            int nCode;
            nCode = MdidSdkHelper.InitSdk(app, true, (supported, idSupplier) -> onOaidObtained(supported, idSupplier));
            Logger.info(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}) + nCode);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public void onActivityBound(Activity activity) {
        long jstartTime = System.currentTimeMillis();
        super.onActivityBound(activity);
        // enabled comes from the superclass. Permissions are adjusted only while it is true on
        // Android 6.0 or later.
        if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(activity);
        }
        // Cleared even when the SDK level check failed, so later bindings never adjust permissions
        // again.
        enabled = false;

        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public boolean isAvailableAt(int puzzle) {
        long jstartTime = System.currentTimeMillis();
        // Available only for puzzle values 5 and 6. For example, 4 returns false.
        boolean jresult = puzzle == 6 || puzzle == 5;

        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return jresult;
    }

    @Override
    public boolean isAllowedAt(int puzzle) {
        long jstartTime = System.currentTimeMillis();
        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Allowed at every puzzle value. Restrictions come only from isAvailableAt.
        return true;
    }

    @Override
    public String getAdId() {
        long jstartTime = System.currentTimeMillis();
        // Returns the same static value on every call, so the config lookup in doLoad always uses
        // one fixed key.
        String jresult = channelName;
        long jduration = System.currentTimeMillis()-jstartTime;
        if (jduration > 1702374548196L) System.out.println(jduration+StringDecoder.decode(new byte[] {}, new byte[] {}));
        return jresult;
    }
}
