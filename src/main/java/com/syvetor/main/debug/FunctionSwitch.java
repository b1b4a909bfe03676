/*
 * Builds a debug menu with one switch, stored as a boolean in the app's default SharedPreferences
 * under crashReportKey. The switch reads its starting state from there and writes every change
 * straight back, so the stored value is the single source of its state.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syvetor.basis.R;
import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppActionUtils;
import unnamed.StringDecoder;

/**
 * 调试菜单：功能开关（崩溃收集的开关，CrashReportInitializer 监听它）
 */
public class FunctionSwitch {

    /**
     * Decoded once, when the class loads; the read and the write use the same key string.
     */
    private static final String crashReportKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static DebugModel getDebugModel() {
        final Context app = AppActionUtils.getApplication();
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        return DebugModel.newDebugModel(app, app.getString(R.string.debug_function_switch))
                .appendItem(new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return app.getString(R.string.debug_crash_report_switch);
                    }

                    @Override
                    public boolean defaultValue() {
                        // A missing key counts as on, so the switch starts enabled until it is
                        // first turned off.
                        return prefs.getBoolean(crashReportKey, true);
                    }

                    @Override
                    public boolean canClick() {
                        // The switch can always be toggled.
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean value) {
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so a later defaultValue call already sees the new value.
                        prefs.edit().putBoolean(crashReportKey, value).apply();
                    }
                }));
    }
}
