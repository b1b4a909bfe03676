/*
 * Supplies the title text that a debug child item shows in the menu.
 */
package com.yao.guang.debugtools.model;

/**
 * 调试子项的设置：子项显示的标题
 */
public interface IDebugModelItemSetting {
    String showTitle();
}
