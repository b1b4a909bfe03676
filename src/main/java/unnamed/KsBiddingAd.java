/*
 * Loads a KsAdSDK ad slot either by server-to-server bidding or by the base loader's own
 * dispatchLoad path, and sends price notices to URL templates held by the loader. In bidding mode
 * loadAd gets a bid request token from the SDK load manager and sends it through
 * KsS2SBiddingClient; a winning first bid is rewritten, stored as JSON in bidResponse and passed
 * to bindPosition, while every failure goes through reportBidError and submitAsync. submitAsync
 * posts loadBidAd to the main thread, which moves the chain to the next loader, records the
 * failure and sends the lower-loader notice. buildScene reads bidResponse, so a won bid is only
 * carried into the SDK scene if buildScene runs after handleResponse has stored it.
 * notifyLowerLoaded and notifyHigherLoaded fill placeholders in extraTag and sessionTag and fire
 * the resulting URLs with AdRequest, whose callbacks only log.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.googlecode.protobuf.format.JsonFormat;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.global.AdSourceType;
import com.yao.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so a concrete subclass supplies the format-specific loading; this class adds the
 * bidding flow and notice URLs on top of AbstractPriceAdLoader.
 */
public abstract class KsBiddingAd extends AbstractPriceAdLoader {
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_READY = 1;
    /**
     * JSON form of the winning bid response; it stays null until handleResponse succeeds, and
     * buildScene forwards it to the SDK only when it is non-empty.
     */
    public String bidResponse;

    public KsBiddingAd(
            Context context,
            AbstractAdLoader lowerLoader,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            AdListener3 adListener,
            AdViewModel adViewModel,
            String posId
    ) {
        super(context, lowerLoader, positionConfigItem, adListener, adViewModel, posId);
    }

