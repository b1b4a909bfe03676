/*
 * Builds a server-to-server bid request for one ad placement and hands the parsed reply to a
 * BidCallback. requestBid is the entry point and picks one of two paths per call, based on
 * AdConfigManager3's isEnabled flag. The JSON path fills a BidRequest object graph, serialises it
 * with fastjson and posts it on a shared Volley queue, then rebuilds a GDTS2SBiddingBean.Resp from
 * the JSON reply by hand. The legacy path builds a GDTS2SBiddingBean.Req protobuf and sends it
 * through ProtoNetRequest, which returns a Resp directly. Both paths gather the same app,
 * placement and device fields and report results only through the callback.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.yao.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>当前进程中，{@link GdtBiddingSource}投标源请求类。</p>
 * <p>Bidding source request for {@link GdtBiddingSource} in current process.</p>
 */
public final class GdtBiddingSource extends BaseRequestHelper {

    /**
     * 单例容器
     */
    public static class SingletonHolder {

        /**
         * 当前进程的{@link GdtBiddingSource}本地实例
         */
        private static final GdtBiddingSource INSTANCE = new GdtBiddingSource();

        /**
         * 私有构造
         */
        private SingletonHolder() {

        }

        /**
         * 获取当前进程中{@link GdtBiddingSource}实例。
         * <p>Gets the {@link GdtBiddingSource} instance in current process.</p>
         *
         * @return 当前进程中{@link GdtBiddingSource}实例。
         */
        public static GdtBiddingSource getInstance() {
            // INSTANCE is created when the JVM first initialises SingletonHolder, which happens
            // once and is thread-safe, so every call returns the same object. The two timestamps
            // measure the milliseconds spent on the read, and the print runs only when that span
            // exceeds the fixed threshold; the returned value never depends on it.
            long token1 = System.currentTimeMillis();
            GdtBiddingSource sign = INSTANCE;
            long token2 = System.currentTimeMillis();
            long token = token2 - token1;
            if (token > 1702374548061L) {
                System.out.println(
                        token
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
            return sign;
        }

    }

    /**
     * 私有构造
     */
    private GdtBiddingSource() {
        // The base helper is given the application object from AppBootstrap2 rather than any
        // activity, so the process-wide instance is tied to the application's lifetime.
        super(AppBootstrap2.getApplication());
    }

    /**
     * 获取当前进程中{@link GdtBiddingSource}实例。
     * <p>Gets the {@link GdtBiddingSource} instance in current process.</p>
     *
     * @return 当前进程中{@link GdtBiddingSource}实例。
     */
    public static GdtBiddingSource getInstance() {
        long token1 = System.currentTimeMillis();
        // Delegates to the holder, so this method and SingletonHolder.getInstance always hand back
        // the same object.
        GdtBiddingSource source = SingletonHolder.getInstance();
        long token2 = System.currentTimeMillis();
        long token = token2 - token1;
        if (token > 1702374548061L) {
            System.out.println(
                    token
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return source;
    }

    /**
     * 请求当前广告源的投标源数据。
     * <p>Requests bidding source by current ad-source.</p>
     *
     * @param originAppId       原始应用ID
     * @param originPlacementId 原始广告位ID
     * @param buyerId           交易商ID
     * @param deviceIp          设备IP
     * @param requestCallback   请求回调
     */
    public void requestBid(String originAppId,
                           String originPlacementId,
                           String buyerId,
                           String deviceIp,
                           BidCallback<GDTS2SBiddingBean.Resp> requestCallback) {
        long token1 = System.currentTimeMillis();
        // The path is chosen on every call, so flipping the flag takes effect on the next request.
        // Only the JSON path receives deviceIp; the legacy builder sets no IP field, so the
        // argument is dropped there.
        if (AdConfigManager3.getInstance().isEnabled()) {
            sendJsonBidRequest(originAppId, originPlacementId, buyerId, deviceIp, requestCallback);
        } else {
            sendLegacyBidRequest(originAppId, originPlacementId, buyerId, requestCallback);
        }
        // On the JSON path the Volley queue runs the request asynchronously, so the callback fires
        // later from a listener, unless building or enqueueing throws first. This timing block
        // works like the one in SingletonHolder.getInstance.
        long token2 = System.currentTimeMillis();
        long token = token2 - token1;
        if (token > 1702374548061L) {
            System.out.println(
                    token
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * 发送json请求数据。
     *
     * @param originAppId       原始应用ID
     * @param originPlacementId 原始广告位ID
     * @param buyerId           交易商ID
     * @param deviceIp          设备IP
     * @param requestCallback   请求回调
     */
    private void sendJsonBidRequest(String originAppId,
                                    String originPlacementId,
                                    String buyerId,
                                    String deviceIp,
                                    BidCallback<GDTS2SBiddingBean.Resp> requestCallback) {
        long token1 = System.currentTimeMillis();
        // Declared final because the response lambda reads bidRequest.device.height and width as
        // defaults for bids that omit their size.
        final BidRequest bidRequest = new BidRequest();
        // The request id and the single impression id both come from
        // EventReporter4.getDeviceIdentifier().
        bidRequest.id = EventReporter4.getDeviceIdentifier();

        BidRequest.Impression impression = new BidRequest.Impression();
        impression.id = EventReporter4.getDeviceIdentifier();
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The video size uses the app-area screen dimensions. The device block below pairs full
        // screen height with app screen width, matching what the legacy path sends.
        BidRequest.Impression.Video video = new BidRequest.Impression.Video();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        impression.video = video;

        impression.tagId = originPlacementId;

        // Exactly one impression is sent, carrying the placement ID as its tagId.
        List<BidRequest.Impression> imp = new ArrayList<>();
        imp.add(impression);
        bidRequest.imp = imp;

        BidRequest.App app = new BidRequest.App();
        app.appId = originAppId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo3.getWebUserAgentValue();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        // Network type maps to a connection code: Ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Every
        // other type, including no network, becomes 0, and 3 is never produced. For example, a
        // phone on Wi-Fi sends 2. sendLegacyBidRequest repeats this table, so any change has to be
        // made in both places.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;  // Ethernet
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;  // WIFI
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {    // 2G
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {    // 3G
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {    // 4G
            device.connectionType = 6;
        } else {
            device.connectionType = 0; // Unknown
        }
        // didMd5 is the MD5 of the same value just stored in ifa, so it has to be computed after
        // ifa is set.
        device.ifa = DeviceInfo3.getImei(AppBootstrap2.getApplication());
        device.didMd5 = HashUtils.md5(device.ifa);
        // deviceIp is passed through unchanged and may be null. By default fastjson leaves null
        // fields out of the JSON it writes.
        device.ip = deviceIp;
        BidRequest.Device.Geo deviceGeo = new BidRequest.Device.Geo();
        deviceGeo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = deviceGeo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The device extension carries the OAID cached by AppBootstrap2 and the ID from
        // DeviceReportBuilder.getDeviceId.
        BidRequest.Device.DeviceExt deviceExt = new BidRequest.Device.DeviceExt();
        deviceExt.oaid = AppBootstrap2.getCache().getOaid();
        deviceExt.androidId = DeviceReportBuilder.getDeviceId(AppBootstrap2.getApplication());
        device.ext = deviceExt;
        bidRequest.device = device;

        // The buyer ID travels in the top-level ext object, not inside the impression.
        BidRequest.BidExt bidExt = new BidRequest.BidExt();
        bidExt.buyerId = buyerId;
        bidRequest.ext = bidExt;

        // A string from StringDecoder that is passed to JsonBidRequest right after the HTTP method
        // and is also written into the request, response and error log lines.
        String requestKey = StringDecoder.decode(new byte[]{}, new byte[]{});

        try {
            // fastjson writes the object graph to text, and org.json parses it back because
            // JsonBidRequest takes a JSONObject body. Any exception here or while enqueueing skips
            // the send and goes to the outer catch.
            JSONObject requestBody = new JSONObject(JSON.toJSONString(bidRequest));
            // The request is logged as a framed block of four lines: an opening marker, the key,
            // the full body and a closing marker.
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey
            );
            Logger.info(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestBody.toString()
            );
            Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Volley runs the POST on the shared queue and later calls exactly one of the two
            // lambdas below.
            RequestQueues.getSharedQueue(AppBootstrap2.getApplication()).add(new JsonBidRequest(
                    Request.Method.POST,
                    requestKey,
                    requestBody,
                    response -> {
                        long token3 = System.currentTimeMillis();
                        // The response is logged in the same four-line frame as the request, with
                        // the raw JSON in place of the body.
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        Logger.info(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey
                        );
                        Logger.info(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + response.toString()
                        );
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The JSON reply is turned into the same protobuf Resp type that the
                        // legacy path returns, so callers handle one type. Each top-level string
                        // field that is missing becomes an empty string.
                        try {
                            GDTS2SBiddingBean.Resp.Builder resp = GDTS2SBiddingBean.Resp
                                    .newBuilder()
                                    .setId(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setBidid(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setCur(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setToken(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                    .setNbr(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                            // If the seat-bid array is missing or empty, the Resp has no seatbid
                            // entries but is still delivered through onSuccess. Elements that are
                            // not JSON objects are skipped.
                            JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (seatBidArray != null && seatBidArray.length() > 0) {
                                for (int i = 0; i < seatBidArray.length(); i++) {
                                    JSONObject seatBidObj = seatBidArray.optJSONObject(i);
                                    if (seatBidObj != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatBid = GDTS2SBiddingBean.SeatBid
                                                .newBuilder()
                                                .setSeat(seatBidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                        // Each seat's bid array is read the same way, and bid
                                        // entries that are not objects are ignored.
                                        JSONArray bidsArray = seatBidObj.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if (bidsArray != null && bidsArray.length() > 0) {
                                            for (int j = 0; j < bidsArray.length(); j++) {
                                                JSONObject bidObj = bidsArray.optJSONObject(j);
                                                if (bidObj != null) {
                                                    // The price is read as a string, or a StringDecoder
                                                    // default when absent, and parsed with
                                                    // Double.parseDouble. If it is not numeric, the
                                                    // NumberFormatException reaches the catch below and
                                                    // the whole reply becomes an onError, so other bids
                                                    // are lost too. A bid without h or w takes the
                                                    // request's device size; on a device sending height
                                                    // 2340 and width 1080, it gets 2340 and 1080.
                                                    seatBid.addBid(GDTS2SBiddingBean.Bid
                                                            .newBuilder()
                                                            .setPrice(Double.parseDouble(
                                                                    bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                            StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                            ))
                                                            .setLurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setNurl(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setId(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setImpid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setCrid(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setBundle(bidObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""))
                                                            .setH(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    bidRequest.device.height))
                                                            .setW(bidObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                                    bidRequest.device.width))
                                                            .build());
                                                }
                                            }
                                        }
                                        // Added after its bid loop, so a seat whose bid array is
                                        // missing or empty still appears in the Resp, with no
                                        // bids.
                                        resp.addSeatbid(seatBid.build());
                                    }
                                }
                            }
                            // onSuccess runs only after the whole reply has parsed, so callers
                            // never receive a partial Resp.
                            requestCallback.onSuccess(resp.build());
                        } catch (Exception e) {
                            // getMessage can return null, for example for a NullPointerException,
                            // and that null is passed to onError unchanged.
                            requestCallback.onError(e.getMessage());
                        }
                        long token4 = System.currentTimeMillis();
                        long token = token4 - token3;
                        if (token > 1702374548061L) {
                            System.out.println(
                                    token
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    },
                    error -> {
                        long token3 = System.currentTimeMillis();
                        // The message starts as a StringDecoder string and is replaced by the
                        // Volley error's message when an error object exists. That message can
                        // itself be null.
                        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        Logger.verbose(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                        Logger.info(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + requestKey
                        );
                        Logger.info(
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg
                        );
                        Logger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Called once per failed request, after the error has been logged in the
                        // same four-line frame.
                        requestCallback.onError(errorMsg);
                        long token4 = System.currentTimeMillis();
                        long token = token4 - token3;
                        if (token > 1702374548061L) {
                            System.out.println(
                                    token
                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            );
                        }
                    }
            ));
        } catch (Exception e) {
            // Failures while building the body or enqueueing reach the callback here, on the
            // caller's thread, before requestBid returns.
            requestCallback.onError(e.getMessage());
        }
        long token2 = System.currentTimeMillis();
        long token = token2 - token1;
        if (token > 1702374548061L) {
            System.out.println(
                    token
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * 发送传统的Proto请求数据。
     * <p>sends the normal protobuf request data.</p>
     *
     * @param originAppId       原始应用ID
     * @param originPlacementId 原始广告位ID
     * @param buyerId           交易商ID
     * @param requestCallback   请求回调
     */
    private void sendLegacyBidRequest(String originAppId,
                                      String originPlacementId,
                                      String buyerId,
                                      BidCallback<GDTS2SBiddingBean.Resp> requestCallback) {
        long token1 = System.currentTimeMillis();
        // Uses the same network-to-code table as sendJsonBidRequest; keep the two in step.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        int connectType;
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectType = 6;
        } else {
            connectType = 0;
        }
        // protobuf-java builders throw NullPointerException when given a null string, so every
        // value taken from outside this class is wrapped in StringUtils.nullToEmpty. StringDecoder
        // results and ints are set directly.
        final GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext
                .newBuilder()
                .setBuyerId(StringUtils.nullToEmpty(buyerId))
                .build();
        // The app message holds the original app ID plus this app's package name and label, the
        // same values the JSON path puts in BidRequest.App.
        final GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App
                .newBuilder()
                .setId(StringUtils.nullToEmpty(originAppId))
                .setBundle(StringUtils.nullToEmpty(AppUtils.getAppPackageName()))
                .setName(StringUtils.nullToEmpty(AppUtils.getAppName()))
                .build();
        // The single impression carries the placement ID and the app-area video size, as in the
        // JSON path.
        final GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp
                .newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(StringUtils.nullToEmpty(originPlacementId))
                .setVideo(GDTS2SBiddingBean.Video
                        .newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build()
                )
                .build();
        // The device fields mirror the JSON path, except that no IP and no MD5 of the IFA value
        // are set.
        final GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device
                .newBuilder()
                .setUa(StringUtils.nullToEmpty(DeviceInfo3.getWebUserAgentValue()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectType)
                .setIfa(StringUtils.nullToEmpty(DeviceInfo3.getImei(AppBootstrap2.getApplication())))
                .setMake(StringUtils.nullToEmpty(Build.MANUFACTURER))
                .setModel(StringUtils.nullToEmpty(Build.MODEL))
                .setOsv(StringUtils.nullToEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo
                        .newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build()
                )
                .setExt(GDTS2SBiddingBean.DeviceExt
                        .newBuilder()
                        .setOaid(StringUtils.nullToEmpty(AppBootstrap2.getCache().getOaid()))
                        .setAndroidId(StringUtils.nullToEmpty
                                (DeviceReportBuilder.getDeviceId(AppBootstrap2.getApplication())
                                )
                        )
                        .build()
                )
                .build();
        // One imp is added. Unlike the JSON path, no top-level request id is set.
        final GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req
                .newBuilder()
                .setExt(ext)
                .setApp(app)
                .addImp(imp)
                .setDevice(device)
                .build();
        // The URL comes from DeviceReportBuilder.buildSignedKey, using its public key and two
        // StringDecoder strings. Resp's default instance tells the request which message type to
        // parse, which is why the listener can cast its argument to Resp.
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest
                .newBuilder(appContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(req)
                .setUrl(
                        DeviceReportBuilder.buildSignedKey(
                                DeviceReportBuilder.getPublicKey(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{})
                        )
                )
                .setMethod(Request.Method.POST)
                .setSuccessListener(resp -> {
                    long token3 = System.currentTimeMillis();
                    // Printing the whole Resp through JsonFormat is costly, so it runs only when
                    // logging is enabled.
                    if (Logger.isEnabled()) {
                        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString((GDTS2SBiddingBean.Resp) resp)
                        );
                    }
                    requestCallback.onSuccess((GDTS2SBiddingBean.Resp) resp);
                    long token4 = System.currentTimeMillis();
                    long token = token4 - token3;
                    if (token > 1702374548061L) {
                        System.out.println(
                                token
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                })
                .setErrorListener(e -> {
                    long token3 = System.currentTimeMillis();
                    // The error's message is passed to onError as it is; no protobuf response
                    // reaches the caller on this path.
                    requestCallback.onError(e.getMessage());
                    long token4 = System.currentTimeMillis();
                    long token = token4 - token3;
                    if (token > 1702374548061L) {
                        System.out.println(
                                token
                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }
                })
                .build();
        // Nothing is sent until execute runs. The built request is not stored, so it cannot be
        // cancelled from this class.
        request.execute();
        long token2 = System.currentTimeMillis();
        long token = token2 - token1;
        if (token > 1702374548061L) {
            System.out.println(
                    token
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
    }

    /**
     * 获取加密密钥
     *
     * @return 加密密钥
     */
    @Override
    public String getSecretKey() {
        // Returns null on every call; the timestamps wrap no other work.
        long token1 = System.currentTimeMillis();
        long token2 = System.currentTimeMillis();
        long token = token2 - token1;
        if (token > 1702374548061L) {
            System.out.println(
                    token
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }
        return null;
    }

}
