/*
 * Routes runtime permission requests for an activity to one of three outcomes: already granted,
 * show a rationale first, or ask the system. Each request method checks current grants, then
 * whether a rationale should be shown, and otherwise calls ActivityCompat.requestPermissions with
 * its own request code. onRequestPermissionsResult uses that code to pick the granted, denied or
 * never-ask-again callback. On the rationale path the activity gets a request object that holds it
 * weakly: proceed asks the system, and cancel reports a denial.
 */
package unnamed;

import android.Manifest;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.answer.permission.AnswerCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class PermissionHelper {
    /**
     * Request codes tie a system result back to the group that was asked for. The two must stay
     * distinct, or the switch below would send both to one branch.
     */
    private static final int STORAGE_REQUEST_CODE = 0x0;
    private static final int PHONE_STATE_REQUEST_CODE = 0x1;

    /**
     * Contains READ_PHONE_STATE in addition to both storage permissions; the callbacks for this
     * group use the plain Storage names.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Only the two storage permissions, with no phone-state entry; the callbacks for this group
     * use the StorageNotPhoneState names.
     */
    private static final String[] PHONE_STATE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper() {

    }

    /**
     * If the permissions are already granted, this goes straight to checkStorageNeedPermission.
     * Otherwise, if the system says a rationale is due, the activity gets a
     * StoragePermissionRequest to resume with later; if not, the system dialog opens under
     * STORAGE_REQUEST_CODE.
     */
    public static void requestStoragePermission(@NonNull AnswerCheckPermissionActivity target) {
        if (PermissionChecker.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else if (PermissionChecker.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
            target.onStorageShowRationale(new StoragePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Returns the shared static array itself, so any change a caller makes would affect later
     * requests.
     */
    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void onRequestPermissionsResult(@NonNull AnswerCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                // verifyPermissions judges the grant from grantResults. After a refusal, a
                // rationale still being due counts as a plain denial, while no rationale is
                // treated as never ask again.
                if (PermissionChecker.verifyPermissions(grantResults)) {
                    target.checkStorageNeedPermission();
                } else if (PermissionChecker.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                    target.onStorageDenied();
                } else {
                    target.onStorageNeverAskAgain();
                }
                break;
            case PHONE_STATE_REQUEST_CODE:
                if (PermissionChecker.verifyPermissions(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else if (PermissionChecker.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                    target.onStorageNotPhoneStateDenied();
                } else {
                    target.onStorageNotPhoneStateNeverAskAgain();
                }
                break;
            // Results with any other request code are ignored.
            default:
                break;
        }
    }

    /**
     * Same three-way flow as requestStoragePermission, using PHONE_STATE_PERMISSIONS,
     * PHONE_STATE_REQUEST_CODE and the StorageNotPhoneState callbacks.
     */
    public static void requestPhoneStatePermission(@NonNull AnswerCheckPermissionActivity target) {
        if (PermissionChecker.hasSelfPermissions(target, PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionChecker.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
            target.onStorageNotPhoneStateShowRationale(new PhoneStatePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PHONE_STATE_PERMISSIONS, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Handed to the activity while a rationale is shown. The weak reference lets the activity be
     * collected in the meantime, and both actions do nothing once it is gone.
     */
    public static final class StoragePermissionRequest implements PermissionRequest {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        private StoragePermissionRequest(@NonNull AnswerCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            // Asks the system directly without checking for a rationale again; the result comes
            // back under STORAGE_REQUEST_CODE.
            ActivityCompat.requestPermissions(target, getStoragePermissions(), STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            // Cancelling is reported the same way as a refusal that still allows a rationale.
            target.onStorageDenied();
        }
    }

    /**
     * Counterpart for the phone-state group: proceed uses PHONE_STATE_REQUEST_CODE and cancel
     * reports onStorageNotPhoneStateDenied.
     */
    public static final class PhoneStatePermissionRequest implements PermissionRequest {
        private final WeakReference<AnswerCheckPermissionActivity> activityRef;

        private PhoneStatePermissionRequest(@NonNull AnswerCheckPermissionActivity target) {
            this.activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AnswerCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, getPhoneStatePermissions(), PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            AnswerCheckPermissionActivity target = activityRef.get();
            if (target == null) return;
            target.onStorageNotPhoneStateDenied();
        }
    }
}
