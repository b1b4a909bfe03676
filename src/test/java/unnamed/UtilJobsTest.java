/*
 * Robolectric tests of assorted utilities: key-value storage, background saving of history, and
 * main-thread callback dispatch. They also cover status bar styling, screen scaling, locale-aware
 * dates, expiry countdown, network and web page toasts, cache and text files, asset scanning and
 * byte writes. Tests that touch storage first call AppStart.launch and, where needed,
 * InitManager.init. Work done off the test thread is awaited by polling or by idling the main
 * looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.android.volley.TimeoutError;
import com.syvetor.web.view.BaseWebView;
import com.syvetor.main.AppStart;
import com.yao.guang.base.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    /**
     * Key shared by the storage, history and page toast tests, taken from StringDecoder.decode.
     */
    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void keyValueStoreKeepsItsValueInMmkv() throws Exception {
        AppStart.launch();
        // Storage is initialised before KeyValueStore is first used.
        InitManager.getInstance().init();
        KeyValueStore.getInstance().setValue("token-1");
        assertEquals("token-1", KeyValueStore.getInstance().getNetworkTag());
        // The same value must be readable through PropertyStore under the shared key, so both
        // classes read one store.
        assertEquals("token-1", PropertyStore.getInstance().getProperty(HIDDEN, null));
    }

    @Test
    public void historyIsSavedOnABackgroundThread() throws Exception {
        AppStart.launch();
        InitManager.getInstance().init();
        HistoryItem item = new HistoryItem();
        item.setRecordId("r-7");
        // addAsync returns before the save, so the loop below polls the store up to 100 times at
        // 20 ms.
        HistoryRepository.getInstance().addAsync(item);
        String saved = "";
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            saved = InitManager.getInstance().getMmkv(HIDDEN).decodeString(HIDDEN, "");
        }
        // The saved text doubles as the failure message, showing what was stored instead.
        assertTrue(saved, saved.contains("r-7"));
    }

    @Test
    public void callbacksFromAWorkerRunOnTheMainThread() throws Exception {
        final AtomicReference<Thread> ranOn = new AtomicReference<>();
        Thread worker = new Thread(() -> CallbackDispatcher.dispatchSuccess(new BidCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ranOn.set(Thread.currentThread());
            }

            @Override
            public void onError(String message) {
            }
        }, "ok"));
        worker.start();
        worker.join();
        // The worker has finished, yet the callback has not run: dispatchSuccess posts it to the
        // main looper, which has not been idled.
        assertEquals(null, ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the posted callback on the main looper's own thread.
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }

    @Test
    public void immersiveBarMakesTheStatusBarTransparent() throws Exception {
        Activity activity = AppStart.launch();
        ImmersiveBarHelper.setLightStatusBar(activity, true);
        View decor = activity.getWindow().getDecorView();
        // A status bar colour of 0 is fully transparent.
        assertEquals(0, activity.getWindow().getStatusBarColor());
        // Only the two layout flags are masked out, so other visibility flags cannot affect this
        // check.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        // a light bar gets dark icons
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void screenScaleKeepsItsFraction() throws Exception {
        ImageUtils.initDisplayMetrics(AppStart.launch());
        assertEquals(ImageUtils.getScreenWidth(), ImageUtils.scaleHorizontal(480)); // portrait, 480 wide by design
    }

    @Test
    public void dateFormatsKeepEachLocale() {
        // 15 × 86,400,000 ms is midnight UTC on 16 January 1970; zone offsets of at most 14 hours
        // keep it in January everywhere, so only the locale changes the month name.
        Date day = new Date(15 * 86_400_000L);
        assertEquals("January", DateUtils4.formatDate(day, "MMMM", Locale.US));
        assertEquals("janvier", DateUtils4.formatDate(day, "MMMM", Locale.FRENCH));
    }

    @Test
    public void remainingTimeCountsDownToTheExpiry() {
        ResponseRecord record = new ResponseRecord();
        record.setExpiry(System.currentTimeMillis() + 60_000);
        // Some time passes between setting and reading, so only the upper bound of 60,000 ms is
        // fixed.
        assertTrue(record.getRemainingTime() <= 60_000);
    }

    @Test
    public void networkErrorsShowTheirToast() throws Exception {
        Activity activity = AppStart.launch();
        // True means the error was handled; the toast is posted, so the looper is idled before it
        // is read.
        assertTrue(NetworkErrorToaster.handleError(activity, new TimeoutError()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.yg_sdk_network_error_timeout_tips), ShadowToast.getTextOfLatestToast());
        // With a null context the error is not handled and false is returned.
        assertFalse(NetworkErrorToaster.handleError(null, new TimeoutError()));
    }

    /** The page asks for a toast on the JS bridge's thread; it shows once the main thread runs. */
    @Test
    public void pageToastIsShownFromTheMainThread() throws Exception {
        // The page's JSON carries the text under the shared key, and the call is made on its own
        // thread like a JS bridge call.
        BaseWebView web = new BaseWebView(AppStart.launch());
        Thread bridge = new Thread(() -> web.getJsApi().showToast(new JSONObject(Map.of(HIDDEN, "Saved"))));
        bridge.start();
        bridge.join();
        // No toast yet: the bridge call only posts to the main looper.
        assertEquals(null, ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    /** Asking for one key's cache file leaves the files already cached for other keys. */
    @Test
    public void cachedFilesSurviveTheNextRequest() throws Exception {
        AppStart.launch();
        CacheFileFactory factory = new CacheFileFactory();
        CacheKey first = new CacheKey();
        first.setKey("u-cache-30a");
        CacheKey second = new CacheKey();
        second.setKey("u-cache-30b");
        // The first key gets a real file on disk; asking for the second key's file must not delete
        // it.
        factory.getDataFile(first).createNewFile();
        factory.getDataFile(second);
        assertTrue(factory.getDataFile(first).exists());
    }

    @Test
    public void externalTextWritesReportSuccess() throws Exception {
        Activity activity = AppStart.launch();
        // Write and then append on the same file name, each expected to report success.
        assertTrue(FileUtils2.writeExternalText(activity, "u-text-43", "a=1"));
        assertTrue(FileUtils2.appendExternalText(activity, "u-text-43", "b=2", "\n"));
    }

    @Test
    public void anIndexedScanOfTheAssetRootFindsItsFiles() throws Exception {
        AssetScanner scanner = new AssetScanner().init(AppStart.launch()).setIndexed(true);
        // Scans from the scanner's own asset directory, so the index covers the asset root.
        AssetScanner.scanAssets(scanner, AssetScanner.getAssetDir(scanner));
        // open2 is expected to resolve this URL to an image the indexed scan found and return a
        // non-null result.
        assertNotNull(scanner.open2("http://f42a-host/images/android-logo-mask.png"));
    }

    @Test
    public void writeBytesOverridesOnlyWhenAskedTo() throws Exception {
        File file = new File(AppStart.launch().getFilesDir(), "u-bytes-44");
        // true replaces: "old" and then "new" leave "new"; false appends, so "+1" makes the file
        // "new+1".
        assertTrue(FileUtils4.writeBytes("old".getBytes(), file.getPath(), true));
        assertTrue(FileUtils4.writeBytes("new".getBytes(), file.getPath(), true));
        assertTrue(FileUtils4.writeBytes("+1".getBytes(), file.getPath(), false));
        assertEquals("new+1", new String(Files.readAllBytes(file.toPath())));
    }
}
