package com.syvetor.basis.componentprovider;

import android.content.Context;

import org.json.JSONObject;

/**
 * 组件提供者中心：各模块通过它取到用户、应用、设备、广告、主业务等服务。
 * Java 里用 {@code ComponentManager.Companion.getInstance()}，Kotlin 里用 {@code ComponentManager.getInstance()}。
 */
public class ComponentManager {

    public static final Companion Companion = new Companion();

    private static final ComponentManager manager = new ComponentManager();

    private final UserProvider user = new UserProvider();
    private final AppProvider app = new AppProvider();
    private final DeviceProvider device = new DeviceProvider();
    private final MainProvider main = new MainProvider();
    private final ReportProvider report = new ReportProvider();
    private final AdPolicy adPolicy = new AdPolicy();

    public static ComponentManager getInstance() {
        return manager;
    }

    public static final class Companion {
        private Companion() {
        }

        public ComponentManager getInstance() {
            return manager;
        }
    }

    // 用户与账号
    public UserProvider getUserService() {
        return user;
    }

    public UserProvider getUserProvider() {
        return user;
    }

    public UserProvider getAccountService() {
        return user;
    }

    public UserProvider getAccountProvider() {
        return user;
    }

    // 应用
    public AppProvider getAppProvider() {
        return app;
    }

    public AppProvider getAppComponent() {
        return app;
    }

    public AppProvider getBasisProvider() {
        return app;
    }

    public AppProvider getProvider() {
        return app;
    }

    public DeviceProvider getDeviceComponent() {
        return device;
    }

    // 主业务
    public MainProvider getMainService() {
        return main;
    }

    public MainProvider getMainProvider() {
        return main;
    }

    // 上报
    public ReportProvider getReportService() {
        return report;
    }

    public ReportProvider getEventProvider() {
        return report;
    }

    public AdPolicy getAdPolicy() {
        return adPolicy;
    }

    /** 当前登录用户；未登录时用户id为空 */
    public static class UserProvider {
        private String userId;
        private String pendingCode;

        public String getUserId() {
            return userId;
        }

        /** 待提交的邀请码 */
        public String getPendingCode() {
            return pendingCode;
        }

        public void refresh() {
        }

        public void logout(Context context, Runnable onDone) {
            userId = null;
            pendingCode = null;
            if (onDone != null) {
                onDone.run();
            }
        }
    }

    /** 应用级开关与状态；null 表示没有远端覆盖值，调用方按本地规则处理 */
    public static class AppProvider {
        public void onAppForeground() {
        }

        public void onAppBackground() {
        }

        public boolean isNavigationBlocked() {
            return false;
        }

        public Boolean getSpecialRegionFlag() {
            return null;
        }

        public Boolean getFeatureEnabledOverride() {
            return null;
        }

        public String getChannel() {
            return null;
        }

        public String getIntegratedInstruction() {
            return "";
        }

        public String getSdkVersionName() {
            return null;
        }
    }

    public static class DeviceProvider {
        public String encryptDeviceId(String deviceId) throws Exception {
            return deviceId;
        }
    }

    public static class MainProvider {
        /** 不计入页面栈的页面类名 */
        public String getUntrackedActivityName() {
            return null;
        }

        public void onFlowFinished() {
        }

        public void onFlowResult(boolean attempted, boolean success) {
        }
    }

    public static class ReportProvider {
        public void onStatusChanged() {
        }

        public void dispatchEvent(String eventName, JSONObject eventData) {
        }
    }

    /** 广告位屏蔽规则 */
    public static class AdPolicy {
        public boolean isBlocked(String placementId) {
            return false;
        }
    }
}
