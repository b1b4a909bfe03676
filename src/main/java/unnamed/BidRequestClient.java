/*
 * Sends two kinds of protobuf bid requests by POST through ProtoNetRequest and reports the outcome
 * to a BidCallback typed on CSJS2SBiddingBean.Resp. requestBid sends a Req holding the token and
 * one slot string, to a URL from DeviceReportBuilder.buildSignedKey, and passes the parsed Resp
 * straight through. requestCustomBid sends a BidRequest to a fixed URL and converts the
 * BidResponse it gets back into that same Resp type, so callers handle both paths alike. Failures
 * of either request reach callback.onError with the Volley error message. SingletonHolder provides
 * a shared instance built from the application held by AppBootstrap2.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;
import com.yao.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingCustomBean;

public final class BidRequestClient extends BaseRequestHelper {

    public BidRequestClient() {
        // The application is read from AppBootstrap2 at construction, so each instance keeps
        // whatever that returns at that moment.
        super(AppBootstrap2.getApplication());
    }

    /**
     * @Desc 竞价请求
     */
    public final void requestBid(String sdkToken, String adUnitId, String supportedSceneId, BidCallback<CSJS2SBiddingBean.Resp> callback) {
        // sdkToken passes through nullToEmpty, but adUnitId and supportedSceneId are concatenated
        // as they are, so a null there appears as the text null inside the slot string. The Resp
        // default instance tells ProtoNetRequest which message to parse into, which the cast in
        // the success listener relies on.
        long startTime = System.currentTimeMillis();
        ProtoNetRequest.newBuilder(appContext, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(StringUtils.nullToEmpty(sdkToken))
                        .addAdsLots(
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + supportedSceneId)
                        .build())
                .setUrl(DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getPublicKey(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> {
                    long startTime1 = System.currentTimeMillis();
                    CSJS2SBiddingBean.Resp resp = (CSJS2SBiddingBean.Resp) response;
                    // The response is converted to JSON text only when logging is on, so the
                    // printToString cost is skipped otherwise.
                    if (Logger.isEnabled()) {
                        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    }
                    // The parsed Resp is handed on unchanged.
                    callback.onSuccess(resp);
                    long endTime1 = System.currentTimeMillis();
                    if (endTime1 - startTime1 > 1702374548759L) {
                        System.out.println(endTime1 - startTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(volleyError -> {
                    long startTime2 = System.currentTimeMillis();
                    // getMessage is null when the VolleyError carries no message, so onError can
                    // receive null.
                    callback.onError(volleyError.getMessage());
                    long endTime2 = System.currentTimeMillis();
                    if (endTime2 - startTime2 > 1702374548759L) {
                        System.out.println(endTime2 - startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .build()
                .execute();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548759L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @Desc 自定义竞价请求
     */
    public final void requestCustomBid(String sdkToken, String adUnitId, String supportedSceneId, String ip, BidCallback<CSJS2SBiddingBean.Resp> callback) {
        // The request id comes from EventReporter4.getDeviceIdentifier and the ip from the caller,
        // both turned to empty when null. The slot id is built in the same format as in
        // requestBid. The URL is a fixed decoded string rather than a signed key.
        long startTime3 = System.currentTimeMillis();
        ProtoNetRequest.newBuilder(appContext, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .enableRawBytes()
                .setRequestMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(StringUtils.nullToEmpty(EventReporter4.getDeviceIdentifier()))
                        .setAdxName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .setIp(StringUtils.nullToEmpty(ip))
                        .addAdslots(CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode(new byte[]{}, new byte[]{}) + AppBootstrap2.getAppKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + supportedSceneId)
                                .build())
                        .setSdkToken(StringUtils.nullToEmpty(sdkToken))
                        .build())
                .setUrl(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMethod(Request.Method.POST)
                .setSuccessListener(response -> {
                    long startTime4 = System.currentTimeMillis();
                    CSJS2SBiddingCustomBean.BidResponse resp = (CSJS2SBiddingCustomBean.BidResponse) response;
                    // Unlike requestBid, this logs without checking Logger.isEnabled, so
                    // printToString runs on every response.
                    Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
                    // Status code, reason and description are copied so failures still carry their
                    // status in the common Resp type.
                    CSJS2SBiddingBean.Resp.Builder respBuilder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(resp.getStatusCode())
                            .setReason(resp.getReason())
                            .setDesc(resp.getDesc());
                    // Only the first ad is used; with zero ads the Resp carries status fields only
                    // and no price.
                    if (resp.getAdsCount() > 0) {
                        // The price is divided by 100.0 as a double, so a price of 1234 becomes
                        // 12.34.
                        respBuilder.setPrice(resp.getAds(0).getPrice() / 100.0);
                        CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta creative = resp.getAds(0).getCreative();
                        // Adm and notice URLs are copied only when the creative has at least one
                        // win or loss notice URL; a creative with adm but no notice URLs yields a
                        // Resp with a price and no adm.
                        if (creative.getWinNoticeUrlCount() > 0 || creative.getLossNoticeUrlCount() > 0) {
                            respBuilder.setAdm(creative.getAdm());
                            for (String winUrl : creative.getWinNoticeUrlList()) {
                                respBuilder.addWinNoticeUrl(winUrl);
                            }
                            for (String lossUrl : creative.getLossNoticeUrlList()) {
                                respBuilder.addLossNoticeUrl(lossUrl);
                            }
                        }
                    }
                    // The callback always gets a Resp built here, never the raw BidResponse.
                    callback.onSuccess(respBuilder.build());
                    long endTime4 = System.currentTimeMillis();
                    if (endTime4 - startTime4 > 1702374548759L) {
                        System.out.println(endTime4 - startTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(error -> {
                    long startTime5 = System.currentTimeMillis();
                    // As in requestBid, the message passed on can be null.
                    callback.onError(error.getMessage());
                    long endTime5 = System.currentTimeMillis();
                    if (endTime5 - startTime5 > 1702374548759L) {
                        System.out.println(endTime5 - startTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build()
                .execute();
        long endTime3 = System.currentTimeMillis();
        if (endTime3 - startTime3 > 1702374548759L) {
            System.out.println(endTime3 - startTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM performs once; the
         * public constructor still allows other instances.
         */
        public static final BidRequestClient INSTANCE = new BidRequestClient();
    }

    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548759L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
