/*
 * Shows the given text of check results in a simple dialog whose OK button only dismisses it.
 */
package com.yao.guang.standard;

import android.app.Activity;
import android.app.AlertDialog;

import com.yao.guang.R;

/**
 * SDK 接入检查未全部通过时，列出各检查项及其状态
 */
public class CheckStandardDialog {

    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(String items) {
        // Skips an activity that is finishing, because attaching a new dialog window to it can
        // fail.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.check_standard_title)
                .setMessage(items)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
