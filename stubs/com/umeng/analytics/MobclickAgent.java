// Stand-in for Umeng's MobclickAgent (Umeng's SDK is not served): keeps the page collection mode.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        if (mode != null) {
            pageMode = mode;
        }
    }
}
