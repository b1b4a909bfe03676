/*
 * Runs the shared request queue and the app's request wrappers against a local HTTP server that is
 * started before each test on a free loopback port. A single handler routes by path: "/pb" records
 * the posted body and answers a protobuf envelope, "/auth" counts hits and answers 401, "/down"
 * answers 500, "/reply" answers a JSON envelope, and any other path answers 200 "hello". The tests
 * queue requests and then drive the Robolectric main looper through waitFor until a success or
 * error callback stores a value. They then check the callbacks, cache entries, toasts and the
 * server-side counters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.syvetor.basis.net.CommonServerError;
import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.yao.guang.adsource.kuaishousource.bidding.pb.KuaiShouS2SBiddingBean;
import com.yao.guang.base.net.YGServerError;
import com.yao.guang.base.net.proto.bean.NetProtobuf;

import org.json.JSONObject;

/**
 * Robolectric supplies the Application, the main-looper shadow and the toast capture that the
 * tests read.
 */
@RunWith(RobolectricTestRunner.class)
public class NetQueueTest {
    /**
     * Created anew in startServer and stopped in stopServer, so each test gets its own server and
     * port.
     */
    private HttpServer server;
    private String base;
    /**
     * Set on the server's handler thread and read on the test thread, which is why it is an
     * AtomicReference.
     */
    private final AtomicReference<byte[]> received = new AtomicReference<>();
    /**
     * Counts requests to "/auth", so a test can tell how many attempts a retry policy made.
     */
    private final AtomicInteger authHits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context catches every path that no longer context claims, such as the slow path
        // one test adds later.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/pb")) {
                received.set(exchange.getRequestBody().readAllBytes());
                // Envelope code 0, with the data field holding a serialized Resp whose request id
                // "r1" is what the protobuf test expects back.
                byte[] reply = NetProtobuf.Response.newBuilder().setCode(0)
                        .setData(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("r1").build().toByteString()).build().toByteArray();
                // The declared length must equal reply.length, and close() then ends the exchange.
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
                return;
            }
            if (path.equals("/auth")) {
                authHits.incrementAndGet();
                // The length 2 matches the two UTF-8 bytes of "no".
                exchange.sendResponseHeaders(401, 2);
                exchange.getResponseBody().write("no".getBytes(StandardCharsets.UTF_8));
                exchange.close();
                return;
            }
            // Only "/down" makes ok false, which selects status 500 and the body "down"; "/ok",
            // for example, gets 200 and "hello".
            boolean ok = !path.equals("/down");
            // "/reply": the server's envelope with business code 5 (the hidden keys decode to "")
            byte[] body = (path.equals("/reply") ? "{\"\":{\"\":5}}" : ok ? "hello" : "down").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            // Closing the body stream in try-with-resources ends the exchange for these paths.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // getAddress reports the bound address, so this is the port the OS actually chose.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), and idles the main looper each round
     * so callbacks posted to it can run. It returns silently on timeout and leaves the assertions
     * to fail.
     */
    private static void waitFor(AtomicReference<?>... refs) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = false;
            for (AtomicReference<?> r : refs) {
                // OR-ing means any single non-null reference ends the wait; waitFor(body, error),
                // for example, stops on either success or failure.
                done |= r.get() != null;
            }
            if (done) {
                return;
            }
            Thread.sleep(10);
        }
    }

    @Test
    public void sharedQueueSendsOverOkHttpAndTimesEachCall() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<String> body = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // The queue delivers the reply through the main looper, which waitFor idles.
        RequestQueues.getSharedQueue(context).add(new StringResponseRequest(base + "/ok", body::set, error::set));
        waitFor(body, error);
        assertEquals("hello", body.get());
        // After the request, the cache registry holds an entry under the request's URL.
        assertNotNull(CacheRegistry.getEntry(base + "/ok"));

        // a POST with no body is still sent
        body.set(null);
        // Method 1 is Volley's POST; this path has no special route, so it too gets "hello".
        RequestQueues.getSharedQueue(context).add(new StringResponseRequest(1, base + "/f40b-post", body::set, error::set));
        waitFor(body, error);
        assertEquals("hello", body.get());

        // Only error is waited on, because body still holds the earlier "hello".
        RequestQueues.getSharedQueue(context).add(new StringResponseRequest(base + "/down", body::set, error::set));
        waitFor(error);
        assertTrue(error.get() instanceof ServerError);
        // A cache entry is recorded for the failed URL as well.
        assertNotNull(CacheRegistry.getEntry(base + "/down"));

        // the error toast tells a server fault apart from other network faults
        assertTrue(NetworkErrorToaster.handleError(context, error.get()));
        // The toast is posted to the main looper, so it has to be idled before the text can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(com.yao.guang.base.R.string.yg_sdk_network_error_server_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okHttpJsonPostTurnsTheServerCodeIntoAnError() throws Exception {
        // Either callback counts the latch down; unlike waitFor, this waits on the test thread
        // without idling the main looper.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ServerApiClient.postJson(false, base + "/reply", new JSONObject().put("q", 1), response -> done.countDown(), e -> {
            error.set(e);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(error.get() instanceof CommonServerError);
        // The business code 5 from the "/reply" body comes back as the error's code.
        assertEquals(5, ((CommonServerError) error.get()).getErrorCode());
    }

    @Test
    public void signedPostComesBackToTheCallerAndTheEnvelopeDecidesSuccess() throws Exception {
        AtomicReference<JSONObject> data = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // a report as the request helpers send it: signed and encrypted, over the shared queue
        new ReportRequest(RuntimeEnvironment.getApplication()).getHttpClient().setUrl(base + "/reply").setBody(new JSONObject().put("q", 1))
                .setSuccessListener(data::set).setErrorListener(error::set).setMethod(1).build().sendEncrypted();
        // Either callback ends the wait; the test expects the error callback for the "/reply"
        // envelope.
        waitFor(data, error);
        assertNotNull(error.get());

        // the reply envelope: the success code hands on the data, any other code becomes a YGServerError
        JsonRequest2 request = new JsonRequest2(1, base, new JSONObject(), "{}", data::set, error::set);
        request.parseResponse(new JSONObject("{\"\":{\"a\":1}}"));
        assertEquals(1, data.get().optInt("a"));
        // Here the envelope holds the value 7 in place of a data object, and 7 becomes the
        // YGServerError's code.
        request.parseResponse(new JSONObject("{\"\":7}"));
        assertEquals(7, ((YGServerError) error.get()).getErrorCode());
    }

    @Test
    public void releasingAHelperCancelsOnlyItsOwnRequestsOnTheSharedQueue() throws Exception {
        // Holds the slow handler so both requests are still in flight when release runs; it is
        // counted down at the end, and otherwise the handler gives up after 5 seconds.
        CountDownLatch hold = new CountDownLatch(1);
        // HttpServer routes by longest matching prefix, so this context takes the path away from
        // "/".
        server.createContext("/f42a-slow", exchange -> {
            try {
                hold.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // A length of -1 means the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        Context context = RuntimeEnvironment.getApplication();
        ReportRequest released = new ReportRequest(context);
        ReportRequest other = new ReportRequest(context);
        // buildRequest creates the Volley request without sending it, so the test can queue it
        // itself and keep a reference to it.
        Request<?> own = released.getHttpClient().setUrl(base + "/f42a-slow").build().buildRequest("{}", new JSONObject());
        Request<?> others = other.getHttpClient().setUrl(base + "/f42a-slow").build().buildRequest("{}", new JSONObject());
        RequestQueues.getSharedQueue(context).add(own);
        RequestQueues.getSharedQueue(context).add(others);
        // The test expects only the requests built through this helper to be canceled.
        released.release();
        assertTrue(own.isCanceled());
        assertFalse(others.isCanceled());
        // Frees the blocked handler thread so the server can stop promptly.
        hold.countDown();
    }

    @Test
    public void aRefusedRequestIsRetriedOnceByTheDefaultPolicyThenToastedAsANetworkError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> data = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        // as the strategy and config requesters build it: no policy set, so the request's default one
        // (execute() puts the signed body under a hidden header name, which OkHttp refuses, so the call is queued as built)
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest.newBuilder(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.getDefaultInstance()).setUrl(base + "/auth").setMethod(1)
                .setSuccessListener(data::set).setErrorListener(error::set).build();
        RequestQueues.getSharedQueue(context).add(request.createRequest("", new JSONObject()));
        waitFor(data, error);
        assertTrue(error.get() instanceof AuthFailureError);
        // Two hits: the first attempt plus one retry by the request's default policy, and both are
        // answered 401.
        assertEquals(2, authHits.get());

        // Unlike the 500 case, this error gets the generic network-error text.
        assertTrue(NetworkErrorToaster.handleError(context, error.get()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(com.yao.guang.base.R.string.yg_sdk_net_work_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void protobufRequestUnwrapsItsEnvelope() throws Exception {
        AtomicReference<Object> data = new AtomicReference<>();
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ProtoNetRequest request = (ProtoNetRequest) ProtoNetRequest.newBuilder(RuntimeEnvironment.getApplication(), KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestMessage(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken("t").build())
                .setUrl(base + "/pb").setMethod(1).setSuccessListener(data::set).setErrorListener(error::set).build();
        // The cast to the inner type gives access to handleResponseBytes for the direct checks
        // below.
        ProtoNetRequest.ProtoByteRequest call = (ProtoNetRequest.ProtoByteRequest) request.createRequest("", new JSONObject());
        RequestQueues.getSharedQueue(RuntimeEnvironment.getApplication()).add(call);
        waitFor(data, error);
        assertEquals("r1", ((KuaiShouS2SBiddingBean.Resp) data.get()).getRequestId());
        // The server stored the raw posted body, and it parses as the Req that carries the token
        // "t".
        assertEquals("t", KuaiShouS2SBiddingBean.Req.parseFrom(received.get()).getSdkToken());

        // Fed in directly, an envelope with the non-zero code 9 becomes a YGServerError with that
        // code.
        call.handleResponseBytes(NetProtobuf.Response.newBuilder().setCode(9).setMsg("m").build().toByteArray());
        assertEquals(9, ((YGServerError) error.get()).getErrorCode());
        // Bytes that the envelope parser rejects end in a ParseError.
        call.handleResponseBytes(new byte[]{1, 2, 3});
        assertTrue(error.get() instanceof ParseError);
    }

    @Test
    public void refreshCooldownRunsFromTheLastSuccessfulRefresh() throws Exception {
        // the SDK keeps the Application the first start gave it; each test has its own
        AppBootstrap2.init(RuntimeEnvironment.getApplication(), AppBootstrap2.getAppConfig());
        TimedAdServiceProxy service = new TimedAdServiceProxy();
        AtomicReference<Boolean> ok = new AtomicReference<>();
        // With no refresh time stored, the callback reports failure and the cache time reads 0.
        service.cacheAd("x", (success, code, msg, json) -> ok.set(success));
        waitFor(ok);
        assertEquals(false, ok.get());
        assertEquals(0, service.getCacheTime());

        // the time a successful refresh stores (the hidden store and key names decode to "")
        MmkvHelper2.openStore("").encode("", SystemClock.elapsedRealtime());
        // In Robolectric, SystemClock moves with the looper clock, so idleFor advances
        // elapsedRealtime past the stored time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 s the value is 50; after a further 51 s (61 s in all) it is 0. These figures
        // fit a 60-second window measured from the stored time (60 − 10 = 50).
        assertEquals(50, service.getCacheTime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals(0, service.getCacheTime());
    }
}
