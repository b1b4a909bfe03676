/*
 * Lists only the SDK pages, using DebugCreateJump's builder with sdkPages true and a title of its
 * own.
 */
package com.syvetor.main.debug;

import android.content.Context;

import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;

/**
 * 调试菜单：跳转到广告 SDK 的页面
 */
public class DebugCreateJumpAd {

    public DebugModel getDebugModel(Context context) {
        return DebugCreateJump.createModel(context, context.getString(R.string.debug_jump_ad), true);
    }
}
