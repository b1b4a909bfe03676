package com.yao.guang.debugtools.model.subitem;

/**
 * 展开对话框（ExpandDialog）中的一项
 */
public class ExpandItem {
}