    /**
     * Success listener for the extraTag notice request; it only writes a debug log and changes no
     * loader state.
     */
    private void reportLoadedUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry used by the anonymous BidCallback so failures reach the private submitAsync;
     * each method wraps its work in a start-time capture and prints only when the elapsed time
     * passes the fixed constant, which never changes the result.
     */
    public static void reportBidError(KsBiddingAd ksBiddingAd, String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        ksBiddingAd.submitAsync(code, msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards a won bid to the inherited bindPosition with the JSON response, the price already
     * divided by 100, and the win and loss notice URLs.
     */
    public static void reportBidWin(
            KsBiddingAd ksBiddingAd,
            String bidResponse,
            Double price,
            String winNoticeUrl,
            String lossNoticeUrl
    ) {
        long currentTimeMillis = System.currentTimeMillis();
        ksBiddingAd.bindPosition(bidResponse, price, winNoticeUrl, lossNoticeUrl);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once and defers loadBidAd to the main thread, so failure handling runs there
     * whichever thread reported the failure.
     */
    private void submitAsync(String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadPoster.postToMainThread(() -> loadBidAd(code, msg));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private void reportShownUrl(String url) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null when the SDK load manager is not available, which loadAd treats as an empty
     * token and reports as code 504.
     */
    private String getBidRequestToken2() {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548149L) {
                System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // buildScene parses adId with Long.parseLong, so a non-numeric adId throws
        // NumberFormatException here instead of returning null.
        String bidRequestToken = KsAdSDK.getLoadManager().getBidRequestToken(buildScene().build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
        return bidRequestToken;
    }

    private void loadBidAd(String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        // A destroyed loader drops the failure silently, so no next loader is started and no
        // notice is sent.
        if (isDestroyed()) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548149L) {
                System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Order matters: the chain moves on first, then the failure is recorded as code, a
        // separator and msg joined, e.g. "510" plus separator plus the client's message, and only
        // then is the lower-loader notice sent.
        loadNext();
        reportLoadFailure(code + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}) + msg);
        notifyLowerLoaded();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the sessionTag notice; a failed request is only logged and is not
     * retried.
     */
    private void onShowRequestFailed(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener for the extraTag notice; like the show-side one it only logs.
     */
    private void onLoadRequestFailed(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies app and description fields of the loaded ad into AdInfoHandler; a missing ad or a
     * failed fetchAdData or cast leaves AdInfoHandler untouched.
     */
    public void bindAdInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdInfo adInfo = null;
        try {
            adInfo = (AdInfo) fetchAdData();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
                Logger.error(null, DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
            } catch (Throwable th2) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548149L) {
                    System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                }
                throw th2;
            }
        }
        if (adInfo != null) {
            AdInfo.AdBaseInfo adBaseInfo = adInfo.adBaseInfo;
            if (adBaseInfo != null) {
                // App ads with a non-empty appName set name, corporation and package; otherwise
                // only productName is used as the name and corporation and package are left as
                // they were.
                if (!TextUtils.isEmpty(adBaseInfo.appName)) {
                    AdInfoHandler.setAppName(adInfo.adBaseInfo.appName);
                    AdInfoHandler.setCorporationName(adInfo.adBaseInfo.corporationName);
                    AdInfoHandler.setPackageName(adInfo.adBaseInfo.appPackageName);
                } else {
                    AdInfoHandler.setAppName(adInfo.adBaseInfo.productName);
                }
                // The description is set whenever adBaseInfo exists, on both branches above.
                AdInfoHandler.setDescription(adInfo.adBaseInfo.adDescription);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Server bidding asks the remote bidding client for a price first; otherwise the base
        // class's dispatchLoad handles loading directly.
        if (isServerBidding()) {
            String token = getBidRequestToken2();
            // A null or empty token, including the case where the load manager is missing, ends
            // the attempt with code 504 before any network call.
            if (TextUtils.isEmpty(token)) {
                submitAsync(String.valueOf(504), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548149L) {
                    System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // A null item sends a null IP to the bidding client rather than failing.
            KsS2SBiddingClient.getInstance().requestBidding(token, adId, item != null ? item.getIp() : null, new BidCallback() {
                @Override
                public void onError(String msg) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // Transport-level failures from the bidding client are reported with code 510
                    // and the client's message.
                    KsBiddingAd.reportBidError(KsBiddingAd.this, String.valueOf(510), msg);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548148L) {
                        System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The cast assumes the client always delivers a KuaiShouS2SBiddingBean.Resp on
                    // success; any other type would throw ClassCastException inside the callback.
                    handleResponse((KuaiShouS2SBiddingBean.Resp) data);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548148L) {
                        System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                    }
                }

                private void handleResponse(KuaiShouS2SBiddingBean.Resp resp) {
                    long currentTimeMillis = System.currentTimeMillis();
                    KuaiShouS2SBiddingBean.KsOriginResponse ksOriginResponse = resp.getKsOriginResponse();
                    String resultCode = String.valueOf(ksOriginResponse.getResult());
                    String errorMsg = ksOriginResponse.getErrorMsg();
                    List<KuaiShouS2SBiddingBean.AdBids> adBidsList = ksOriginResponse.getAdBidsList();
                    // Only a result of 1 with at least one bid counts as a win, and only the first
                    // bid is used; any other result falls through to the error report with the
                    // response's own code and message.
                    if (ksOriginResponse.getResult() == 1 && !adBidsList.isEmpty()) {
                        KuaiShouS2SBiddingBean.AdBids bid = adBidsList.get(0);
                        if (!TextUtils.isEmpty(String.valueOf(bid.getBidEcpm()))) {
                            String winNoticeUrl = bid.getWinNoticeUrl();
                            long bidPrice = bid.getEcpm();
                            if (!TextUtils.isEmpty(winNoticeUrl)) {
                                // Fills the price placeholder in the win notice URL with the bid's
                                // ecpm, e.g. an ecpm of 1234 puts "1234" into the URL.
                                winNoticeUrl = winNoticeUrl.replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), String.valueOf(bidPrice));
                            }
                            try {
                                String winUrl = winNoticeUrl;
                                // Rebuilds the origin response with the first bid's bidEcpm set to
                                // ecpm and its rewritten win URL, so the JSON stored for the SDK
                                // matches the price being reported.
                                KsBiddingAd.this.bidResponse = JsonFormat.printToString(
                                        ksOriginResponse.toBuilder()
                                                .setAdBids(0,
                                                        ksOriginResponse.getAdBids(0)
                                                                .toBuilder()
                                                                .setBidEcpm(bidPrice)
                                                                .setWinNoticeUrl(winUrl)
                                                                .build()
                                                )
                                                .build()
                                );
                                // ecpm is divided by 100.0 for the price, e.g. 1234 becomes 12.34.
                                Double price = bid.getEcpm() / 100.0;
                                KsBiddingAd.reportBidWin(KsBiddingAd.this, KsBiddingAd.this.bidResponse, price, winUrl, bid.getLossNoticeUrl());
                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                if (elapsed > 1702374548148L) {
                                    System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                                }
                                // Returning here skips the error report below, so a successful bid
                                // never also counts as a failure.
                                return;
                            } catch (Exception exception) {
                                // A failure to build or print the JSON, or to report the win,
                                // turns the win into error code 512 with a fixed message.
                                resultCode = String.valueOf(512);
                                errorMsg = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                            }
                        }
                    }
                    if (TextUtils.isEmpty(resultCode)) {
                        resultCode = String.valueOf(512);
                    }
                    // A response without an error message gets a fixed default so the failure
                    // report always carries text.
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                    }
                    // Every non-winning path ends here: a result other than 1, an empty bid list,
                    // or a conversion failure.
                    KsBiddingAd.reportBidError(KsBiddingAd.this, resultCode, errorMsg);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548148L) {
                        System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            dispatchLoad();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyLowerLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is sent when the loader has no extraTag template.
        if (extraTag != null) {
            AdLoader loader = this.lowerLoader;
            // A null lowerLoader gives an empty source name, which is then compared like any other
            // name.
            String loaderName = loader != null ? loader.getSource().getSourceType() : "";
            int lowerKind;
            // lowerKind is 1 only for one specific source name and 2 for all others, including the
            // empty name.
            if (loaderName.equals(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}))) {
                lowerKind = 1;
            } else {
                lowerKind = 2;
            }
            String lowerId = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
            if (lowerKind == 2) {
                // 按下层加载器来源映射 ID
                int index = -1;
                // Maps the lower loader's source type to one of three IDs by hashCode first and
                // then equals, so a name that only shares a hash still falls to the default ID.
                int hashCode = loaderName.hashCode();
                if (hashCode != 67034) {
                    if (hashCode != 70423) {
                        if (hashCode == 93498907 && loaderName.equals(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}))) {
                            index = 2;
                        }
                    } else if (loaderName.equals(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                } else if (loaderName.equals(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}))) {
                    index = 0;
                }
                if (index == 0) {
                    lowerId = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                } else if (index == 1) {
                    lowerId = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                } else if (index == 2) {
                    lowerId = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                } else {
                    lowerId = DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{});
                }
            }
            // Fills three placeholders in extraTag: the lower loader's price in cents, the kind (1
            // or 2) and the mapped ID.
            String url = extraTag
                    .replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), String.valueOf(lowerPriceCents))
                    .replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), String.valueOf(lowerKind))
                    .replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), lowerId);
            Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}) + extraTag);
            Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}) + url);
            // 上报URL
            ApiRequest apply = AdRequest.create(AppBootstrap2.getApplication())
                    .setUrl(url)
                    .setSuccessListener(response -> reportLoadedUrl(response))
                    .setErrorListener(volleyError -> {
                        onLoadRequestFailed(volleyError);
                    })
                    .build();
            // Fire-and-forget: the request's outcome is only logged and the result of this method
            // does not wait on it.
            apply.execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void notifyHigherLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nothing is sent when the loader has no sessionTag template.
        if (sessionTag != null) {
            Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}) + Math.round(getEcpm() * 100));
            // getEcpm is turned into cents with Math.round, e.g. an ecpm of 12.34 gives 1234, and
            // priceCents fills the second placeholder.
            String url = sessionTag
                    .replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), String.valueOf(Math.round(getEcpm() * 100)))
                    .replace(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), String.valueOf(priceCents));
            Logger.debug(logTag + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}) + url);
            // 上报URL
            ApiRequest apply = AdRequest.create(AppBootstrap2.getApplication())
                    .setUrl(url)
                    .setSuccessListener(response -> reportShownUrl(response))
                    .setErrorListener(volleyError -> {
                        onShowRequestFailed(volleyError);
                    })
                    .build();
            // As with the lower-loader notice, success and failure only reach the logging
            // listeners.
            apply.execute();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Source type is resolved by AdSourceResolver from this loader rather than fixed in this
        // class.
        return AdSourceResolver.resolveSourceType(this);
    }

    public KsScene.Builder buildScene() {
        long currentTimeMillis = System.currentTimeMillis();
        // adId must be a numeric string; Long.parseLong throws on anything else, including null.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(adId));
        Map<String, String> extraData = new HashMap<>();
        extraData.put(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), getUserId());
        // The second extra is the viewModel extras' toString form, or null when the viewModel or
        // its extras are missing.
        extraData.put(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}), viewModel != null && viewModel.getExtras() != null ? viewModel.getExtras().toString() : null);
        builder.rewardCallbackExtraData(extraData);
        // Non-bidding loads and failed bids leave bidResponse null or empty, so the scene is built
        // without a bid response.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponse(bidResponse);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean s2sBidding = isServerBidding();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
        return s2sBidding;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads one key from the map and stores its string form through AdInfoHandler; a null map or a
     * null value is a no-op.
     */
    public void applyExtras(Map<String, Object> map) {
        long currentTimeMillis = System.currentTimeMillis();
        if (map != null) {
            Object value = map.get(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
            if (value != null) {
                AdInfoHandler.setExtra(value.toString());
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the runnable on the caller's thread only when the SDK load manager exists; otherwise it
     * starts the next loader and records a failure, without the destroyed check or lower-loader
     * notice that loadBidAd performs.
     */
    public void runWhenSdkReady(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        if (KsAdSDK.getLoadManager() == null) {
            loadNext();
            reportLoadFailure(DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        } else {
            runnable.run();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548149L) {
            System.out.println(elapsed + DecryptDispatcher1.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
