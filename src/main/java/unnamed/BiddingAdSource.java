/*
 * Loads ads through TTAdSdk, with an optional server-to-server bid step placed in front of the SDK
 * load. loadAd either sends the subclass's bid token through BidRequestClient or goes straight to
 * onBidStart. A successful bid stores its markup in adMarkup and passes price and notice URL lists
 * to bindPosition. A failed bid goes through reportAsync, which on the main thread moves to the
 * next loader, records the failure and sends the loss pings. buildAdSlot attaches adMarkup with
 * withBid, and dispatchLoad may first write the win price into that markup, so the bid response
 * has to land before the slot is built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.protobuf.ProtocolStringList;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;
import com.yao.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 穿山甲SDK 广告源（S2S竞价）
 */
public abstract class BiddingAdSource extends AbstractPriceAdLoader {

    /**
     * Markup from the last bid response. processResponse overwrites it on every response, even a
     * failed one. dispatchLoad calls replace on it in one branch, and buildAdSlot attaches it only
     * when it is non-empty.
     */
    public String adMarkup;
    /**
     * When set, buildAdSlot calls supportRenderControl on the builder; it starts out false.
     */
    public boolean renderControlEnabled;

    /**
     * Only forwards every argument to the superclass; no bid state is set up here.
     */
    public BiddingAdSource(Context context, AbstractAdLoader lowerLoader,
                           PositionConfigBean.PositionConfigItem positionConfigItem,
                           AdListener3 adListener, AdViewModel viewModel,
                           String source) {
        super(context, lowerLoader, positionConfigItem, adListener, viewModel, source);
    }

