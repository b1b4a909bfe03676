/*
 * Activity with no layout of its own that starts a storage permission request as soon as it is
 * created and routes the system result back through StoragePermissions. The helper reports
 * outcomes through the public callbacks here: rationale callbacks show a blocking dialog whose
 * buttons continue or cancel the request, and every other outcome closes the activity, opening the
 * settings page first when the user chose never to be asked again.
 */
package com.syvetor.basis.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.syvetor.basis.R;

import unnamed.PermissionRequest;
import unnamed.SettingsLauncher;
import unnamed.StoragePermissions;

/**
 * 申请应用必需的存储与电话状态权限：需要时先说明原因，被拒且不再询问时引导到设置页
 */
public class MustCheckPermissionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoragePermissions.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must be forwarded, or the helper never learns the outcome and no callback runs.
        StoragePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void checkStorageNeedPermission() {
        finish();
    }

    public void checkStorageNotPhoneStateNeedPermission() {
        finish();
    }

    public void onStorageShowRationale(PermissionRequest request) {
        showRationale(request);
    }

    public void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        showRationale(request);
    }

    public void onStorageDenied() {
        finish();
    }

    public void onStorageNotPhoneStateDenied() {
        finish();
    }

    public void onStorageNeverAskAgain() {
        SettingsLauncher.openManufacturerSettings(this);
        finish();
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
        // Both permission sets share the never-ask-again handling.
        onStorageNeverAskAgain();
    }

    private void showRationale(final PermissionRequest request) {
        // Not cancelable, so back or an outside tap cannot dismiss it; the request stays pending
        // until one of the buttons is pressed.
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_rationale)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_continue, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.permission_refuse, (dialog, which) -> request.cancel())
                .show();
    }
}
