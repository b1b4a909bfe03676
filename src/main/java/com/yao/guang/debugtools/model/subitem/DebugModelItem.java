/*
 * Base debug child item whose title comes from its setting; its click does nothing unless a
 * subclass overrides it.
 */
package com.yao.guang.debugtools.model.subitem;

import android.app.Activity;

import com.yao.guang.debugtools.model.IDebugModelItemSetting;

/**
 * 调试组中的一个子项，由它的设置给出标题
 */
public class DebugModelItem<T extends IDebugModelItemSetting> {

    protected T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public String getTitle() {
        // An unset setting gives an empty title instead of null.
        return setting == null ? "" : setting.showTitle();
    }

    /**
     * 在调试菜单中点了这个子项
     */
    public void onClick(Activity activity) {
    }
}
