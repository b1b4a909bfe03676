/*
 * Shows a logout notice dialog; confirming clears the account notice flag, ends the session and
 * closes the page. The open instance is kept in a static weak reference so that logoutOperating
 * can close it from another page without keeping it alive.
 */
package com.yao.guang.pack.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yao.guang.R;

import java.lang.ref.WeakReference;

import unnamed.AccountStatusManager;

/**
 * 账号退出登录提示
 */
public class LogoutTipActivity extends Activity {
    /**
     * Last tip page created; held weakly so a finished page can still be collected.
     */
    private static WeakReference<LogoutTipActivity> shown;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出登录进行中：关闭提示页
     */
    public static void logoutOperating(Activity activity) {
        LogoutTipActivity tip = shown != null ? shown.get() : null;
        // Skips the case where the caller is the tip page itself, so only another page's request
        // closes it.
        if (tip != null && tip != activity) {
            tip.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shown = new WeakReference<>(this);
        new AlertDialog.Builder(this)
                .setMessage(R.string.account_logout_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.account_ok, (dialog, which) -> {
                    // The notice flag is reset before finishSession(true) runs, and only then does
                    // this page close.
                    AccountStatusManager.getInstance().setNoticeShown(false);
                    AccountStatusManager.getInstance().finishSession(true);
                    finish();
                })
                .show();
    }
}
