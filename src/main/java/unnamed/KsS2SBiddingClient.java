/*
 * Asks a bidding endpoint for a bid on one ad position and hands the result, as a protobuf Resp,
 * to a BidCallback. requestBidding picks the path from AdConfigManager3. When it is enabled,
 * requestBiddingOnline posts a JSON body on the shared Volley queue and rebuilds the JSON reply
 * into a Resp. Otherwise requestBiddingRemote sends a protobuf Req through ProtoNetRequest and
 * passes the parsed Resp on. One shared instance lives in InstanceHolder, and each method except
 * the constructor times itself, printing the elapsed milliseconds when they exceed a fixed
 * constant.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsS2SBiddingClient extends BaseRequestHelper {
    /**
     * The application context comes from AppBootstrap2, so appContext, later used by
     * requestBiddingRemote, is app-scoped rather than tied to any caller.
     */
    public KsS2SBiddingClient() {
        super(AppBootstrap2.getApplication());
    }

    /**
     * The token goes through nullToEmpty, so null is sent as an empty string. posId is parsed with
     * Long.parseLong, so a non-numeric id such as "abc" throws NumberFormatException here; nothing
     * in this method catches it, so it never reaches bidCallback. The URL is signed with the same
     * public key that getAppKey returns. DefaultRetryPolicy(10000, 1, 1) allows one retry, and
     * Volley grows the timeout by the multiplier, so the retry waits 10000 + 10000 × 1 = 20000 ms.
     */
    private void requestBiddingRemote(String token, String posId, BidCallback<KuaiShouS2SBiddingBean.Resp> bidCallback) {
        long startTime = System.currentTimeMillis();
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest.newBuilder(this.appContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(StringUtils.nullToEmpty(token)).addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId)).build()).build()).setUrl(DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getPublicKey(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1)).setSuccessListener(response -> {
            long lambdaStart = System.currentTimeMillis();
            // The cast holds because the builder was given Resp's default instance as the message
            // type to parse into.
            KuaiShouS2SBiddingBean.Resp resp = (KuaiShouS2SBiddingBean.Resp) response;
            // The JSON dump is built only when logging is on, which avoids the cost of
            // printToString otherwise.
            if (Logger.isEnabled()) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
            }
            // onSuccess runs inside the timed span, so a slow callback counts toward
            // lambdaElapsed.
            bidCallback.onSuccess(resp);
            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
            if (lambdaElapsed > 1702374548157L) {
                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorListener(volleyError -> {
            long lambdaStart = System.currentTimeMillis();
            // Only the message text reaches the callback, and Throwable.getMessage can be null.
            bidCallback.onError(volleyError.getMessage());
            long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
            if (lambdaElapsed > 1702374548157L) {
                System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).build();

        request.execute();
        // Reports calls whose duration exceeds the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delegates to InstanceHolder. The holder class is initialised on first access, so the
     * instance is created lazily, and JVM class-initialisation rules ensure it is built once even
     * under concurrent calls.
     */
    public static KsS2SBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        KsS2SBiddingClient instance = KsS2SBiddingClient.InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public static class InstanceHolder {
        private static final KsS2SBiddingClient INSTANCE = new KsS2SBiddingClient();

        private InstanceHolder() {
        }

        public static KsS2SBiddingClient getInstance() {
            long startTime = System.currentTimeMillis();
            KsS2SBiddingClient instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1702374548157L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Builds the JSON root from tag, extra and token, plus an array with one object that holds
     * posId (kept as a string here, unlike the remote path) and the number 1. Any exception while
     * building or enqueueing goes to callback.onError instead of propagating.
     */
    private final void requestBiddingOnline(final String token, final String posId, String tag, String extra, final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            JSONObject rootObject = new JSONObject();
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tag);
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            JSONArray array = new JSONArray();
            JSONObject posIdObject = new JSONObject();
            posIdObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
            posIdObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // Putting at index 0 of an empty array yields a one-element array.
            array.put(0, posIdObject);
            rootObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), array);
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl);
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rootObject.toString());
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The request goes on the queue shared by the application, and the result arrives only
            // through the two listeners below.
            RequestQueues.getSharedQueue(AppBootstrap2.getApplication()).add(new JsonBidRequest(Request.Method.POST, baseUrl, rootObject, response -> {
                long lambdaStart = System.currentTimeMillis();
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl);
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString());
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    // Missing or unparsable numbers fall back to -1 and missing strings to "", so
                    // an empty reply still builds a valid KsOriginResponse with result -1 and
                    // llsid -1.
                    long result = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    String errorMsg = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    long llsid = response.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    KuaiShouS2SBiddingBean.KsOriginResponse.Builder originResponse = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    JSONArray adBidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A null or empty array adds no bids, and entries that are not JSON objects
                    // are skipped by the null check below.
                    if (adBidArray != null && adBidArray.length() > 0) {
                        for (int i = 0; i < adBidArray.length(); i++) {
                            JSONObject adBidsItemObject = adBidArray.optJSONObject(i);
                            if (adBidsItemObject != null) {
                                // Each bid falls back to creativeId -1, ecpm and bidEcpm 0, and
                                // empty notice URLs. For example, an item carrying only a creative
                                // id of 5 becomes AdBids(5, 0, 0, "", "").
                                originResponse.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(adBidsItemObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1)).setEcpm(adBidsItemObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)).setBidEcpm(adBidsItemObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)).setWinNoticeUrl(adBidsItemObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(adBidsItemObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build());
                            }
                        }
                    }
                    // The request id is llsid written in decimal, so llsid 123 gives "123" and a
                    // missing llsid gives "-1".
                    callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "").setKsOriginResponse(originResponse.build()).build());
                } catch (Exception e) {
                    // onSuccess sits inside this try, so if the callback itself throws, onError is
                    // also called with that exception's message.
                    callback.onError(e.getMessage());
                }
                long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                if (lambdaElapsed > 1702374548157L) {
                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, error -> {
                long lambdaStart = System.currentTimeMillis();
                // The decoded default stays in place only when Volley passes a null error.
                // Otherwise the error's message replaces it, even if that message is null.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (error != null) {
                    errMsg = error.getMessage();
                }
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + baseUrl);
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                callback.onError(errMsg);
                long lambdaElapsed = System.currentTimeMillis() - lambdaStart;
                if (lambdaElapsed > 1702374548157L) {
                    System.out.println(lambdaElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }));
        } catch (Exception e) {
            // Catches failures from building the JSON and adding the request. Exceptions inside
            // the listeners happen later and are handled by their own code.
            callback.onError(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point. The config tag is read only for the online path, and extra is used only there;
     * the remote path sends just the token and posId.
     */
    public final void requestBidding(final String token, final String posId, String extra, final BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        if (AdConfigManager3.getInstance().isEnabled()) {
            requestBiddingOnline(token, posId, AdConfigManager3.getInstance().getConfigTag(), extra, callback);
        } else {
            requestBiddingRemote(token, posId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a fixed decoded string in place of BaseRequestHelper's version.
     */
    @Override
    public String getSecretKey() {
        long startTime = System.currentTimeMillis();
        String secretKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    @Override
    public String getAppKey() {
        long startTime = System.currentTimeMillis();
        // This is the same public key that requestBiddingRemote uses to sign its URL.
        String appKey = DeviceReportBuilder.getPublicKey();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548157L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }
}
