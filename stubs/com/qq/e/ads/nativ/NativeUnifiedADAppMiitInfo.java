// Part of the GDT stand-in (see com.qq.e.comm.managers.GDTAdSdk): what an app ad says about its app.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    private final String packageName;

    public NativeUnifiedADAppMiitInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return "App " + packageName;
    }

    public String getAuthorName() {
        return "Developer of " + packageName;
    }

    public String getVersionName() {
        return "1.0";
    }

    public String getPrivacyAgreement() {
        return "https://" + packageName + "/privacy";
    }

    public String getPermissionsUrl() {
        return "https://" + packageName + "/permissions";
    }
}
