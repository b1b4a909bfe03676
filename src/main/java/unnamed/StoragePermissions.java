/*
 * Runs a runtime-permission flow on a MustCheckPermissionActivity for two fixed permission sets,
 * each with its own request code. A request method calls the granted callback if all permissions
 * are held. If the system suggests an explanation, it hands the activity a rationale request
 * object; otherwise it asks the system directly. The activity must route its permission results to
 * onRequestPermissionsResult, which maps the request code back to that set's granted, denied or
 * never-ask-again callback. The rationale objects hold the activity weakly and either re-issue the
 * same request or report denial.
 */
package unnamed;

import android.Manifest;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissions {
    /**
     * Two external-storage permissions plus READ_PHONE_STATE. They are requested under code 0 and
     * answered through checkStorageNeedPermission and the onStorage callbacks.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Only the two external-storage permissions, without READ_PHONE_STATE. They are requested
     * under code 1 and answered through the StorageNotPhoneState callbacks.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Passed to ActivityCompat.requestPermissions and matched in onRequestPermissionsResult, so
     * the two codes must stay distinct.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final int PHONE_STATE_REQUEST_CODE = 1;

    /**
     * Returns the internal array itself, so a caller writing into it changes what later requests
     * ask for.
     */
    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * The rationale check runs only when some permission is missing. The system request runs only
     * when no rationale is suggested, as on a first request.
     */
    public static void requestStoragePermission(@NonNull MustCheckPermissionActivity activity) {
        String[] perms = STORAGE_PERMISSIONS;
        if (PermissionChecker.hasSelfPermissions(activity, perms)) {
            activity.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, perms)) {
            activity.onStorageShowRationale(new StorageRationaleRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, perms, STORAGE_REQUEST_CODE);
        }
    }

    private StoragePermissions() {
    }

    public static void requestPhoneStatePermission(@NonNull MustCheckPermissionActivity activity) {
        String[] perms = PHONE_STATE_PERMISSIONS;
        if (PermissionChecker.hasSelfPermissions(activity, perms)) {
            activity.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRationale(activity, perms)) {
            activity.onStorageNotPhoneStateShowRationale(new PhoneStateRationaleRequest(activity));
        } else {
            ActivityCompat.requestPermissions(activity, perms, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Unknown request codes fall through the switch and are ignored. On a denial,
     * shouldShowRationale returning false is read as never ask again; otherwise the plain denied
     * callback runs.
     */
    public static void onRequestPermissionsResult(@NonNull MustCheckPermissionActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionChecker.verifyPermissions(grantResults)) {
                    activity.checkStorageNeedPermission();
                } else {
                    if (!PermissionChecker.shouldShowRationale(activity, STORAGE_PERMISSIONS)) {
                        activity.onStorageNeverAskAgain();
                    } else {
                        activity.onStorageDenied();
                    }
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionChecker.verifyPermissions(grantResults)) {
                    activity.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionChecker.shouldShowRationale(activity, PHONE_STATE_PERMISSIONS)) {
                        activity.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        activity.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * Handed to the activity while it shows its own explanation. proceed re-sends the request
     * under code 0, so the answer comes back through onRequestPermissionsResult; cancel reports
     * denial directly.
     */
    public static final class StorageRationaleRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep a finished activity alive; both methods
         * do nothing once it has been collected.
         */
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private StorageRationaleRequest(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageDenied();
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            String[] perms = getStoragePermissions();
            ActivityCompat.requestPermissions(activity, perms, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Works like StorageRationaleRequest for the set without READ_PHONE_STATE, using code 1 and
     * the StorageNotPhoneState callbacks.
     */
    public static final class PhoneStateRationaleRequest implements PermissionRequest {
        private final WeakReference<MustCheckPermissionActivity> activityRef;

        private PhoneStateRationaleRequest(@NonNull MustCheckPermissionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageNotPhoneStateDenied();
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            String[] perms = getPhoneStatePermissions();
            ActivityCompat.requestPermissions(activity, perms, PHONE_STATE_REQUEST_CODE);
        }
    }
}
