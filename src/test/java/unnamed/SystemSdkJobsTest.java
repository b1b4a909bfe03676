/*
 * Robolectric tests of SDK jobs that need the bootstrap and module registry, which setUp prepares
 * before every test. The jobs are a permission tip shown over a request, strategy files fetched
 * from a local HTTP server and then cached, tagged log files, and a checklist dialog. Work done
 * off the test thread is awaited by polling with short sleeps. Delayed main-thread work is driven
 * by idling the main looper or advancing its clock.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.main.AppStart;
import com.yao.guang.pack.activity.PermissionTipActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** SYSTEM jobs that run on the SDK's set-up (AppBootstrap2 and the module registry, as the start sets them). */
@RunWith(RobolectricTestRunner.class)
public class SystemSdkJobsTest {

    private Activity activity;
    private Application app;

    /**
     * Runs before each test; the registry is filled only when it holds no SdkConfig2 instance, so
     * SdkImpl is registered and initialised once and later tests reuse it.
     */
    @Before
    public void setUp() throws Exception {
        activity = AppStart.launch();
        app = activity.getApplication();
        AppBootstrap2.init(app, AdConfig2.builder().debug(true).build());
        if (ModuleRegistry.getInstance(SdkConfig2.class) == null) {
            ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
            ModuleRegistry.initInstances(app);
        }
    }

    @Test
    public void thePermissionTipShowsOverTheRequestAndClosesWithIt() throws Exception {
        PermissionHelper2 permissions = PermissionHelper2.getInstance();
        permissions.markRequested("Storage keeps your quiz videos");
        // Advances the main looper clock by 500 ms so the delayed launch of the tip gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionTipActivity.class.getName(), open.getComponent().getClassName());
        // The tip is built from the intent that was actually started, so it reads its message from
        // the same extras.
        PermissionTipActivity tip = Robolectric.buildActivity(PermissionTipActivity.class, open).setup().get();
        assertEquals("Storage keeps your quiz videos", textOf(tip));

        // Clearing the records is expected to close the open tip once the looper runs.
        permissions.clearRecords();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());

        AtomicInteger granted = new AtomicInteger();
        // Only grants are counted; the denial callback does nothing.
        permissions.requestPermission(activity, "Storage keeps your quiz videos", granted::incrementAndGet, () -> { });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, granted.get());
        // The tip intent was already taken by the first check, so null here means this request
        // started no new tip.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Reads the tip's message from the first child of the content frame; a root that is not a
     * TextView would throw ClassCastException.
     */
    private static String textOf(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void strategyFilesAreDownloadedOnceWithinTheCooldownAndThenServedFromTheCache() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            // The body is ten UTF-8 bytes, the exact length the polling loop below waits for.
            byte[] body = "strategy-1".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/s1";
            StrategyManager strategies = StrategyManager.InstanceHolder.getInstance();
            strategies.storeStrategy("s1", url);
            File file = AdStrategyManager.getInstance().getStrategyFile("s1");
            // The download happens off the test thread, so this polls up to 200 times at 20 ms,
            // about four seconds, until the whole body is on disk.
            for (int i = 0; i < 200 && !(file.exists() && file.length() == 10); i++) {
                Thread.sleep(20);
            }
            assertEquals("strategy-1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

            // A second store of the same key inside the cooldown; the 200 ms pause gives any extra
            // download time to reach the server before hits is checked.
            strategies.storeStrategy("s1", url);
            Thread.sleep(200);
            assertEquals(1, hits.get());

            AtomicReference<Object> cached = new AtomicReference<>();
            // The result is read right after the call, so the cached path is expected
            // synchronously; an error is stored as an AssertionError so the equality check fails
            // and shows the message.
            strategies.queryLocal("s1", url, new BidCallback<String>() {
                @Override
                public void onSuccess(String path) {
                    cached.set(path);
                }

                @Override
                public void onError(String message) {
                    cached.set(new AssertionError(message));
                }
            });
            assertEquals(file.getAbsolutePath(), cached.get());
            // Still one hit: the local query was answered from the file already downloaded.
            assertEquals(1, hits.get());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void taggedLogLinesAreAppendedToTheirFile() throws Exception {
        Application logApp = ModuleRegistry.getInstance(SdkConfig2.class).getApplication();
        // The log file sits in the external files directory of the registered SDK application, in
        // the folder named by StringDecoder.decode.
        File file = new File(logApp.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), "ads.log");
        Logger.tag("ads.log").writeLine("first");
        // Each writeLine is expected to add its text plus a newline, and the second call must
        // append rather than replace.
        assertEquals("first\n", awaitText(file, "first\n"));
        Logger.tag("ads.log").writeLine("second");
        assertEquals("first\nsecond\n", awaitText(file, "first\nsecond\n"));
    }

    /**
     * Polls up to 100 times at 20 ms, idling the main looper each round in case the write is
     * posted there. A missing file reads as empty, and the last text read is returned so a failure
     * shows what the file held.
     */
    private static String awaitText(File file, String expected) throws Exception {
        String text = "";
        for (int i = 0; i < 100 && !text.equals(expected); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        return text;
    }

    @Test
    public void theSdkChecklistShowsOnceTwentySecondsInWhileItemsAreOpen() throws Exception {
        // Called at once, before any looper time passes, so no dialog is expected yet.
        StandardCheckManager.showDialogIfNeeded(activity);
        assertNull(ShadowAlertDialog.getLatestDialog());
        // Advances looper time by 21 seconds, after which the same call is expected to show the
        // checklist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        StandardCheckManager.showDialogIfNeeded(activity);
        AlertDialog checklist = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(checklist);
        // The dialog's message must be exactly the text dumpItems produces.
        assertEquals(StandardCheckManager.dumpItems(), shadowOf(checklist).getMessage().toString());
        StandardCheckManager.showDialogIfNeeded(activity);
        // A third call must not replace the open dialog: the latest dialog is still the same
        // instance.
        assertSame(checklist, ShadowAlertDialog.getLatestDialog());
    }
}
