/*
 * Asks the user to confirm revoking privacy consent: confirm runs onRevoke and cancel runs
 * onCancel. The dialog is cancelable, so closing it with Back or an outside tap runs neither
 * callback.
 */
package com.yao.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.yao.guang.R;

/**
 * 撤回隐私政策同意的确认弹窗
 */
public class RevokePrivacyPolicyDialog {

    public static void show(Activity activity, Runnable onCancel, Runnable onRevoke) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_revoke_title)
                .setMessage(R.string.privacy_revoke_content)
                .setPositiveButton(R.string.privacy_revoke_confirm, (dialog, which) -> onRevoke.run())
                .setNegativeButton(R.string.privacy_cancel, (dialog, which) -> onCancel.run())
                .show();
    }
}
