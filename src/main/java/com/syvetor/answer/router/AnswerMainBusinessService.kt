/*
 * Answers the host's main-business hooks for the answer module, and most of them are no-ops or
 * fixed defaults. loadMainFragment picks a URL from RouteParams by the consent-prompt preference,
 * builds a fragment through ARouter and hands it to the callback. onAppLaunch reads stored usage
 * stats to clear ConsentState before it records the open. checkPermission goes through
 * AnswerCheckPermissionActivity, and updateUserGroups copies JSON fields into the shared
 * UserGroupTestManager singleton.
 */
package com.syvetor.answer.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.answer.debug.AnswerDebug
import com.syvetor.answer.permission.AnswerCheckPermissionActivity
import com.syvetor.answer.util.UserGroupTestManager
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.yao.guang.debugtools.model.DebugModel

import org.json.JSONObject

import unnamed.AppActionUtils
import unnamed.ChannelHelper
import unnamed.ClientConfig
import unnamed.AdConstants4
import unnamed.ExtraProvider
import unnamed.PermissionCallback
import unnamed.PrefsHelper
import unnamed.RouteParams
import unnamed.StringDecoder
import unnamed.UsageStatsStore
import unnamed.ConsentState
import unnamed.WindowCutoutHelper

/**
 * ARouter registers this class under the path, so callers get it by path lookup.
 */
@Route(path = "/main_business/service/main")
class AnswerMainBusinessService : SensorMainBusinessService() {

    /**
     * True after onMainResume and false again after onMainPause.
     */
    private var resumed = false


    override fun init(app: Context?) {
        // Pass

    }

    override fun isChannelBlocked(channel: String?): Boolean {
        // Pass
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass

    }

    override fun applyClientConfig(config: ClientConfig?) {
        // Pass

    }

    override fun isTeenMode(): Boolean {
        // Pass
        return false
    }

    override fun handleExtraConfig(data: JSONObject?) {
        // Pass

    }

    override fun needShowGuide(): Boolean {
        return false
    }

    /**
     * Nothing needs to be done first, so the continuation runs at once on the calling thread.
     */
    override fun runWithActivity(activity: Activity, onDone: Runnable) {
        onDone.run()
    }

    override fun showPrivacyDialog(activity: Activity?, onAgree: Runnable?, onContinueUse: Runnable?) {
        // Pass

    }

    /**
     * exitFullScreen shows the status bar again and makes it transparent, but it does not undo the
     * cutout window flags set here.
     */
    override fun enterFullScreen(activity: Activity) {
        WindowCutoutHelper.applyWindowFlags(activity)
        BarUtils.setStatusBarVisibility(activity, false)
    }

    override fun createMainFragment(paramsWrapper: RouteParams?): LayoutBaseFragment? {
        return null
    }

    /**
     * UI首页
     */
    override fun loadMainFragment(
        activity: Activity?,
        paramsWrapper: RouteParams?,
        callback: IMainBusinessService.FragmentCallback?
    ) {
        // A due consent prompt selects urlPrimary, otherwise urlSecondary is used. Both branches
        // share the same route, string extra and boolean extra set to true, and a null RouteParams
        // or URL becomes an empty string.
        if (PrefsHelper.getInstance().shouldPromptConsent()) {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    paramsWrapper?.urlPrimary ?: ""
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            // If navigation() gives anything other than a LayoutBaseFragment, or no callback is
            // passed, nothing is reported and the caller receives no fragment.
            if (fragment is LayoutBaseFragment && callback != null) {
                callback.onFragmentCreated(fragment)
            }
        } else {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    paramsWrapper?.urlSecondary ?: ""
                )
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .navigation()
            if (fragment is LayoutBaseFragment && callback != null) {
                callback.onFragmentCreated(fragment)
            }
        }
    }


    /**
     * Base pause handling runs first and the flag is cleared after it, while onMainResume sets the
     * flag without calling super.
     */
    override fun onMainPause() {
        super.onMainPause()
        resumed = false
    }

    override fun onMainResume() {
        resumed = true
    }

    /**
     * All three parts must hold: the prefs flag is set, configBrand contains the first decoded
     * string, and the channel equals the second one. Evaluation stops at the first false part, so
     * the channel is read only when the first two pass.
     */
    override fun isSpecialChannelDevice(): Boolean {
        return PrefsHelper.getInstance().isFlagSetInPrefs() && AdConstants4.configBrand.contains(
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) && StringDecoder.decode(
            byteArrayOf(), byteArrayOf()
        ) == ChannelHelper.getChannel(AppActionUtils.getApplication())
    }

    override fun onUserChanged() {
        // Pass

    }

    override fun getSplashSwitch(): Boolean? {
        // Pass
        return null

    }

    override fun onHomeShown() {
        // Pass

    }

    override fun onAppExit() {
        // Pass

    }

    override fun isAnswerEnabled(): Boolean {
        // Pass
        return true
    }

    override fun onMainDestroy(activity: Activity?) {
        // Pass

    }

    override fun onMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Pass

    }

    override fun exitFullScreen(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun getDebugModel(): DebugModel? {
        return AnswerDebug.createDebugModel()
    }

    /**
     * When permission is still needed, the callback hears onRequesting and the later result is
     * routed through PermissionResultListener. Otherwise onGranted fires at once, and a null
     * callback just skips these direct notifications.
     */
    override fun checkPermission(callback: PermissionCallback?) {
        if (AnswerCheckPermissionActivity.needRequestPermission(AppActionUtils.getApplication())) {
            callback?.onRequesting()
            AnswerCheckPermissionActivity.requestPermission(PermissionResultListener(callback))
        } else {
            callback?.onGranted()
        }
    }

    override fun isAuditMode(): Boolean {
        // Pass
        return false
    }

    override fun setFeatureEnabled(enabled: Boolean) {
        // Pass

    }

    override fun onMainCreate(activity: Activity?, savedInstanceState: Bundle?) {
        // Pass

    }

    override fun onNewIntent(activity: Activity?, newIntent: Intent?) {
        // Pass

    }

    override fun isNewUser(): Boolean {
        // Pass
        return false
    }

    override fun getExtraInfo(): String {
        // Pass
        return ""
    }

    override fun getExtraProvider(): ExtraProvider? {
        return null
    }

    override fun getAdSwitch(): Boolean? {
        // Pass
        return null
    }

    override fun onMainStart(activity: Activity?) {
        // Pass

    }

    /**
     * Consent is cleared only when stored stats exist with openCount above 0, so a first launch
     * without stats, or with openCount 0, keeps it. Example: with openCount 2 it becomes false,
     * and the open is recorded afterwards either way.
     */
    override fun onAppLaunch(activity: Activity?) {
        UsageStatsStore.loadStats()?.let {
            if (it.openCount > 0) {
                ConsentState.consent = false
            }
        }
        UsageStatsStore.recordOpen()
    }

    /**
     * A null payload or a missing nested object leaves the previous groups untouched, while a
     * missing field sets its group to an empty string.
     */
    override fun updateUserGroups(data: JSONObject?) {
        data?.let {
            it.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                UserGroupTestManager.instance.userGroup =
                    it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                UserGroupTestManager.instance.testGroup = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
                UserGroupTestManager.instance.pendingGroup = it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
            }
        }
    }

}
