/*
 * Loads one native ad through the NativeUnifiedAD SDK during bidding and keeps the returned
 * NativeUnifiedADData as shared state. That state is then used for pricing, win and loss notices,
 * showing, style binding, resume and teardown. onBidStart must run first: until onADLoaded stores
 * adData, the null-guarded methods do nothing and getRawJsonResult cannot read the ad. A load that
 * fails or returns no ads hands control to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.pack.view.style.NativeAdStyle29;

import java.util.List;

import org.json.JSONObject;

/**
 * 广点通原生广告加载器
 * 通过广点通SDK的 NativeUnifiedAD 请求广告
 */
public class GdtNativeAdLoader extends RewardVideoAdBase {

    /**
     * 广点通原生广告数据对象
     */
    private NativeUnifiedADData adData;

    /**
     * 构造方法
     * @param context 上下文
     * @param loader 广告加载器
     * @param positionItem 广告位配置
     * @param listener 广告监听器
     * @param config 广告view模型
     * @param loaderType 加载器类型
     */
    public GdtNativeAdLoader(
            Context context,
            AbstractAdLoader loader,
            PositionConfigBean.PositionConfigItem positionItem,
            AdListener3 listener,
            AdViewModel config,
            String loaderType) {
        super(context, loader, positionItem, listener, config, loaderType);
    }

    @Override
    public void onBidStart() {
        // 创建广告加载监听器
        NativeADUnifiedListener unifiedListener = new NativeADUnifiedListener() {
            // Only the first ad in the list is used. Its eCPM and eCPM level feed updatePrice
            // before the GdtNativeAd wrapper is built, and markLoaded then signals success.
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // 广告加载成功回调，获取广告数据列表
                if (list != null && !list.isEmpty()) {
                    // 获取广告对象
                    adData = list.get(0);
                    // 更新价格
                    updatePrice(adData.getECPM(), adData.getECPMLevel());
                    // 处理广告扩展信息
                    applyExtras(adData.getExtraInfo());
                    // 创建广告对象
                    nativeAdData = new GdtNativeAd(
                            adData, positionId, getSource().getAdId(),
                            adId, adListener);
                    // 广告加载成功，更新状态并回调
                    markLoaded();
                } else {
                    // A null or empty list is treated as no fill and passes to the next source,
                    // without the tracking call or failure report that onNoAD makes.
                    loadNext();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // 广告加载失败回调
                sendTrackingUrl("", 0, 3);
                // 输出错误日志
                Logger.error(logTag,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                + adError.getErrorMsg());
                // The next source is requested before the failure is reported with the SDK error
                // code and message.
                loadNext();
                // 上报加载失败
                reportLoadFailure(adError.getErrorCode()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + adError.getErrorMsg());
            }
        };

        // 创建广告对象并加载广告
        NativeUnifiedAD manager;
        // A non-empty sourceId selects the four-argument constructor; otherwise the ad object is
        // created without it.
        if (TextUtils.isEmpty(sourceId)) {
            manager = new NativeUnifiedAD(context, adId, unifiedListener);
        } else {
            manager = new NativeUnifiedAD(context, adId, unifiedListener, sourceId);
        }
        // Asks the SDK for a single ad, which matches onADLoaded reading only element 0.
        manager.loadData(1);
    }

    /**
     * 获取广点通广告的原始响应数据
     * @return 广点通广告的原始JSON响应数据
     * @throws Throwable 获取过程中可能抛出的异常
     */
    @Override
    public Object fetchAdData() throws Throwable {
        // Returns the JSON read by reflection, so it needs an ad already stored by onADLoaded.
        return getRawJsonResult();
    }

    /**
     * 通过反射获取广点通广告的原始JSON响应数据
     * 该方法通过反射访问广点通SDK的内部字段结构
     * @return 原始JSON数据
     * @throws Throwable 反射过程中可能抛出的异常
     */
    public JSONObject getRawJsonResult() throws Throwable {
        // 先获取广告数据对象内的另一个属性，然后通过反射获取最终的JsonData
        Object newInstance = ReflectUtils2.getFieldValue(adData, adData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each step reads a named field from the object returned by the step before, starting from
        // adData, so adData must be non-null here.
        Object data = ReflectUtils2.getFieldValue(newInstance, newInstance.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last field is looked up on the superclass of the intermediate object's class, and
        // its value is cast to JSONObject.
        return (JSONObject) ReflectUtils2.getFieldValue(data, data.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 发送广告竞胜通知，触发竞胜上报。
     */
    @Override
    public void onBidReady() {
        if (adData != null) {
            // Sends priceCents as the winning price; nothing is sent when no ad was loaded.
            adData.sendWinNotification(priceCents);
        }
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd(final Activity activity) {
        // The new listener wraps adListener, and its onAdShown only passes the event on to the
        // parent behaviour.
        if (nativeAdData != null) {
            // 设置广告监听器
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShown() {
                    // 广告展示通知
                    super.onAdShown();
                }
            });
        }
        // renderAd runs whether or not nativeAdData was created.
        renderAd();
    }

    @Override
    public boolean isReady() {
        // Readiness is reported as true regardless of whether an ad has loaded.
        return true;
    }

    /**
     * 绑定样式
     *
     * @param styleObj 视图
     * @return 父类绑定结果
     */
    @Override
    public AdRequest2 buildView(AdRequest2 styleObj) {
        // Only NativeAdStyle29 views receive app info; every style is then bound by the parent.
        if (styleObj instanceof NativeAdStyle29) {
            fillAppInfo((NativeAdStyle29) styleObj);
        }
        return super.buildView(styleObj);
    }

    /**
     * 销毁广告
     */
    @Override
    public void destroy() {
        // The parent cleanup runs before the SDK ad object is released.
        super.destroy();
        if (adData != null) {
            adData.destroy();
        }
    }

    /**
     * 是否支持UI渲染
     * @return 支持返回true
     */
    public boolean supportsRendering() {
        return true;
    }

    /**
     * 填充应用信息
     *
     * @param view 视图
     */
    public void fillAppInfo(NativeAdStyle29 view) {
        // App info is copied only when both the ad and its app info exist. The version name,
        // author, privacy agreement and permissions URL are then set on the view.
        if (adData != null && adData.getAppMiitInfo() != null) {
            view.setVersionName(adData.getAppMiitInfo().getVersionName());
            view.setAuthorName(adData.getAppMiitInfo().getAuthorName());
            view.setPrivacyAgreement(adData.getAppMiitInfo().getPrivacyAgreement());
            view.setPermissionsUrl(adData.getAppMiitInfo().getPermissionsUrl());
        }
    }

    /**
     * 执行 LOSS 汇报
     *
     * @param reason    原因
     * @param winnerPrice   winnerPrice
     */
    @Override
    public void reportLoss(String reason, int winnerPrice) {
        // Without a loaded ad, no loss is logged or sent.
        if (adData != null) {
            // Logs the source ad id, ad id, reason and winner price, then passes the winner price
            // and reason to the SDK loss notice.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getAdId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerPrice);
            // 广点通竞败通知
            adData.sendLossNotification(
                    winnerPrice,
                    1,
                    reason
            );
        }
    }

    /**
     * 恢复广告
     */
    public void onResume() {
        // Resuming is skipped when no ad was loaded.
        if (adData != null) {
            adData.resume();
        }
    }
}
