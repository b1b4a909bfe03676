/*
 * Requests one Baidu native feed ad for an ad position and keeps the first returned
 * NativeResponse. It wraps that response in either a video adapter (BaiduNativeAd) or a feed
 * adapter (BaiduNativeAd2), which the parent loader later renders. loadAd starts the request, and
 * the anonymous FeedAdListener callbacks handle the result: on success they store the response,
 * set the eCPM when isCompleted() holds and call markLoaded(); on failure they record a message
 * and call loadNext(). The static accessors let those callbacks and the shown-listener read and
 * write the loader's fields, so nativeResponse and nativeAdData are the state shared by loading,
 * showAd and onBidLoss. onBidLoss sends nothing to Baidu while nativeResponse is still null, and
 * showAd skips listener wiring while nativeAdData is null but still sets the status and renders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度Native信息流加载器
 * <p>
 * 功能说明：
 * - 继承EcpmAdLoader，支持ECPM竞价机制
 * - 支持信息流广告和视频广告两种类型
 * - 根据广告样式类型识别视频广告（样式类型37表示视频）
 * - 支持竞价成功和失败通知
 * <p>
 * 技术要点：
 * - 使用父类提供的RequestParameters.Builder构建请求参数
 * - 通过NativeAdBase适配器模式统一广告接口
 * - 视频广告需要预加载视频资源
 *
 * @see EcpmAdLoader 竞价加载器基类
 * @see NativeAdBase 原生广告基类接口
 */
public class BaiduNativeAdLoader extends EcpmAdLoader {

    /**
     * Returns logTag unchanged and is used as the log tag in onNativeLoad. getVideoLoadTag,
     * getNativeFailTag, getFeedLoadTag, getVideoFailTag, getVideoSuccessTag, getLpClosedTag,
     * getNoAdTag and getBiddingSuccessTag all read the same field, so every callback logs under
     * one tag.
     */
    public static String getNativeLoadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Stores the given response as the loader's current ad and returns it. In this class it is
     * called only with list.get(0) from onNativeLoad, so a later successful load replaces the
     * response kept by an earlier one.
     */
    public static NativeResponse setNativeResponse(BaiduNativeAdLoader baiduNativeAdLoader, NativeResponse nativeResponse) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.nativeResponse = nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Reads nativeResponse, which stays null until onNativeLoad stores a response. The load
     * callback, the shown-listener in showAd and the adapter constructors all read the response
     * through this accessor.
     */
    public static NativeResponse getNativeResponse(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        NativeResponse nativeResponse = baiduNativeAdLoader.nativeResponse;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * Writes the video adapter into nativeAdData, the field that showAd reads. The effect is the
     * same as setFeedAdapter; only the branch of onNativeLoad that calls it differs.
     */
    public static NativeAdBase setVideoAdapter(BaiduNativeAdLoader baiduNativeAdLoader, NativeAdBase nativeAdBase) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.nativeAdData = nativeAdBase;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdBase;
    }

