package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.android.volley.TimeoutError;
import com.syvetor.web.view.BaseWebView;
import com.syvetor.main.AppStart;
import com.yao.guang.base.R;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void keyValueStoreKeepsItsValueInMmkv() throws Exception {
        AppStart.launch();
        InitManager.getInstance().init();
        KeyValueStore.getInstance().setValue("token-1");
        assertEquals("token-1", KeyValueStore.getInstance().getNetworkTag());
        assertEquals("token-1", PropertyStore.getInstance().getProperty(HIDDEN, null));
    }

    @Test
    public void historyIsSavedOnABackgroundThread() throws Exception {
        AppStart.launch();
        InitManager.getInstance().init();
        HistoryItem item = new HistoryItem();
        item.setRecordId("r-7");
        HistoryRepository.getInstance().addAsync(item);
        String saved = "";
        for (int i = 0; i < 100 && saved.isEmpty(); i++) {
            Thread.sleep(20);
            saved = InitManager.getInstance().getMmkv(HIDDEN).decodeString(HIDDEN, "");
        }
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
        assertEquals(null, ranOn.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn.get());
    }

    @Test
    public void immersiveBarMakesTheStatusBarTransparent() throws Exception {
        Activity activity = AppStart.launch();
        ImmersiveBarHelper.setLightStatusBar(activity, true);
        View decor = activity.getWindow().getDecorView();
        assertEquals(0, activity.getWindow().getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE,
                decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
    }

    @Test
    public void networkErrorsShowTheirToast() throws Exception {
        Activity activity = AppStart.launch();
        assertTrue(NetworkErrorToaster.handleError(activity, new TimeoutError()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.yg_sdk_network_error_timeout_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(NetworkErrorToaster.handleError(null, new TimeoutError()));
    }

    /** The page asks for a toast on the JS bridge's thread; it shows once the main thread runs. */
    @Test
    public void pageToastIsShownFromTheMainThread() throws Exception {
        BaseWebView web = new BaseWebView(AppStart.launch());
        Thread bridge = new Thread(() -> web.getJsApi().showToast(new JSONObject(Map.of(HIDDEN, "Saved"))));
        bridge.start();
        bridge.join();
        assertEquals(null, ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    /** The navigation bar's height is the platform's navigation bar dimension (48dp), not the status bar's. */
    @Test
    public void navigationBarHeightIsTheNavigationBars() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(Math.round(48 * res.getDisplayMetrics().density), ImmersiveBarHelper.getNavigationBarHeight(res));
    }
}
