/*
 * Builds a read-only debug menu with one text item per line from collect: the package name, the
 * version name and code, the device maker and model, and the Android release with its API level.
 * collect and textItem are package-visible, so other debug screens in this package can reuse the
 * same lines.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;

/**
 * 调试菜单：本应用与设备的信息
 */
public class InformationDisplay {

    public static DebugModel getDebugModel(Context context) {
        return createDebugModel(context);
    }

    public static DebugModel createDebugModel(Context context) {
        DebugModel model = DebugModel.newDebugModel(context, context.getString(R.string.debug_information));
        // The items are appended in list order, so the menu shows the lines in the order collect
        // adds them.
        for (String line : collect(context)) {
            model.appendItem(textItem(line));
        }
        return model;
    }

    static List<String> collect(Context context) {
        String packageName = context.getPackageName();
        List<String> lines = new ArrayList<>();
        lines.add(packageName);
        // For example, version name 1.2.3 with version code 45 gives "1.2.3 (45)".
        lines.add(AppUtils2.getVersionName(context, packageName) + " (" + AppUtils2.getVersionCode(context, packageName) + ")");
        lines.add(Build.MANUFACTURER + " " + Build.MODEL);
        lines.add("Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
        return lines;
    }

    static DebugModelItem textItem(String text) {
        DebugModelItem item = new DebugModelItem<>();
        // The lambda captures text, so the label stays fixed for the life of the item.
        item.setIDebugModelItemSetting(() -> text);
        return item;
    }
}
