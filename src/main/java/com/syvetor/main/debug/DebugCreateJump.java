/*
 * Builds a debug menu in which each item opens one activity declared in this app's manifest.
 * createModel reads the activity list from PackageManager and keeps either the SDK pages or all
 * the others, depending on sdkPages. DebugCreateJumpAd reuses createModel with the flag set the
 * other way.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.IDebugModelItemSetting;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 调试菜单：跳转到本应用的页面（清单中声明的、不属于广告 SDK 的 Activity）
 */
public class DebugCreateJump {

    public DebugModel getDebugModel(Context context) {
        return createModel(context, context.getString(R.string.debug_jump), false);
    }

    static DebugModel createModel(Context context, String title, boolean sdkPages) {
        DebugModel model = DebugModel.newDebugModel(context, title);
        ActivityInfo[] activities = null;
        try {
            // GET_ACTIVITIES is needed; without it the activities array in PackageInfo is null.
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A failed lookup or a manifest with no activities gives a menu with a title and no items.
        if (activities == null) {
            return model;
        }
        for (final ActivityInfo info : activities) {
            // Keeps a page only when its SDK test equals the flag: with sdkPages false,
            // unnamed.Foo is skipped; with sdkPages true, com.syvetor.main.MainActivity is
            // skipped.
            if (isSdkPage(info.name) != sdkPages) {
                continue;
            }
            DebugModelItem<IDebugModelItemSetting> item = new DebugModelItem<IDebugModelItemSetting>() {
                @Override
                public void onClick(Activity activity) {
                    // Starts the activity by explicit class name within this package, so no intent
                    // filter is needed.
                    activity.startActivity(new Intent().setClassName(activity, info.name));
                }
            };
            // The label is the simple class name: com.syvetor.main.MainActivity becomes
            // MainActivity; a name with no dot gives lastIndexOf -1, so substring(0) keeps the
            // whole name.
            item.setIDebugModelItemSetting(() -> info.name.substring(info.name.lastIndexOf('.') + 1));
            model.appendItem(item);
        }
        return model;
    }

    private static boolean isSdkPage(String className) {
        // Both prefixes count as SDK pages; any other package counts as an app page.
        return className.startsWith("com.yao.guang.") || className.startsWith("unnamed.");
    }
}
