/*
 * Keeps a boolean debug switch in PropertyStore and offers it as a toggle in a debug panel.
 * isDebugEnabled reads the stored text and parses it. createDebugModel wraps one switch item in a
 * DebugModel. The item takes its starting state from isDebugEnabled, and on each toggle it writes
 * the new value through saveSwitchValue and storeValue, then shows a toast.
 */
package com.syvetor.answer.debug;

import android.content.Context;

import com.yao.guang.debugtools.model.DebugModel;
import com.yao.guang.debugtools.model.subitem.DebugModelItem;
import com.yao.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.AppActionUtils;
import unnamed.PropertyStore;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;

public class AnswerDebug {

    private static final String switchKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String modelKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isDebugEnabled() {
        String switchFromMemory = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Boolean.parseBoolean gives true only for the text "true" in any letter case, so null or
        // any other stored text counts as off.
        return Boolean.parseBoolean(switchFromMemory);
    }

    public static DebugModel createDebugModel() {
        DebugModelItem item = new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // Read again each time this is called, so the toggle starts from whatever was last
                // stored.
                return isDebugEnabled();
            }

            @Override
            public boolean canClick() {
                return true;
            }

            @Override
            public void onChangeValue(Context context, boolean value) {
                // Stores the text "true" or "false", which are the forms parseBoolean reads back.
                saveSwitchValue(String.valueOf(value));
                ToastUtils2.showMessage(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        DebugModel model = DebugModel.newDebugModel(AppActionUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return model.appendItem(item);
    }

    public static void saveSwitchValue(String value) {
        storeValue(value);
    }

    private static void storeValue(String v) {
        PropertyStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), v);
    }
}
