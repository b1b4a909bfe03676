package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.syvetor.basis.net.CommonServerError;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class NetQueueTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            boolean ok = !path.equals("/down");
            // "/reply": the server's envelope with business code 5 (the hidden keys decode to "")
            byte[] body = (path.equals("/reply") ? "{\"\":{\"\":5}}" : ok ? "hello" : "down").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void waitFor(AtomicReference<?>... refs) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean done = false;
            for (AtomicReference<?> r : refs) {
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
        RequestQueues.getSharedQueue(context).add(new StringResponseRequest(base + "/ok", body::set, error::set));
        waitFor(body, error);
        assertEquals("hello", body.get());
        assertNotNull(CacheRegistry.getEntry(base + "/ok"));

        RequestQueues.getSharedQueue(context).add(new StringResponseRequest(base + "/down", body::set, error::set));
        waitFor(error);
        assertTrue(error.get() instanceof ServerError);
        assertNotNull(CacheRegistry.getEntry(base + "/down"));

        // the error toast tells a server fault apart from other network faults
        assertTrue(NetworkErrorToaster.handleError(context, error.get()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(com.yao.guang.base.R.string.yg_sdk_network_error_server_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void okHttpJsonPostTurnsTheServerCodeIntoAnError() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> error = new AtomicReference<>();
        ServerApiClient.postJson(false, base + "/reply", new JSONObject().put("q", 1), response -> done.countDown(), e -> {
            error.set(e);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(error.get() instanceof CommonServerError);
        assertEquals(5, ((CommonServerError) error.get()).getErrorCode());
    }
}
