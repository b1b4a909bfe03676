/*
 * Wraps the Type enum that gives the outcome of the open-or-install prompt.
 */
package com.yao.guang.adsource.gdtsource.apk;

/**
 * 广点通打开/安装应用弹窗的结果类型
 */
public class GdtApkType {

    public enum Type {
        /** 没有待安装或待打开的应用 */
        NO_APP,
        /** 安装 */
        INSTALL,
        /** 打开 */
        OPEN
    }
}