    /**
     * Success listener for the loss pings sent by notifyLowerLoaded; it only logs, so a ping
     * result never changes the loader's state.
     */
    private void onReportLoaded(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the start pings sent by sendStartReports; it logs and nothing is retried.
     */
    private void onReportFailed(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the loss pings sent by notifyLowerLoaded; a failed ping only produces a
     * log line.
     */
    private void onReportError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the pings sent by notifyHigherLoaded; it only logs.
     */
    private void onPingLoaded(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success listener for the start pings sent by sendStartReports; it only logs.
     */
    private void onUrlLoaded(String response) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by processResponse with the outer instance. It forwards the markup,
     * the parsed price and the two notice lists to bindPosition. The lists arrive as JSON array
     * strings built by JSON.toJSONString.
     */
    public static void reportBid(BiddingAdSource source, String adm, Double price, String winNoticeUrls,
                                 String lossNoticeUrls) {
        long startTime = System.currentTimeMillis();
        source.bindPosition(adm, price, winNoticeUrls, lossNoticeUrls);
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the pings sent by notifyHigherLoaded; it only logs.
     */
    private void onPingFailed(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the ad's extras from fetchAdData as a JSONObject. When a marker key is present, its
     * string value is parsed as a nested JSON object and two more fields from the outer object are
     * copied into it. A ClassCastException from the cast or a JSONException from the nested parse
     * is caught. In that case it records only the class name of getRawAdData, which stays null
     * unless a subclass overrides it.
     */
    public void reportAdExtras() {
        long startTime = System.currentTimeMillis();
        JSONObject bidExtra = null;
        try {
            JSONObject adExtras = (JSONObject) fetchAdData();
            if (adExtras != null && adExtras.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                bidExtra = new JSONObject(
                        adExtras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                );
                bidExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adExtras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                bidExtra.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adExtras.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        } catch (Throwable e) {
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Class<?> adClass = getRawAdData() == null ? null : getRawAdData().getClass();
            if (adClass != null) {
                AdInfoHandler.setAdClassName(adClass.getName());
            }
        } finally {
            // The finally block runs after the catch too. If an exception is thrown by one of the
            // put calls after bidExtra was assigned, the five bid ids are still copied from the
            // partly filled object.
            if (bidExtra != null) {
                AdInfoHandler.setBidAdId(bidExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHandler.setBidCreativeId(bidExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHandler.setBidRequestId(bidExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHandler.setBidCampaignId(bidExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
                AdInfoHandler.setBidMaterialId(bidExtra.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), null));
            }
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dispatchLoad() {
        long startTime = System.currentTimeMillis();
        // 1000.0 makes the division floating point, so nothing is truncated. For example,
        // priceCents 250000 gives 250000 / 1000.0 = 250.0, then / 100.0 = 2.5.
        double winPrice = priceCents / 1000.0 / 100.0;
        // With the feature off, the price placeholder in adMarkup is replaced before
        // super.dispatchLoad runs, so any later read of adMarkup, such as buildAdSlot, sees the
        // price. This branch needs adMarkup to be non-null. With the feature on, the markup is
        // left as the bid returned it and only a log line is written.
        if (!AdConfigManager3.getInstance().isFeatureEnabled()) {
            adMarkup = adMarkup.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(winPrice));
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        super.dispatchLoad();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates a fresh TTAdNative from the SDK's ad manager for this loader's context on every
     * call; the instance is not cached.
     */
    public  TTAdNative createAdNative2(){
        long startTime = System.currentTimeMillis();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adNative;
    }
    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        // Server bidding first requests a bid and loads only after the response. Without it,
        // onBidStart is called directly and no bid request is made.
        if (isServerBidding()) {
            // A null or empty token fails the load with code 504 through reportAsync and returns
            // before any request is sent. getBidToken is read again below, so it should return the
            // same value both times.
            if (TextUtils.isEmpty(getBidToken())) {
                reportAsync(String.valueOf(504),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                long summarizeTime = System.currentTimeMillis() - startTime;
                if (summarizeTime > 1702374548748L) {
                    System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            String token = getBidToken();
            BidCallback callback = new BidCallback() {
                // Runs on the main thread, posted from onResponse. The status code is turned into
                // a string, and 512 is used if that string is empty.
                private void processResponse(CSJS2SBiddingBean.Resp resp){
                    long startTime = System.currentTimeMillis();
                    String code = String.valueOf(resp.getStatusCode());
                    if (TextUtils.isEmpty(code)) {
                        code = String.valueOf(512);
                    }
                    // The markup is stored before the status is checked. A failed response
                    // therefore still replaces any earlier markup, possibly with an empty one.
                    adMarkup = resp.getAdm();
                    // Success needs both the expected status string and non-empty markup. Anything
                    // else skips to the failure report below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(code) && !TextUtils.isEmpty(adMarkup)) {
                        try {
                            // The price goes through String.valueOf and parseDouble. A
                            // NumberFormatException here, or any exception from reportBid, is
                            // turned into code 512 and reported as a failure with the response
                            // description.
                            Double price = Double.parseDouble(String.valueOf(resp.getPrice()));
                            ProtocolStringList winNoticeUrlList_2 = resp.getWinNoticeUrlList();
                            ProtocolStringList lossNoticeUrlList_2 = resp.getLossNoticeUrlList();
                            reportBid(BiddingAdSource.this, adMarkup, price, JSON.toJSONString(winNoticeUrlList_2), JSON.toJSONString(lossNoticeUrlList_2));
                            long summarizeTime = System.currentTimeMillis() - startTime;
                            if (summarizeTime > 1702374548724L) {
                                System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        } catch (Exception e) {
                            code = String.valueOf(512);
                        }
                    }
                    // Failure path: the response's desc becomes the message, with a default used
                    // when it is empty.
                    String message = resp.getDesc();
                    reportAsync(code, TextUtils.isEmpty(message) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : message);
                    long summarizeTime = System.currentTimeMillis() - startTime;
                    if (summarizeTime > 1702374548724L) {
                        System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Moves handling onto the main thread, so bindPosition and the failure reporting
                // run there whatever thread the client calls back on.
                public void onResponse(CSJS2SBiddingBean.Resp resp) {
                    long startTime = System.currentTimeMillis();
                    ThreadPoster.postToMainThread(() -> processResponse(resp));
                    long summarizeTime = System.currentTimeMillis() - startTime;
                    if (summarizeTime > 1702374548724L) {
                        System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // A transport or request error fails the load with code 510, with a default
                // message when none is given.
                @Override
                public void onError(String message) {
                    long startTime = System.currentTimeMillis();
                    String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    if (!TextUtils.isEmpty(message)) {
                        msg = message;
                    }
                    reportAsync(String.valueOf(510), msg);
                    long summarizeTime = System.currentTimeMillis() - startTime;
                    if (summarizeTime > 1702374548724L) {
                        System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Casts the result to the bid response type and goes through onResponse. Any other
                // object type throws ClassCastException back to the client.
                @Override
                public void onSuccess(Object o) {
                    long startTime = System.currentTimeMillis();
                    onResponse((CSJS2SBiddingBean.Resp) o);
                    long summarizeTime = System.currentTimeMillis() - startTime;
                    if (summarizeTime > 1702374548724L) {
                        System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // Both paths use the shared client instance. The custom path also sends the item's IP,
            // or null when item is null.
            BidRequestClient requestClient = BidRequestClient.SingletonHolder.INSTANCE;
            if (AdConfigManager3.getInstance().isCustomBidEnabled()) {
                requestClient.requestCustomBid(token, adId, positionId, item != null ? item.getIp() : null, callback);
            } else {
                requestClient.requestBid(token, adId, positionId, callback);
            }
        } else {
            onBidStart();
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Bid token for the server-to-server request, supplied by subclasses; null or empty makes
     * loadAd fail with 504.
     */
    public abstract String getBidToken();

    /**
     * Parses extraTag as a JSON array of URLs, which is the same array notifyLowerLoaded uses.
     * Each URL gets one placeholder substitution and is sent as a request through AdRequest. A
     * null parse result skips all requests.
     */
    public void sendStartReports() {
        long startTime = System.currentTimeMillis();
        List<String> pings = JSON.parseArray(extraTag, String.class);
        if (pings != null) {
            for (String url : pings) {
                url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
                ApiRequest pingRequester = AdRequest.create(AppBootstrap2.getApplication())
                        .setUrl(url)
                        .setSuccessListener(this::onUrlLoaded)
                        .setErrorListener(this::onReportFailed)
                        .build();
                pingRequester.execute();
            }
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLowerLoaded() {
        long startTime = System.currentTimeMillis();
        // Loss pings go out only for server bidding and only when extraTag holds URLs.
        if (extraTag != null && isServerBidding()) {
            String mediaName = "";
            if (lowerLoader != null) {
                //根据下级源的类型确定媒体名称
                String adNType = lowerLoader.getAdSource().getSourceKey();
                if (adNType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mediaName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adNType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mediaName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adNType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mediaName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adNType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mediaName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (adNType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    mediaName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
            List<String> pings = JSON.parseArray(extraTag, String.class);
            if (pings != null) {
                for (String url : pings) {
                    // Each URL gets three replacements in a fixed order: a fixed placeholder, then
                    // the lower price, then the media name.
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // lowerPriceCents is inserted as its raw value, unlike dispatchLoad, which
                    // scales priceCents by 100000 first. For example, 250000 goes into the URL as
                    // "250000".
                    String price = String.valueOf(lowerPriceCents);
                    url = url.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), price)
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), mediaName);
                    Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(lowerPriceCents) + StringDecoder.decode(new byte[]{}, new byte[]{}) + mediaName);
                    ApiRequest pingRequester = AdRequest.create(AppBootstrap2.getApplication())
                            .setUrl(url)
                            .setSuccessListener(this::onReportLoaded)
                            .setErrorListener(this::onReportError)
                            .build();
                    pingRequester.execute();
                }
            }
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyHigherLoaded() {
        long startTime = System.currentTimeMillis();
        // Win pings come from sessionTag and are sent unchanged, with no placeholder substitution,
        // and only under server bidding.
        if (sessionTag != null && isServerBidding()) {
            List<String> pings = JSON.parseArray(sessionTag, String.class);
            if (pings != null) {
                for (String url : pings) {
                    ApiRequest pingRequester = AdRequest.create(AppBootstrap2.getApplication())
                            .setUrl(url)
                            .setSuccessListener(this::onPingLoaded)
                            .setErrorListener(this::onPingFailed)
                            .build();
                    pingRequester.execute();
                }
            }
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callable from any thread. It posts to the main thread, so reportAfterInit always runs there,
     * and being final, subclasses cannot bypass this path.
     */
    public final void reportAsync(final String code, final String message) {
        long startTime = System.currentTimeMillis();
        ThreadPoster.postToMainThread(() -> reportAfterInit(code, message));
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing once loadFinished is set, so a late bid failure cannot undo a load that already
     * finished. Otherwise it first hands over to the next loader, then records the failure as
     * code, separator and message, and then sends the loss pings.
     */
    private void reportAfterInit(String code, String message) {
        long startTime = System.currentTimeMillis();
        if (loadFinished) {
            long summarizeTime = System.currentTimeMillis() - startTime;
            if (summarizeTime > 1702374548747L) {
                System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        loadNext();
        reportLoadFailure(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        notifyLowerLoaded();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548747L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a one-ad, deep-link, vertical slot. The image size is in screen pixels and the
     * express size in dp. For example, a 1080 px wide screen at density 3 gives 360 dp.
     */
    public AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int deviceWidth = ScreenUtils.getAppScreenWidth();
        int deviceHeight = ScreenUtils.getAppScreenHeight();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(deviceWidth, deviceHeight)
                .setExpressViewAcceptedSize(SizeUtils.px2dp(deviceWidth), SizeUtils.px2dp(deviceHeight))
                .setUserID(getUserId())
                .setMediaExtra(getMediaExtra())
                .setOrientation(TTAdConstant.VERTICAL);
        // Extras are applied before render control and bid markup, so an override of
        // applyAdSlotExtras sees a builder without them.
        applyAdSlotExtras(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // withBid is added only for non-empty markup, so a load without a bid builds a plain slot.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // For splash ads a laid-out container overrides the screen size. A container that is not
        // yet measured (width or height 0) falls back to the screen size, and a null container
        // keeps the sizes already set.
        if (getAdSourceType() == AdSourceType.SPLASH && viewModel != null) {
            ViewGroup container = viewModel.getContainer();
            if (container != null) {
                int cWidth = container.getWidth();
                int cHeight = container.getHeight();
                if (cWidth > 0 && cHeight > 0) {
                    builder.setImageAcceptedSize(cWidth, cHeight)
                            .setExpressViewAcceptedSize(SizeUtils.px2dp(cWidth), SizeUtils.px2dp(cHeight));
                } else {
                    builder.setImageAcceptedSize(deviceWidth, deviceHeight)
                           .setExpressViewAcceptedSize(SizeUtils.px2dp(deviceWidth), SizeUtils.px2dp(deviceHeight));
                }
            }
        }
        AdSlot adSlot = builder.build();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Reads two entries from the extras map and logs both. Only String values are stored in
     * AdInfoHandler, so missing or non-string entries are skipped, and a null map does nothing.
     */
    public void handleExtras(Map<String, Object> extraInfo) {
        long startTime = System.currentTimeMillis();
        if (extraInfo != null) {
            Object a = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object b = extraInfo.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + a);
            Logger.debug(logTag + StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
            if (a instanceof String) {
                AdInfoHandler.setExtraPrimary((String) a);
            }
            if (b instanceof String) {
                AdInfoHandler.setExtraSecondary((String) b);
            }
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called from buildAdSlot. When prime rit is enabled, it sets the secondary id as prime rit
     * plus the load sequence; otherwise it only logs the position and leaves the builder
     * unchanged.
     */
    public void applyAdSlotExtras(AdSlot.Builder builder) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager3.getInstance().isPrimeRitEnabled()) {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSecondaryId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadSeq);
            builder.setPrimeRit(getSecondaryId())
                    .setAdloadSeq(loadSeq);
        } else {
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports preload as supported on every call, with no checks.
     */
    public boolean isPreload() {
        long startTime = System.currentTimeMillis();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Treats the ad as valid on every call; no expiry or state is checked here.
     */
    public boolean isAdValid() {
        long startTime = System.currentTimeMillis();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Delegates to AdSourceResolver; buildAdSlot compares the result with SPLASH to choose
        // container sizing.
        return AdSourceResolver.resolveSourceType(this);
    }

    /** 请求带的附加参数（广告源回调时带回） */
    public String getMediaExtra() {
        // Null when there is no view model or no extras; otherwise the extras' toString is what
        // buildAdSlot passes to setMediaExtra.
        return viewModel != null && viewModel.getExtras() != null ? viewModel.getExtras().toString() : null;
    }

    /**
     * Returns null here, so reportAdExtras can record an ad class name only when a subclass
     * overrides this.
     */
    public Object getRawAdData() {
        long startTime = System.currentTimeMillis();
        long summarizeTime = System.currentTimeMillis() - startTime;
        if (summarizeTime > 1702374548748L) {
            System.out.println(summarizeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

}
