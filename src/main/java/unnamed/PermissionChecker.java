/*
 * Static forwarders to PermissionsDispatcher's PermissionUtils for checking held permissions,
 * rationale display and request results. shouldShowRationale and
 * shouldShowRequestPermissionRationale make the identical library call, so either name may be
 * used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import permissions.dispatcher.PermissionUtils;

/**
 * 权限检查，交给 PermissionsDispatcher 的 PermissionUtils
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        return PermissionUtils.hasSelfPermissions(context, permissions);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        return PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions);
    }

    /**
     * True when every entry in grantResults is PackageManager.PERMISSION_GRANTED, as reported by
     * onRequestPermissionsResult.
     */
    public static boolean verifyPermissions(int... grantResults) {
        return PermissionUtils.verifyPermissions(grantResults);
    }
}
