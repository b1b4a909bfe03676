package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

/**
 * Permission Helper Class (Singleton Pattern)
 * <p>
 * Provides permission request, a settings page prompt, request time recording and state reset.
 * <p>
 * If the permission is already granted, the success callback runs directly. If the stored time
 * was set within the last 24 hours, the failure callback runs and the user is sent to the app's
 * settings page. Otherwise the current time is stored and the permission is requested through
 * PermissionUtils.
 */
public class PermissionHelper2 {

    private static PermissionHelper2 instance;
    /**
     * Tag identifier for logging output
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Stored request time (in milliseconds), read from the preference store in the constructor,
     * 0 if not stored.
     */
    private long lastRequestTime;

    /**
     * Stored time (in milliseconds) checked before requesting, read from the preference store
     * in the constructor, 0 if not stored. Within 24 hours of it the user is sent to the settings page.
     */
    private long lastDeniedTime;

    /**
     * Request record storage component
     */
    private PermissionTipController recordStore;

    /**
     * One day in milliseconds (constant)
     * <p>
     * Value is 24 * 60 * 60 * 1000 = 86400000 milliseconds.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Private constructor (singleton pattern)
     * <p>
     * Reads both stored times from the preference store and creates the record store.
     */
    private PermissionHelper2() {
        PreferenceStore preferenceStore = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read last request time
        lastRequestTime = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Read last denial time
        lastDeniedTime = preferenceStore.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        recordStore = new PermissionTipController();
    }

    /**
     * Get singleton instance (double-checked locking)
     *
     * @return PermissionHelper2 singleton instance
     */
    public static PermissionHelper2 getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PermissionHelper2.class) {
                try {
                    if (instance == null) {
                        instance = new PermissionHelper2();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    throw e;
                }
            }
        }
        PermissionHelper2 result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Clear permission request records (reset state)
     */
    public void clearRecords() {
        long startTime = System.currentTimeMillis();
        recordStore.cancelTip();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Get a stored time
     * <p>
     * Reads the timestamp stored under the given key from the preference store.
     *
     * @param timeType Key of the stored time
     * @return Time timestamp (milliseconds)
     */
    public long getLastTime(String timeType) {
        long startTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long result = preferenceStore.getLong(timeType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * Mark that permission has been requested
     * <p>
     * Passes the given key to the record store.
     *
     * @param timeType Key to record
     */
    public void markRequested(String timeType) {
        long startTime = System.currentTimeMillis();
        recordStore.showTip(timeType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Request permission (main entry method)
     *
     * @param activity          Current Activity instance (used for permission request and settings page jump)
     * @param timeType          Key passed to the record store; a default key is used when empty
     * @param permissionGranted Permission granted callback
     * @param permissionDenied  Permission rejected callback
     */
    public void requestPermission(Activity activity, String timeType, Runnable permissionGranted, Runnable permissionDenied) {
        long startTime = System.currentTimeMillis();
        // Step 1: Check if already has permission
        int permissionStatus = ContextCompat.checkSelfPermission(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            permissionGranted.run();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Step 2: Stored time within the last 24 hours -> guide the user to the settings page
        if (lastDeniedTime != 0L && System.currentTimeMillis() - lastDeniedTime < ONE_DAY_MILLIS) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Permission rejected callback
            permissionDenied.run();

            // Tip user and guide to settings page
            ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Jump to app settings page
            Intent permissionIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            permissionIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(permissionIntent);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Step 3: Need to request permission
        // First save this request time (used to decide whether to redirect to settings page next time)
        saveRequestTime(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Mark that the permission request has been started
        markRequested(TextUtils.isEmpty(timeType) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : timeType);
        // Execute actual permission request:
        // - rationale: request again when a rationale should be shown
        // - callback: Permission request result callback
        // - theme: full screen
        // - request: Execute permission request
        final long requestedAt = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode(new byte[]{}, new byte[]{}))).rationale((activity1, shouldRequest) -> {
            long startTime1 = System.currentTimeMillis();
            shouldRequest.again(true);
            long elapsed = System.currentTimeMillis() - startTime1;
            if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }).callback(new PermissionUtils.FullCallback() {
            /**
             * Permission request success callback
             * <p>
             * Processing logic:
             * 1. Clear permission request records
             * 2. Execute permission granted callback
             */
            @Override
            public void onGranted(List<String> permissionsGranted) {
                long startTime1 = System.currentTimeMillis();
                // Step 1: Clear permission request records
                clearRecords();

                // Step 2: Execute permission granted callback
                permissionGranted.run();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * Permission request failure callback
             * <p>
             * Processing logic:
             * 1. Clear permission request records
             * 2. If both lists are non-empty and the result arrived less than 500 ms after the request,
             *    guide the user to the settings page
             * 3. Execute permission rejected callback
             */
            @Override
            public void onDenied(List<String> permissionsGranted, List<String> permissionsDenied) {
                long startTime1 = System.currentTimeMillis();
                // Step 1: Clear permission request records
                clearRecords();

                // Step 2: Both lists non-empty + very short request time (<500ms) -> no dialog was likely shown
                boolean hasAllowed = permissionsGranted != null && permissionsGranted.size() > 0;
                boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                if (hasAllowed && hasDenied && System.currentTimeMillis() - requestedAt < 500) {
                    // Immediately guide user to settings page
                    ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent permissionIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    permissionIntent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getPackageName(), null));
                    permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(permissionIntent);
                }

                // Step 3: Execute permission rejected callback
                permissionDenied.run();
                long elapsed = System.currentTimeMillis() - startTime1;
                if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Save request/denial time
     * <p>
     * Implementation details:
     * 1. Write the current timestamp to the preference store under the given key
     * 2. Update the matching in-memory field (lastRequestTime or lastDeniedTime)
     *
     * @param latestTAG Key of the stored time
     */
    public void saveRequestTime(String latestTAG) {
        long startTime = System.currentTimeMillis();
        // Get current time
        long currentTime = System.currentTimeMillis();
        PreferenceStore preferenceStore = new PreferenceStore(AppBootstrap2.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        preferenceStore.putLong(latestTAG, currentTime);

        // Update the corresponding in-memory field
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(latestTAG)) {
            lastRequestTime = currentTime;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(latestTAG)) {
            lastDeniedTime = currentTime;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Set the user info flag by Android version
     * <p>
     * Below Android 6.0 (no runtime permissions) the flag is set to 1, otherwise to 2.
     *
     * @param context Context instance (unused)
     */
    public void checkAndLaunchSettings(Context context) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.error(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            UserInfoManager.getInstance().setUserInfo(1);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        UserInfoManager.getInstance().setUserInfo(2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548536L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
