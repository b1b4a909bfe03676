/*
 * Robolectric tests of MustCheckPermissionActivity's permission flow. Each test starts the app
 * with AppStart.launch and sets the shadow package manager's rationale flag before the activity is
 * built. When a rationale is due, a dialog must come first, and the three STORAGE permissions are
 * requested only after its positive button. A denial with no rationale left leads to the app's
 * settings screen and finishes the activity. Permissions already granted finish it during setup,
 * and the negative button finishes it with no request made.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.syvetor.basis.permission.MustCheckPermissionActivity;
import com.syvetor.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SystemPermissionsTest {

    /**
     * Expected request, in order: assertArrayEquals compares position by position, so reordering
     * these entries fails the first test.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void aRationaleComesBeforeTheRequestAndNeverAskAgainOpensTheSettings() throws Exception {
        Application app = AppStart.launch().getApplication();
        // The dialog is read straight after setup(), so the rationale flag must be in place before
        // the activity is built.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        MustCheckPermissionActivity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();

        AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(rationale);
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click handler posted to the main looper before the last request is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);

        // Turning the rationale off before the denial matches a never-ask-again answer, which is
        // what sends the activity to the settings screen.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The result reuses the activity's own request code, with all three permissions denied.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE, denied);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The settings intent's data URI must carry this app's package name as its scheme-specific
        // part.
        assertEquals(app.getPackageName(), settings.getData().getSchemeSpecificPart());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsFinishAtOnceAndADeniedRationaleFinishesToo() throws Exception {
        Application app = AppStart.launch().getApplication();
        // With every permission already granted, the activity is expected to finish inside setup()
        // without showing a dialog.
        shadowOf(app).grantPermissions(STORAGE);
        assertTrue(Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get().isFinishing());

        shadowOf(app).denyPermissions(STORAGE);
        // Only the last permission reports a rationale, yet a dialog is still expected, so one
        // such permission is enough to show it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        MustCheckPermissionActivity activity = Robolectric.buildActivity(MustCheckPermissionActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A null last request shows that declining the rationale never reached a permission
        // request.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
