/*
 * Integrates the GDT ad SDK as one ad loader. doLoad resolves an app id from the config,
 * initialises GDTAdSdk with it and marks the loader loaded, and fetchAppId later returns that same
 * id. onActivityBound asks for up to three runtime permissions once an activity is attached, on
 * Android M and above. logStatus forwards the privacy-consent flag to GlobalSetting. The hour
 * checks, extra string, id and priority are fixed answers to the overridden queries.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

public class GdtSdkProvider extends AbstractAdLoader {

    /**
     * Holds whatever doLoad last resolved, so fetchAppId returns null if doLoad has not run yet,
     * and an empty value if no id was found.
     */
    private String appId;

    /**
     * Collects each of three permissions that checkSelfPermission reports as not granted and
     * requests them together in one call with request code 1024. If all three are already granted,
     * no request is made. It is called only from onActivityBound behind an SDK_INT >= M check,
     * because Activity.checkSelfPermission and requestPermissions exist from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions(Activity activity) {
        long began = System.currentTimeMillis();
        List<String> permissions = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) !=
                PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // An empty list would still show a permission request, so the call is skipped when nothing
        // is missing.
        if (permissions.size() > 0) {
            String[] strings = new String[permissions.size()];
            permissions.toArray(strings);
            activity.requestPermissions(strings, 1024);
        }
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Passes the consent flag straight to GlobalSetting.setAgreePrivacyStrategy and logs it as a
     * warning prefixed with getAdId().
     */
    @Override
    public void logStatus(boolean logStatus) {
        long began = System.currentTimeMillis();
        GlobalSetting.setAgreePrivacyStrategy(logStatus);
        Logger.warn(null, getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                logStatus);
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public String getAdId() {
        long began = System.currentTimeMillis();
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{});
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * True only for 6 or 12. For example, 6 and 12 pass while 0 and 18 fail.
     */
    @Override
    public boolean isAvailableAt(int hours) {
        long began = System.currentTimeMillis();
        boolean tmp = hours == 6 || hours == 12;
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Stricter than isAvailableAt: only 6 passes, so hour 12 counts as available but not allowed.
     */
    @Override
    public boolean isAllowedAt(int hours) {
        long began = System.currentTimeMillis();
        boolean tmp = hours == 6;
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    @Override
    public String getExtra() {
        long began = System.currentTimeMillis();
        String tmp = StringDecoder.decode(new byte[]{}, new byte[]{});
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * The app id comes from config.getHasFlag() first. Only when that is empty does it fall back
     * to the first value stored under tagName, and a null or empty list leaves it empty. With no
     * id, the method logs an error and returns without initialising the SDK or calling markLoaded.
     */
    @Override
    public void doLoad(Context context, AdConfig2 config) {
        long began = System.currentTimeMillis();
        String tagName = StringDecoder.decode(new byte[]{}, new byte[]{});
        appId = config.getHasFlag();
        if (TextUtils.isEmpty(appId)) {
            List<String> tags = config.getValues(tagName);
            if (tags != null) {
                if (tags.size() > 0) {
                    appId = tags.get(0);
                }
            }
        }
        if (TextUtils.isEmpty(appId)) {
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long used = System.currentTimeMillis() - began;
            if (used > 1702374548064L) {
                System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        // Install-status collection is switched off before init and the multi-process flag is set
        // after it. markLoaded runs only on this successful path, so a missing id never marks the
        // loader loaded.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        markLoaded();
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs and returns the id stored by the last doLoad call without resolving it again from any
     * config.
     */
    public String fetchAppId() {
        long began = System.currentTimeMillis();
        Logger.info(null, getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                appId);
        String tmp = appId;
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return tmp;
    }

    /**
     * Runs the base binding first, then the permission request only on API 23 and above, matching
     * the TargetApi mark on requestRequiredPermissions.
     */
    @Override
    public void onActivityBound(Activity activity) {
        long began = System.currentTimeMillis();
        super.onActivityBound(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions(activity);
        }
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Always returns the constant 30002, whatever state the loader is in.
     */
    @Override
    public int getPriority() {
        long began = System.currentTimeMillis();
        long used = System.currentTimeMillis() - began;
        if (used > 1702374548064L) {
            System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 30002;
    }
}
