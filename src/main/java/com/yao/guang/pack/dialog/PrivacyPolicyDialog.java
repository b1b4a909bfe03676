/*
 * Wraps a privacy dialog around one activity; the caller supplies what runs on agree and what runs
 * on reject.
 */
package com.yao.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.yao.guang.R;

/**
 * 隐私政策弹窗：同意或不同意
 */
public class PrivacyPolicyDialog {
    private final Activity activity;

    public PrivacyPolicyDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Runnable onAgree, Runnable onReject) {
        // Not cancelable, so Back or an outside tap cannot close it; the only way out is one of
        // the two buttons, each running its Runnable.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_content)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> onAgree.run())
                .setNegativeButton(R.string.privacy_reject, (dialog, which) -> onReject.run())
                .show();
    }
}
