/*
 * Requests Baidu feed ads through a BaiduNativeManager and turns the first returned NativeResponse
 * into a BaiduNativeAd3 that the EcpmAdLoader base can show and price. loadAd sets the app sid and
 * starts the request. Its listener either records a failure and calls loadNext, or stores the
 * response, sets the eCPM when isCompleted() holds, builds the wrapper and calls markLoaded.
 * showAd, onBidLoss and fetchAdData then work on the nativeResponse and nativeAdData fields that
 * the success callback filled in, so they depend on a successful load having happened first. The
 * static helpers let the anonymous callbacks read fields or make single calls on the loader they
 * are given, and each helper and override is wrapped in the same elapsed-time print check.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流广告的加载器
 * 各方法中的耗时检查阈值极大，实际不会触发输出
 */
public class BaiduFeedAdLoader extends EcpmAdLoader {

    /**
     * 内部使用的百度广告管理器来获取信息流广告
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * 百度原生广告的封装对象，用于处理广告的各种操作
     */
    private NativeResponse nativeResponse;

    /**
     * 构造函数，初始化百度信息流广告加载器
     *
     * @param context        上下文
     * @param adLoader       广告加载器
     * @param positionConfig 广告位配置
     * @param listener       广告事件监听器
     * @param adContainer    广告容器
     * @param sdkName        传给父类的标识
     */
    public BaiduFeedAdLoader(Context context,
                             AbstractAdLoader adLoader,
                             PositionConfigBean.PositionConfigItem positionConfig,
                             AdListener3 listener,
                             AdViewModel adContainer,
                             String sdkName) {
        // The base constructor runs first, so the adId field it sets is already available when the
        // manager is built on the next line.
        super(context, adLoader, positionConfig, listener, adContainer, sdkName);
        // A single manager is bound to this loader's adId for its whole life, and every loadAd
        // call reuses it rather than creating a new one.
        baiduNativeManager = new BaiduNativeManager(context, adId);
    }

