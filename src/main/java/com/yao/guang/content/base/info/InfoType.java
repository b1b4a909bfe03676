package com.yao.guang.content.base.info;

/**
 * 资讯流中一条内容的种类
 */
public enum InfoType {
    /** 资讯 */
    NEWS,
    /** 穿插在资讯里的广告 */
    AD
}
