/*
 * Shows a non-cancelable dialog whose only button closes every activity of this task through
 * finishAffinity, so the app cannot be used past the notice.
 */
package com.yao.guang.pack.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yao.guang.R;

/**
 * 账号不可用提示，只能退出
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // NEW_TASK lets start be called with a non-activity context, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.account_unusable)
                .setCancelable(false)
                .setPositiveButton(R.string.account_exit, (dialog, which) -> finishAffinity())
                .show();
    }
}