    @Override
    public void loadAd() {
        // Each method below takes a start time, does its work, and only prints when the elapsed
        // milliseconds exceed the long constant it is compared against. The rest of the method
        // does not depend on that check.
        long startTime = System.currentTimeMillis();
        // 构建请求参数
        RequestParameters.Builder builder = buildRequestParameters();
        // The builder comes from buildRequestParameters and is frozen here, so any settings have
        // to be added to the builder before this line.
        RequestParameters requestParameters = builder.build();
        // 设置AppSid
        baiduNativeManager.setAppSid(AppBootstrap2.getAppConfig().getExpressId());
        // 加载信息流广告
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            // 当失败
            @Override
            public void onNoAd(int errorCode, String message) {
                // onNoAd and onNativeFail follow the same failure path. The code joins the numeric
                // code and the message into one string, passes it to reportLoadFailure, and then
                // calls loadNext so control moves on.
                long startTime = System.currentTimeMillis();
                // 记录错误信息
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                // getAdUnitId returns the logTag field, so this error is logged under the same tag
                // as the loader's other log lines.
                Logger.error(getAdUnitId(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // 设置加载失败的提示信息
                setNoAdMessage(BaiduFeedAdLoader.this, errorMessage);
                // 通知广告加载失败
                notifyNoAd(BaiduFeedAdLoader.this);
                // A local startTime shadows the outer one, so this check measures only the time
                // spent inside this callback, not the time since loadAd began.
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 当成功
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                // getLoadTag also reads logTag; the callbacks only differ in which helper they use
                // to get the tag.
                Logger.info(getLoadTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 检查加载的广告列表是否为空
                if (list == null || list.size() == 0) {
                    // 设置加载失败的提示信息
                    setLoadFailMessage(BaiduFeedAdLoader.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // 通知广告加载失败
                    notifyLoadFailed(BaiduFeedAdLoader.this);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548194L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // When the list is null or empty, the code returns early so that
                    // nativeResponse, the eCPM and nativeAdData all stay unchanged, and markLoaded
                    // is never called.
                    return;
                }
                // 获取并设置广告数据
                setNativeResponse(BaiduFeedAdLoader.this, list.get(0));
                // 如果广告加载完成，解析广告价格并设置ECPM
                if (isCompleted()) {
                    // Only the first NativeResponse is kept, and any others in the list are
                    // ignored. The eCPM level string is parsed into a double and stored through
                    // setEcpmPrice only when isCompleted() is true. Otherwise the price from
                    // earlier stays as it was.
                    double price = parsePrice(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    setEcpmPrice(BaiduFeedAdLoader.this, price);
                }
                // 封装广告数据，并设置广告监听器
                NativeAdBase nativeAdData = new BaiduNativeAd3(getContext(BaiduFeedAdLoader.this), getNativeResponse(BaiduFeedAdLoader.this), getAdListenerForEcpm(BaiduFeedAdLoader.this));
                // The wrapper is stored in nativeAdData before markLoaded runs, so anything that
                // reacts to the load can already see the ad that showAd will act on.
                setAdWrapper(BaiduFeedAdLoader.this, nativeAdData);
                // 通知广告加载成功
                BaiduFeedAdLoader.this.markLoaded();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                Logger.info(getClickTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 通知广告关闭事件
                if (getAdListenerForLoad(BaiduFeedAdLoader.this) != null) {
                    // getAdListenerForLoad and getAdListenerForReward both return the same
                    // adListener field, so the null check guards this onAdClosed call.
                    getAdListenerForReward(BaiduFeedAdLoader.this).onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                // 记录错误信息
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                // getPositionTag returns logTag as well. The handling matches onNoAd:
                // reportLoadFailure with the combined code and message, then loadNext.
                Logger.error(getPositionTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                // 设置加载失败的提示信息
                setNativeFailMessage(BaiduFeedAdLoader.this, errorMessage);
                // 通知广告加载失败
                notifyNativeFailed(BaiduFeedAdLoader.this);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                // Video download success and failure are only logged here. They do not change any
                // loader state or notify the listener.
                Logger.info(getVideoSuccessTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // No loadNext or failure report happens on a video download failure, so the ad
                // already loaded stays in place.
                Logger.error(getVideoFailTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548194L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This measures only how long it takes to start the request, because loadFeedAd hands its
        // results to the listener above.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 展示广告的方法
     *
     * @param content 展示广告的Activity
     */
    @Override
    public void showAd(Activity content) {
        long startTime = System.currentTimeMillis();
        // When nativeAdData is null, the context and listener setup is skipped, but the status is
        // still set to 2 and renderAd still runs below.
        if (nativeAdData != null) {
            // 如果广告是信息流广告，设置展示上下文
            if (nativeAdData instanceof BaiduNativeAd3) {
                BaiduNativeAd3 ad = (BaiduNativeAd3) nativeAdData;
                // The context passed in to showAd replaces the one used to build the wrapper in
                // onNativeLoad.
                ad.setContext(content);
            }
            // 设置广告事件监听器，当广告展示时触发
            nativeAdData.setListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShown() {
                    long startTime = System.currentTimeMillis();
                    // super.onAdShown() runs first, so the composite listener's normal shown
                    // handling happens before the bidding report.
                    super.onAdShown();
                    // 上报竞价成功
                    if (isCompleted() && getNativeResponse(BaiduFeedAdLoader.this) != null) {
                        Logger.debug(getShowTag(BaiduFeedAdLoader.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppId(BaiduFeedAdLoader.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                        // The same eCPM level that was used to set the price is sent back as the
                        // winning bid. This happens only when isCompleted() is true and a response
                        // was stored.
                        getNativeResponse(BaiduFeedAdLoader.this).biddingSuccess(getNativeResponse(BaiduFeedAdLoader.this).getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1702374548198L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // 更新状态
        setStatus(2);
        // 显示广告
        renderAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 报告竞价失败的方法
     *
     * @param adLoader 用于构建竞价参数的广告加载器
     */
    @Override
    public void onBidLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles the bid loss before the Baidu-specific report. When no response
        // was ever loaded, only that base handling runs.
        super.onBidLoss(adLoader);
        if (nativeResponse != null) {
            // 获取竞价状态和参数
            String status = getPriceStatus();
            // The status string and the parameter map both come from the base class; the map is
            // built from the adLoader that is passed in.
            HashMap paramsMap = buildPriceParams(adLoader);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdSource().getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + paramsMap.toString());
            // The NativeResponse is told about the loss with the same status and map that were
            // logged on the line above.
            nativeResponse.biddingFail(status, paramsMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查广告是否有效
     *
     * @return 如果广告有效返回true，否则返回false
     */
    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // The validity check is left entirely to the base class; only the timing check is added
        // here.
        boolean valid = super.isValid();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return valid;
    }

    /**
     * 获取广告数据
     *
     * @return 返回广告数据
     * @throws Throwable 抛出异常
     */
    @Override
    public Object fetchAdData() throws Throwable {
        // This reads a field from the stored NativeResponse by reflection through ReflectUtils,
        // using the field name given by the decode call. The field is read from whatever response
        // onNativeLoad stored last.
        long startTime = System.currentTimeMillis();
        // 通过反射获取广告数据
        Object adData = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adData;
    }

    /**
     * 获取广告源类型
     *
     * @return 返回广告源类型
     */
    @Override
    public AdSourceType getAdSourceType() {
        // This always reports AdSourceType.FEED, whatever the load state is.
        long startTime = System.currentTimeMillis();
        // 返回信息流广告源类型
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * This helper, setNativeFailMessage and setLoadFailMessage all call reportLoadFailure with the
     * given string. They differ only in which callback uses them.
     */
    public static void setNoAdMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.reportLoadFailure(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener getters for load, show, close, reward and eCPM all return the same adListener
     * field, so a change to that field affects every one of them.
     */
    public static AdListener3 getAdListenerForLoad(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * This returns adListener, the same value as getAdListenerForLoad.
     */
    public static AdListener3 getAdListenerForShow(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * All the tag helpers (position, unit id, load, click, video success, video fail, show) return
     * logTag.
     */
    public static String getPositionTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This returns the stored response, which stays null until onNativeLoad receives a non-empty
     * list. Callers in this class check for null before they use it.
     */
    public static NativeResponse getNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        NativeResponse response = baiduFeedAdLoader.nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    /**
     * This returns adListener, unchanged from the other listener getters.
     */
    public static AdListener3 getAdListenerForClose(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * onLpClosed uses this getter to call onAdClosed after checking the same field through
     * getAdListenerForLoad.
     */
    public static AdListener3 getAdListenerForReward(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * This sets the field and returns the same response, so a caller could chain on the result;
     * onNativeLoad ignores it.
     */
    public static NativeResponse setNativeResponse(BaiduFeedAdLoader baiduFeedAdLoader, NativeResponse nativeResponse) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.nativeResponse = nativeResponse;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeResponse;
    }

    /**
     * The double that parsePrice produces is boxed to Double at the call site and passed on to
     * setEcpm.
     */
    public static void setEcpmPrice(BaiduFeedAdLoader baiduFeedAdLoader, Double d) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.setEcpm(d);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * notifyNoAd, notifyLoadFailed and notifyNativeFailed all just call loadNext. Each one follows
     * a reportLoadFailure call in the failure callbacks.
     */
    public static void notifyNoAd(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Despite its name, this returns logTag, not an id.
     */
    public static String getAdUnitId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This provides the listener given to the BaiduNativeAd3 constructor in onNativeLoad. showAd
     * later replaces it with a CompositeAdListener that wraps the same adListener.
     */
    public static AdListener3 getAdListenerForEcpm(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        AdListener3 listener = baiduFeedAdLoader.adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * This returns logTag for the video download failure log.
     */
    public static String getVideoFailTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This returns logTag for the log line written when onNativeLoad is entered.
     */
    public static String getLoadTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This returns the adId field, which is the same value used to create the BaiduNativeManager.
     */
    public static String getAppId(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String appId = baiduFeedAdLoader.adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * This is used by onNativeFail and sends its text to reportLoadFailure.
     */
    public static void setNativeFailMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.reportLoadFailure(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is used by the empty-list branch of onNativeLoad and sends its text to
     * reportLoadFailure.
     */
    public static void setLoadFailMessage(BaiduFeedAdLoader baiduFeedAdLoader, String str) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.reportLoadFailure(str);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onLpClosed uses this tag to log the landing-page close.
     */
    public static String getClickTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This returns the base context field. onNativeLoad uses it to build the wrapper before showAd
     * swaps in the Activity.
     */
    public static Context getContext(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        Context context = baiduFeedAdLoader.context;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * This is called after setLoadFailMessage when the ad list is null or empty.
     */
    public static void notifyLoadFailed(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This returns logTag for the video download success log.
     */
    public static String getVideoSuccessTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * onAdShown uses this tag for the debug line written before it calls biddingSuccess.
     */
    public static String getShowTag(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        String tag = baiduFeedAdLoader.logTag;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tag;
    }

    /**
     * This is called after setNativeFailMessage in onNativeFail.
     */
    public static void notifyNativeFailed(BaiduFeedAdLoader baiduFeedAdLoader) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.loadNext();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This stores the wrapper that showAd checks and configures, and returns the same object.
     */
    public static NativeAdBase setAdWrapper(BaiduFeedAdLoader baiduFeedAdLoader, NativeAdBase nativeAdData) {
        long startTime = System.currentTimeMillis();
        baiduFeedAdLoader.nativeAdData = nativeAdData;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548193L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nativeAdData;
    }
}
