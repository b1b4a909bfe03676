// Part of the Baidu Mobads stand-in (see BDAdConfig): the permission flags the app grants the SDK, kept for the run.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceID;
    private static boolean storage;
    private static boolean location;
    private static boolean appList;

    public static void setPermissionReadDeviceID(boolean granted) {
        readDeviceID = granted;
    }

    public static void setPermissionStorage(boolean granted) {
        storage = granted;
    }

    public static void setPermissionLocation(boolean granted) {
        location = granted;
    }

    public static void setPermissionAppList(boolean granted) {
        appList = granted;
    }

    public static boolean getPermissionAppList() {
        return appList;
    }
}
