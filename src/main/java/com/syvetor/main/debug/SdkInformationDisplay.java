/*
 * Shows a dialog with the same app and device lines as InformationDisplay, one per line, followed
 * by the SDK version name and code and the appId and channelId from AdConstants4.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.syvetor.basis.R;

import unnamed.AdConstants4;

/**
 * 调试菜单：广告 SDK 的版本与接入信息
 */
public class SdkInformationDisplay {

    public static void show(Activity activity) {
        String text = TextUtils.join("\n", InformationDisplay.collect(activity))
                + "\nSDK " + AdConstants4.sdkVersionName + " (" + AdConstants4.sdkVersionCode + ")"
                + "\n" + AdConstants4.appId + " / " + AdConstants4.channelId;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.debug_sdk_information)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