    /**
     * Returns logTag, used when the video branch of onNativeLoad logs.
     */
    public static String getVideoLoadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Records a failure reason through reportLoadFailure. setNoAdMessage and setNativeFailMessage
     * do exactly the same, and each failure path calls one of them before calling loadNext.
     */
    public static void setLoadFailMessage(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, which is passed to the feed adapter. getRewardListener, getAdListener
     * and getLoadListener return the same field, so both adapter types receive the same listener
     * object.
     */
    public static AdListener3 getBidListener(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = baiduNativeAdLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Calls loadNext so the loader moves on after a failed request. reportLoadEmpty and
     * reportNativeFail are identical. The callbacks call it only after the failure message has
     * been recorded.
     */
    public static void reportNoAd(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used by onNativeFail for its error line.
     */
    public static String getNativeFailTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same effect as setLoadFailMessage; onNativeFail uses it to record the joined error code and
     * message.
     */
    public static void setNoAdMessage(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns adListener, which becomes the third argument of the BaiduNativeAd video adapter.
     */
    public static AdListener3 getRewardListener(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = baiduNativeAdLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Returns logTag, used when the feed branch of onNativeLoad logs.
     */
    public static String getFeedLoadTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Writes the feed adapter into nativeAdData, overwriting any adapter left by an earlier load.
     */
    public static NativeAdBase setFeedAdapter(BaiduNativeAdLoader baiduNativeAdLoader, NativeAdBase nativeAdBase) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.nativeAdData = nativeAdBase;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdBase;
    }

    /**
     * Returns the loader's context. It is used only to build BaiduNativeAd, and showAd later hands
     * that adapter the showing activity through setContext.
     */
    public static Context getContext(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = baiduNativeAdLoader.context;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Returns logTag, used by onVideoDownloadFailed.
     */
    public static String getVideoFailTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns positionId, which appears only in the bidding-success debug line in showAd.
     */
    public static String getPositionId(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.positionId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes the price to setEcpm; the double returned by parsePrice is boxed to Double at the
     * call. It is reached only when isCompleted() is true.
     */
    public static void reportEcpm(BaiduNativeAdLoader baiduNativeAdLoader, Double d) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.setEcpm(d);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls loadNext when the SDK returns a null or empty list.
     */
    public static void reportLoadEmpty(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used by onVideoDownloadSuccess.
     */
    public static String getVideoSuccessTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the same adListener field as getBidListener and getRewardListener.
     */
    public static AdListener3 getAdListener(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = baiduNativeAdLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Returns the same adListener field as the other listener accessors.
     */
    public static AdListener3 getLoadListener(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener3 adListener3 = baiduNativeAdLoader.adListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener3;
    }

    /**
     * Returns logTag, used by onLpClosed.
     */
    public static String getLpClosedTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Same effect as setLoadFailMessage; onNoAd uses it to record the joined error code and
     * message.
     */
    public static void setNativeFailMessage(BaiduNativeAdLoader baiduNativeAdLoader, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.reportLoadFailure(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag, used by onNoAd for its error line.
     */
    public static String getNoAdTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Calls loadNext after onNativeFail has recorded its failure reason.
     */
    public static void reportNativeFail(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        baiduNativeAdLoader.loadNext();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns logTag for the debug line written before biddingSuccess in showAd.
     */
    public static String getBiddingSuccessTag(BaiduNativeAdLoader baiduNativeAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = baiduNativeAdLoader.logTag;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Created once in the constructor from the context and adId, then reused by every loadAd call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first ad of the latest successful load and stays null until one arrives. The
     * shown-listener and onBidLoss both check it for null before making any bidding call.
     */
    private NativeResponse nativeResponse;

    /**
     * Builds the Baidu manager after super(...) has run, so this.adId must already be set by the
     * parent constructor. config, item, adListener3, adViewModel and positionId are passed to the
     * parent unchanged.
     */
    public BaiduNativeAdLoader(Context context, AbstractAdLoader config, PositionConfigBean.PositionConfigItem item, AdListener3 adListener3, AdViewModel adViewModel, String positionId) {
        super(context, config, item, adListener3, adViewModel, positionId);
        nativeManager = new BaiduNativeManager(context, this.adId);
    }

    /**
     * 请求百度原生广告
     * <p>
     * 实现逻辑：
     * 1. 通过父类提供的建造者创建RequestParameters，设置AppSid后调用nativeManager加载信息流广告，
     * 使用匿名内部类FeedAdListener接口回调；
     * 2. 广告加载成功则会回调onNativeLoad()，失败则回调onNativeFail()或onNoAd()，此时记录失败信息并loadNext()处理；
     * 3. 如果isCompleted()为true，则会调用getECPMLevel()获取ecpm值，然后调用reportEcpm()上报；
     * 4. 样式类型为37时是视频广告，实例化BaiduNativeAd对象并set，同时preloadVideoMaterial()预加载广告素材；
     * 5. 否则为信息流样式，实例化BaiduNativeAd2对象并set；
     * 6. 调用markLoaded()通知加载成功。
     */
    @Override public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Takes the request parameters from the parent's builder. The AppSid is then set on every
        // call from the app config's express id, before loadFeedAd sends the request, so a changed
        // config value is used on the next load.
        RequestParameters build = buildRequestParameters().build();
        // 设置百度AppSid
        nativeManager.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        // 加载原生广告，匿名内部接口回调
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            // Closing the landing page only writes a log line and changes no loader state.
            @Override
            public void onLpClosed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // 落地页关闭打印日志
                Logger.info(BaiduNativeAdLoader.getLpClosedTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548194L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Error path: the code and message are joined, logged and recorded as the failure
            // reason, and then loadNext is called.
            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // For error code i and message str, str2 is i, then the decoded fixed text, then
                // str. The same str2 is both logged and stored as the failure reason.
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                // 广告获取失败，打印日志
                Logger.error(BaiduNativeAdLoader.getNativeFailTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // 设置失败信息
                BaiduNativeAdLoader.setNoAdMessage(BaiduNativeAdLoader.this, str2);
                // 上报失败
                BaiduNativeAdLoader.reportNativeFail(BaiduNativeAdLoader.this);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548194L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Runs when the request returns. Only the first NativeResponse is kept, so with a list
            // of three ads the other two are dropped.
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // 广告获取成功，打印日志
                Logger.info(BaiduNativeAdLoader.getNativeLoadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are handled the same way: a failure message is
                // recorded and loadNext is called. Neither nativeResponse nor nativeAdData is
                // touched, and markLoaded is not reached.
                if (list == null || list.size() == 0) {
                    // 返回列表为空或列表大小为0时，loadNext()处理
                    BaiduNativeAdLoader.setLoadFailMessage(BaiduNativeAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAdLoader.reportLoadEmpty(BaiduNativeAdLoader.this);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1702374548194L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // 列表不为空，取第一条广告数据
                BaiduNativeAdLoader.setNativeResponse(BaiduNativeAdLoader.this, list.get(0));
                // The eCPM is written only when isCompleted() is true; otherwise no price is set
                // here and the load goes straight to choosing an adapter.
                if (BaiduNativeAdLoader.this.isCompleted()) {
                    // 有竞价参与，获取ecpm赋值
                    double parsePrice = BaiduNativeAdLoader.this.parsePrice(BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                    BaiduNativeAdLoader.reportEcpm(BaiduNativeAdLoader.this, parsePrice);
                }
                // Style type 37 builds BaiduNativeAd with a context and a listener and preloads
                // the video. Any other style builds BaiduNativeAd2 from the response and a
                // listener only. The video branch casts the response to XAdNativeResponse to reach
                // preloadVideoMaterial, so it requires the SDK to return that class.
                if (BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getStyleType() == 37) {
                    // 类型是原生视频广告
                    Logger.info(BaiduNativeAdLoader.getVideoLoadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAdLoader baiduNativeAdLoader = BaiduNativeAdLoader.this;
                    // The adapter is built from the stored response, which is the same object as
                    // list.get(0). The adapter is stored before the preload starts.
                    BaiduNativeAdLoader.setVideoAdapter(baiduNativeAdLoader, new BaiduNativeAd(BaiduNativeAdLoader.getContext(baiduNativeAdLoader), BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this), BaiduNativeAdLoader.getRewardListener(BaiduNativeAdLoader.this)));
                    ((XAdNativeResponse) BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this)).preloadVideoMaterial();
                } else {
                    // 信息流广告
                    Logger.info(BaiduNativeAdLoader.getFeedLoadTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduNativeAdLoader baiduNativeAdLoader2 = BaiduNativeAdLoader.this;
                    // No context is passed to the feed adapter; only the video adapter takes one,
                    // and showAd gives that adapter the activity.
                    BaiduNativeAdLoader.setFeedAdapter(baiduNativeAdLoader2, new BaiduNativeAd2(BaiduNativeAdLoader.getNativeResponse(baiduNativeAdLoader2), BaiduNativeAdLoader.getBidListener(BaiduNativeAdLoader.this)));
                }
                // markLoaded runs last, after nativeResponse, the optional eCPM and nativeAdData
                // are all set, so the loaded state is reported only once an adapter exists.
                BaiduNativeAdLoader.this.markLoaded();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1702374548194L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled like onNativeFail: the joined error is logged, recorded through
            // setNativeFailMessage, and then loadNext is called.
            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                // 广告获取失败，打印日志
                Logger.error(BaiduNativeAdLoader.getNoAdTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                // 设置失败信息
                BaiduNativeAdLoader.setNativeFailMessage(BaiduNativeAdLoader.this, str2);
                // 上报失败
                BaiduNativeAdLoader.reportNoAd(BaiduNativeAdLoader.this);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548194L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video preload only writes a log line; it does not undo markLoaded or call
            // loadNext.
            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // 视频下载失败打印日志
                Logger.info(BaiduNativeAdLoader.getVideoFailTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548194L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A finished video download only writes a log line; the loaded state was already set
            // in onNativeLoad.
            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                // 视频下载完成打印日志
                Logger.info(BaiduNativeAdLoader.getVideoSuccessTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1702374548194L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis5 > 1702374548201L) {
            System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示百度原生广告
     * <p>
     * 实现逻辑：
     * 1. 如果原生广告适配器adapter不为空，执行如下操作：
     * 1.1 如果是BaiduNativeAd视频广告，需要setContext()设置上下文；
     * 1.2 给adapter设置CompositeAdListener监听器；展示回调中先调用父类方法，
     * 如果isCompleted()且NativeResponse不为空，调用biddingSuccess()并传递getECPMLevel()获取的ecpm值；
     * 2. 设置广告状态为2，并调用renderAd()方法
     */
    @Override public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the adapter once into a local variable for the null check and the type check.
        NativeAdBase<?> nativeAdBase = this.nativeAdData;
        if (nativeAdBase != null) {
            // Only the video adapter is handed the showing activity through setContext; the feed
            // adapter gets no context here.
            if (nativeAdBase instanceof BaiduNativeAd) {
                // 视频广告
                ((BaiduNativeAd) nativeAdBase).setContext(activity);
            }
            // 设置监听器
            this.nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                // Wraps adListener in a CompositeAdListener whose second argument is null, and
                // adds the Baidu win report to the shown event.
                @Override public void onAdShown() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // The parent's onAdShown runs first, so the composed listener hears the
                    // impression before the win is reported to Baidu.
                    super.onAdShown();
                    // The win is reported only for loads where isCompleted() is true and a
                    // response is stored; in every other case nothing is sent to Baidu.
                    if (BaiduNativeAdLoader.this.isCompleted() && BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this) != null) {
                        Logger.debug(BaiduNativeAdLoader.getBiddingSuccessTag(BaiduNativeAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.this.getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.getPositionId(BaiduNativeAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                        // The winning price sent back is the response's own ECPM level, the same
                        // value that was parsed for setEcpm at load time.
                        BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).biddingSuccess(BaiduNativeAdLoader.getNativeResponse(BaiduNativeAdLoader.this).getECPMLevel());
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1702374548204L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Status 2 and renderAd run even when nativeAdData is null, so a show call without a
        // loaded adapter still reaches renderAd. When an adapter exists, its listener is attached
        // before this point.
        setStatus(2);
        renderAd();
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1702374548201L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知竞价失败
     * <p>
     * 功能说明：
     * - 调用父类方法处理竞价失败
     * - nativeResponse不为空时，获取价格状态并构建失败参数
     * - 调用nativeResponse.biddingFail()通知平台竞价失败
     */
    @Override public void onBidLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's bid-loss handling runs first, whether or not a response exists.
        super.onBidLoss(adLoader);
        // When no response is stored, for example after a failed load, Baidu receives no loss
        // notice.
        if (nativeResponse != null) {
            // getPriceStatus and buildPriceParams(adLoader) come from the parent. The status and
            // the map built from the given loader are logged and then passed together to
            // biddingFail.
            String priceStatus = getPriceStatus();
            HashMap buildPriceParams = buildPriceParams(adLoader);
            // The debug line carries the ad id, position id, price status and the map's toString
            // form, which match the values sent to biddingFail.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildPriceParams.toString());
            nativeResponse.biddingFail(priceStatus, buildPriceParams);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 校验广告数据有效性
     * <p>
     * 功能说明：
     * - 直接使用父类的校验结果
     */
    @Override public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        // Adds no Baidu-specific check and returns the parent's result as it is.
        boolean isValid = super.isValid();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    /**
     * 获取广告数据对象
     * <p>
     * 功能说明：
     * - 通过反射读取nativeResponse中的字段
     *
     * @return Object 返回反射读取到的广告数据对象
     */
    @Override public Object fetchAdData() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads one field of the stored NativeResponse by reflection; the field name comes from
        // StringDecoder.decode. Any reflection error, such as a missing field, propagates to the
        // caller through the declared Throwable.
        Object obj = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * 获取广告源类型
     *
     * @return AdSourceType.FEED 表示信息流广告类型
     */
    @Override public AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns FEED for both video and feed responses; the style type does not change the
        // source type.
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548201L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
}
