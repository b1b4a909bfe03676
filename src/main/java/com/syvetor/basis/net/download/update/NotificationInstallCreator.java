/*
 * Handles a finished update download by launching the system installer for the file when
 * auto-install is on; otherwise it does nothing.
 */
package com.syvetor.basis.net.download.update;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

import unnamed.UpdateParam;

/**
 * 更新包下载完成后的安装：自动安装时直接打开安装界面
 */
public class NotificationInstallCreator {

    public void onDownloaded(UpdateParam param, File file) {
        if (param.isAutoInstall()) {
            AppUtils.installApp(file);
        }
    }
}
