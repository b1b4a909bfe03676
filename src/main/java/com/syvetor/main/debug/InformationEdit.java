/*
 * Keeps one free-text debug value in a static field that other code reads through getEditedValue.
 * The menu item opens a dialog prefilled with the current value, and OK stores the typed text. The
 * value lives only in memory, so it is null again in a new process.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.IDebugModelItemSetting;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 调试菜单：输入一个调试值（如测试用的金额），供调试包读取
 */
public class InformationEdit {

    /**
     * Null until OK is first pressed; volatile, so a reader on another thread sees the latest
     * stored text.
     */
    private static volatile String editedValue;

    public static String getEditedValue() {
        return editedValue;
    }

    public static DebugModel getDebugModel(Context context) {
        return DebugModel.newDebugModel(context, context.getString(R.string.debug_edit)).appendItem(getEditItem(context));
    }

    public static DebugModelItem getEditItem(Context context) {
        return createItem(context);
    }

    public static DebugModelItem createItem(final Context context) {
        DebugModelItem<IDebugModelItemSetting> item = new DebugModelItem<IDebugModelItemSetting>() {
            @Override
            public void onClick(Activity activity) {
                final EditText input = new EditText(activity);
                // When no value has been stored yet, null is passed here, and the field opens
                // empty.
                input.setText(editedValue);
                // OK stores even an empty field, as "", which differs from null in the label;
                // Cancel leaves the value unchanged.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.debug_edit)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> editedValue = input.getText().toString())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        };
        // Evaluated each time the lambda runs: null shows just the title, "100" shows the title
        // followed by ": 100", and "" shows the title followed by ": ".
        item.setIDebugModelItemSetting(() -> context.getString(R.string.debug_edit) + (editedValue == null ? "" : ": " + editedValue));
        return item;
    }
}
