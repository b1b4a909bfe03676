package com.yao.guang.content.base;

/**
 * 内容模块的种类
 */
public enum ContentType {
    /** 资讯信息流 */
    INFO
}
