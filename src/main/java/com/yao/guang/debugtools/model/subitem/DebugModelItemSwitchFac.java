/*
 * Builds on/off debug items. create passes a setting to buildItem, and newItem supplies a fresh
 * DebugModelItemSwitch that shows its state after the title and flips it on click. The state is
 * read lazily from the setting's defaultValue, then kept in the item, and each change is pushed
 * back through onChangeValue.
 */
package com.yao.guang.debugtools.model.subitem;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.debugtools.model.IDebugModelItemSetting;

import unnamed.AbstractDebugItemFactory;

/**
 * 开关类调试子项的工厂
 */
public class DebugModelItemSwitchFac extends AbstractDebugItemFactory<DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch> {

    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return buildItem(setting);
    }

    @Override
    public DebugModelItem<DebugModelItemSwitch.ISettingSwitch> newItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch();
    }

    /**
     * 开关子项：标题后显示开关状态，可点时每点一次切换一次
     */
    public static class DebugModelItemSwitch extends DebugModelItem<DebugModelItemSwitch.ISettingSwitch> {

        /**
         * Null until first read; boxed so "not read yet" can be told apart from off.
         */
        private Boolean value;

        public boolean isOn() {
            if (value == null) {
                value = setting.defaultValue();
            }
            return value;
        }

        @Override
        public String getTitle() {
            // Calling isOn here means the first title read already fixes the value from the
            // setting.
            return super.getTitle() + (isOn() ? " [ON]" : " [OFF]");
        }

        @Override
        public void onClick(Activity activity) {
            // When the setting refuses clicks, the stored value and the title stay as they were.
            if (!setting.canClick()) {
                return;
            }
            // Example: a default of false reads as OFF; the first allowed click stores true,
            // reports true to the setting, and the title becomes ON.
            value = !isOn();
            setting.onChangeValue(activity, value);
        }

        public interface ISettingSwitch extends IDebugModelItemSetting {
            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean value);
        }
    }
}
