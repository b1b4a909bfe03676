/*
 * Contract for the main business module, fetched by type through the ARouter service lookup since
 * it extends IProvider. It covers config and channel checks, the main activity's lifecycle hooks,
 * full-screen mode, privacy and permission flows, user-state questions and debug items. The main
 * fragment can be built directly with createMainFragment or handed back later through
 * FragmentCallback by loadMainFragment.
 */
package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.yao.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.ClientConfig;
import unnamed.ExtraProvider;
import unnamed.PermissionCallback;
import unnamed.RouteParams;

/**
 * 主业务服务：主页面、全屏、权限、用户分组等，由路由按类型取得
 */
public interface IMainBusinessService extends IProvider {

    boolean isChannelBlocked(String channel);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void applyClientConfig(ClientConfig config);

    boolean isTeenMode();

    void handleExtraConfig(JSONObject data);

    boolean needShowGuide();

    void runWithActivity(Activity activity, Runnable onDone);

    void showPrivacyDialog(Activity activity, Runnable onAgree, Runnable onContinueUse);

    void enterFullScreen(Activity activity);

    void exitFullScreen(Activity activity);

    LayoutBaseFragment createMainFragment(RouteParams paramsWrapper);

    /** 创建主页面，通过 callback 交给宿主 */
    void loadMainFragment(Activity activity, RouteParams paramsWrapper, FragmentCallback callback);

    void onMainCreate(Activity activity, Bundle savedInstanceState);

    void onMainStart(Activity activity);

    void onMainResume();

    void onMainPause();

    void onMainDestroy(Activity activity);

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent newIntent);

    boolean isSpecialChannelDevice();

    void onUserChanged();

    /**
     * Boxed Booleans, so implementations may return null and callers must check before unboxing.
     */
    Boolean getSplashSwitch();

    Boolean getAdSwitch();

    void onHomeShown();

    void onAppLaunch(Activity activity);

    void onAppExit();

    boolean isAnswerEnabled();

    boolean isAuditMode();

    boolean isNewUser();

    void setFeatureEnabled(boolean enabled);

    DebugModel getDebugModel();

    /**
     * PermissionResultListener adapts a permission page's result to this callback type.
     */
    void checkPermission(PermissionCallback callback);

    String getExtraInfo();

    ExtraProvider getExtraProvider();

    void updateUserGroups(JSONObject data);

    /**
     * Lets loadMainFragment deliver the fragment later instead of returning it.
     */
    interface FragmentCallback {
        void onFragmentCreated(LayoutBaseFragment fragment);
    }
}
