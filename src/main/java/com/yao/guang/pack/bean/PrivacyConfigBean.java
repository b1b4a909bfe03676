/*
 * Plain holder of three public string fields for one privacy category.
 */
package com.yao.guang.pack.bean;

/**
 * 隐私协议分类配置
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
