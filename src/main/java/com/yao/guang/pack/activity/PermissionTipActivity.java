/*
 * Shows a full-screen text overlay built in code, taking its message from a string extra of the
 * launching Intent, and closes when a CloseEvent is posted on the default EventBus. It registers
 * in onCreate and unregisters in onDestroy, and each CloseEvent is removed once handled.
 */
package com.yao.guang.pack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

/**
 * 系统权限弹窗上方的说明浮层：显示为什么要这项权限，收到 CloseEvent 时关闭
 */
public class PermissionTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setGravity(Gravity.CENTER_HORIZONTAL);
        tip.setPadding(48, 48, 48, 48);
        tip.setBackgroundColor(0xEE333333);
        tip.setTextColor(0xFFFFFFFF);
        tip.setText(getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{})));
        setContentView(tip);
        // 打开前留下的关闭事件不属于这次浮层
        EventBus.getDefault().removeStickyEvent(CloseEvent.class);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onClose(CloseEvent event) {
        // Removing the sticky copy keeps it from closing the next overlay that registers.
        EventBus.getDefault().removeStickyEvent(event);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static class CloseEvent {
    }
}
