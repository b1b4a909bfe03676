/*
 * Replaces the alert dialog's content with a default ProgressBar, which spins without a set
 * amount. Setting it after super.onCreate lets it override the layout already built.
 */
package com.yao.guang.pack.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * 加载中对话框：只显示一个转圈的进度条
 */
public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
