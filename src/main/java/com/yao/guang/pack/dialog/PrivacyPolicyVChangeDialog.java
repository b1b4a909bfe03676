/*
 * Shows the given update text in a dialog. Its button has no listener and only dismisses, and Back
 * can also close it.
 */
package com.yao.guang.pack.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.yao.guang.R;

/**
 * 隐私政策更新提示
 */
public class PrivacyPolicyVChangeDialog {

    public static void show(Activity activity, String desc) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_update_title)
                .setMessage(desc)
                .setPositiveButton(R.string.account_ok, null)
                .show();
    }
}
