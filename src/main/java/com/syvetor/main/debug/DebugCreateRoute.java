/*
 * Builds a one-item debug menu for opening a page by its route path. Tapping the item shows a
 * dialog with a text field, and OK passes the typed text to ARouter, which navigates from the
 * activity that was tapped.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.IDebugModelItemSetting;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 调试菜单：输入路由路径，经 ARouter 打开对应页面
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Context context) {
        DebugModelItem<IDebugModelItemSetting> item = new DebugModelItem<IDebugModelItemSetting>() {
            @Override
            public void onClick(Activity activity) {
                // A new field is created on every tap, so earlier input is not kept between
                // dialogs.
                final EditText input = new EditText(activity);
                // The path is read when OK is pressed, not when the dialog opens, and it is passed
                // to ARouter unchanged. Cancel only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.debug_route)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                ARouter.getInstance().build(input.getText().toString()).navigation(activity))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        };
        // The item shows the same string resource as the menu title.
        item.setIDebugModelItemSetting(() -> context.getString(R.string.debug_route));
        return DebugModel.newDebugModel(context, context.getString(R.string.debug_route)).appendItem(item);
    }
}
