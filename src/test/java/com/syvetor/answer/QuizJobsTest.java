/*
 * Robolectric tests of the quiz module as the app starts it. Each test launches the launcher
 * activity through AppStart, then drives the routed main business service, the DSBridge JS object
 * or the quiz page's web view, and checks what the app did. pageCall is the shared entry that
 * invokes the bridge's call method just as page script would. openQuizPage opens the quiz fragment
 * through its route and drains the main looper. Asynchronous answers are awaited by idling the
 * main looper, and in two tests by polling with short sleeps.
 */
package com.syvetor.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.InflateException;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.answer.debug.AnswerDebug;
import com.syvetor.answer.permission.AnswerCheckPermissionActivity;
import com.syvetor.answer.router.AnswerMainBusinessService;
import com.syvetor.answer.util.UserGroupTestManager;
import com.syvetor.basis.R;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.answer.web.VideoQuanWebView;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.syvetor.main.AppStart;
import com.syvetor.main.MainActivity;
import com.syvetor.web.view.BaseWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelIdRegistry;
import unnamed.DebugMenuLauncher;
import unnamed.InitManager;
import unnamed.MediaPreloadCache;
import unnamed.ModuleRegistry;
import unnamed.SdkConfig2;
import unnamed.SdkImpl;
import unnamed.PermissionCallback;
import unnamed.TokenCodec;
import unnamed.VideoAdManager;
import unnamed.WebViewHelper;
import unnamed.WebViewUtils;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {

    /**
     * Looks the service up through the router on each call, so every test gets whatever
     * implementation the launch registered.
     */
    private static IMainBusinessService service() {
        return ARouter.getInstance().navigation(IMainBusinessService.class);
    }

    @Test
    public void startAsksTheRoutedMainServiceForTheMainFragment() throws Exception {
        Activity main = AppStart.launch();
        assertTrue(service() instanceof AnswerMainBusinessService);
        // the main fragment's route is a hidden string: the router answers "not found" and nothing is shown
        assertTrue(ShadowLog.getLogsForTag("ARouter").stream().anyMatch(l -> l.msg.startsWith("There is no route matched")));
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.main_container)).getChildCount());
    }

    @Test
    public void fullScreenHidesAndShowsTheStatusBar() throws Exception {
        Activity main = AppStart.launch();
        service().enterFullScreen(main);
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out: it is nonzero after
        // entering and exactly 0 after exiting.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        service().exitFullScreen(main);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void userGroupsFromTheServerMatchThisDevicesDigit() throws Exception {
        AppStart.launch();
        // the SDK's config (device id) as the SDK's set-up registers it
        ModuleRegistry.registerClass(SdkConfig2.class.getCanonicalName(), SdkImpl.class);
        // Creates the registered instances, so the device id behind TokenCodec's digit is
        // available before it is read.
        ModuleRegistry.initInstances(RuntimeEnvironment.getApplication());
        // the device's Android ID (its settings key is hidden)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "", "a1b2c3f");
        // The device's digit is derived from the Android ID set above. The other digit is the next
        // digit mod 10, for example 9 gives 0, so it differs from the device's digit for any digit
        // 0 to 9.
        String digit = String.valueOf(TokenCodec.currentDeviceDigit());
        String other = String.valueOf((TokenCodec.currentDeviceDigit() + 1) % 10);
        // The first list includes this device's digit, and isUserGroup must then hold.
        service().updateUserGroups(new JSONObject().put("", new JSONObject().put("", digit + "," + other)));
        assertTrue(UserGroupTestManager.Companion.getInstance().isUserGroup());
        // This list names only the other digit, so the device must fall outside the test group.
        service().updateUserGroups(new JSONObject().put("", new JSONObject().put("", other)));
        assertFalse(UserGroupTestManager.Companion.getInstance().isTestGroup());
    }

    @Test
    public void deniedPermissionIsNotAskedAgainWithin24Hours() throws Exception {
        AppStart.launch();
        List<String> answers = new ArrayList<>();
        // Records each callback in order so the whole sequence can be compared at the end.
        PermissionCallback callback = new PermissionCallback() {
            public void onRequesting() { answers.add("requesting"); }
            public void onGranted() { answers.add("granted"); }
            public void onDenied() { answers.add("denied"); }
        };
        // The first check answers by starting the permission screen, which the next lines read
        // back as the started intent.
        service().checkPermission(callback);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnswerCheckPermissionActivity.class.getName(), opened.getComponent().getClassName());
        // the user denies (as the permission dispatcher reports it)
        Robolectric.buildActivity(AnswerCheckPermissionActivity.class, opened).get().onStorageDenied();
        service().checkPermission(callback);
        // Expected trace: the first check reports requesting, the denial reports denied, and the
        // second check within the window reports granted.
        assertEquals(List.of("requesting", "denied", "granted"), answers);
        // the screen opened again within 24 hours closes at once
        assertTrue(Robolectric.buildActivity(AnswerCheckPermissionActivity.class, opened).setup().get().isFinishing());
    }

    /** The page's call through DSBridge's JS object, as the page's script makes it. */
    private static String pageCall(WebView web, String method, String args) throws Exception {
        // Reads back the object the web view registered as a JS interface under the name DSBridge
        // gives it.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets reflection invoke call even when the bridge's class is not public.
        call.setAccessible(true);
        // The result is the bridge's JSON answer, for example {"code":0,"data":true}, or null for
        // calls that answer through a callback.
        return (String) call.invoke(bridge, method, args);
    }

    @Test
    public void pageKeepsDataAndAsksTheAppThroughTheJsApi() throws Exception {
        Activity main = AppStart.launch();
        InitManager.getInstance().init();
        BaseWebView web = new BaseWebView(main);
        // Saves a value and then reads it back under the same key: hasDeviceData answers true, and
        // getDeviceData answers the stored string, both with code 0.
        pageCall(web, "app.saveData", "{\"data\":{\"\":\"quiz\"}}");
        assertEquals("{\"code\":0,\"data\":true}", pageCall(web, "app.hasDeviceData", "{\"data\":{\"\":\"quiz\"}}"));
        assertEquals("{\"code\":0,\"data\":\"quiz\"}", pageCall(web, "app.getDeviceData", "{\"data\":{\"\":\"quiz\"}}"));
        // an asynchronous call answers the page's callback
        pageCall(web, "app.checkAppInstalled", "{\"data\":{\"\":\"weixin://\"},\"_dscbstub\":\"cb1\"}");
        // Idling runs the answer that was posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // The inner data is itself a JSON string, escaped inside the outer JSON, and the script
        // deletes cb1 after calling it.
        assertEquals("cb1({\"code\":0,\"data\":\"{\\\"\\\":false}\"});delete window.cb1", shadowOf(web).getLastEvaluatedJavascript());
    }

    private static VideoQuanWebView openQuizPage() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch();
        // Builds the quiz fragment through its route and shows it as the main fragment.
        main.showMainFragment((LayoutBaseFragment) ARouter.getInstance().build("/Answer/AnswerMainFragment").navigation());
        // Idling lets the fragment transaction run and its view be created.
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found from the activity, so the lookup returns null if the fragment made no
        // view.
        return main.findViewById(com.syvetor.answer.R.id.video_quan_web_view);
    }

    @Test
    public void quizPageOpensThroughItsRouteAndSetsUpTheQuiz() throws Exception {
        VideoQuanWebView page = openQuizPage();
        assertTrue(page.isShown());
        // Writes 64 KiB of zeros to a temp file and uses its file URI as the first question's play
        // URL.
        File video = File.createTempFile("question", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64 * 1024]);
        }
        String url = video.toURI().toString();
        // the page starts the quiz while it is still loading
        pageCall(page.getWebView(), "videoInit", "{\"data\":{\"adVideoStart\":1,\"adVideoInterval\":2,\"adBoxInterval\":3,"
                + "\"examGroupInfo\":{\"exams\":[{\"examId\":3,\"playUrl\":\"" + url + "\"}]}}}");
        shadowOf(Looper.getMainLooper()).idle();
        // the page's numbers pace the video ads (red packet) and the treasure boxes
        VideoAdManager ads = VideoAdManager.getInstance();
        // With the page's adVideoStart 1 and adVideoInterval 2, a correct total of 2 shows a video
        // ad and 3 does not. The box check is true once, then false at the same total.
        ads.setCorrectTotal(2);
        assertTrue(ads.shouldShowVideoAd());
        assertTrue(ads.shouldShowBoxAd());
        assertFalse(ads.shouldShowBoxAd());
        ads.setCorrectTotal(3);
        assertFalse(ads.shouldShowVideoAd());
        // the first question's video is downloaded ahead through the cache
        File cached = null;
        // Polls up to 100 times at 50 ms, about 5 s, until the cache's local path is a file.
        for (int i = 0; i < 100 && (cached == null || !cached.isFile()); i++) {
            Thread.sleep(50);
            cached = new File(MediaPreloadCache.getInstance().getLocalPath(url));
        }
        // Equal lengths show that all 65536 bytes reached the cache file.
        assertEquals(video.length(), cached.length());
    }

    @Test
    public void answerClipsArePickedInThePagesOrder() throws Exception {
        VideoQuanWebView page = openQuizPage();
        // the page lists the common clips as correct, wrong, hint
        pageCall(page.getWebView(), "videoInit", "{\"data\":{\"examGroupInfo\":{\"commonUrls\":"
                + "{\"right\":\"right.mp4\",\"wrong\":\"wrong.mp4\",\"hint\":\"hint.mp4\"}}}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The primary, secondary and tertiary picks must give the right, wrong and hint clips.
        ChannelIdRegistry clips = ChannelIdRegistry.getInstance();
        assertEquals(List.of("right.mp4", "wrong.mp4", "hint.mp4"),
                List.of(clips.pickPrimaryKey(), clips.pickSecondaryKey(), clips.pickTertiaryKey()));
    }

    @Test
    public void pageReadsItsContainerSizeAndThePlayerStopsAtTheAnswerButtons() throws Exception {
        VideoQuanWebView page = openQuizPage();
        // height and width go under one hidden key: the width (dp) stands
        assertEquals("{\"code\":0,\"data\":\"{\\\"\\\":" + page.getWidth() + "}\"}", pageCall(page.getWebView(), "getContainerSize", "{\"data\":{}}"));
        pageCall(page.getWebView(), "videoInit", "{\"data\":{\"adVideoInterval\":2}}");
        shadowOf(Looper.getMainLooper()).idle();
        // once the page has loaded the player is attached; its answer buttons parse hidden colours
        InflateException stop = assertThrows(InflateException.class,
                () -> shadowOf(page.getWebView()).getWebViewClient().onPageFinished(page.getWebView(), "about:blank"));
        assertTrue(stop.getMessage().contains("SelectionStrokeTextView"));
    }

    @Test
    public void feedAdThePageAsksForEndsOnTheLoadersNoSourcePath() throws Exception {
        VideoQuanWebView page = openQuizPage();
        // Asks for a feed ad with callback stub cb1, so the answer comes back as evaluated script.
        pageCall(page.getWebView(), "app.loadFeedAd", "{\"data\":{\"\":\"feed1\"},\"_dscbstub\":\"cb1\"}");
        // Polls up to 100 times at 20 ms, idling the main looper each time, until cb1's answer
        // appears. String.valueOf turns a null last script into text, so startsWith does not
        // throw.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(page.getWebView()).getLastEvaluatedJavascript()).startsWith("cb1"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the page hears "failed" (2); no ad is laid over it
        assertEquals("cb1({\"code\":0,\"data\":\"{\\\"\\\":2}\"});", shadowOf(page.getWebView()).getLastEvaluatedJavascript());
        // Child 1 of the web view's parent is the layer laid over the page for feed ads.
        ViewGroup layer = (ViewGroup) ((ViewGroup) page.getWebView().getParent()).getChildAt(1);
        assertTrue(layer instanceof FeedAdContainerView);
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void webViewsLoadNoPlainHttpIntoSecurePagesNorLetFilePagesReachOtherOrigins() throws Exception {
        VideoQuanWebView page = openQuizPage();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getWebView().getSettings().getMixedContentMode());
        DWebView helperView = new DWebView(page.getContext());
        // Each helper configures a fresh DWebView with false as its third argument, and each must
        // leave mixed content at never allow.
        WebViewHelper.configureWebView(page.getContext(), helperView, false);
        assertFalse(helperView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, helperView.getSettings().getMixedContentMode());
        DWebView databaseView = new DWebView(page.getContext());
        WebViewUtils.setupWebViewWithDatabase(page.getContext(), databaseView, false);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, databaseView.getSettings().getMixedContentMode());
    }

    @Test
    public void quizDebugSwitchInTheDebugMenuIsKept() throws Exception {
        Activity main = AppStart.launch();
        DebugMenuLauncher.openDebugMenu(main);
        // Idling lets the posted dialog show before it is read back as the latest.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // the last model is the main business's (the quiz debug switch)
        menu.clickOnItem(menu.getItems().length - 1);
        ShadowAlertDialog quiz = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // Item 0's label ends with its switch state, OFF before the click.
        assertTrue(quiz.getItems()[0].toString().endsWith("[OFF]"));
        // The click toggles the switch, and AnswerDebug must then report it enabled.
        quiz.clickOnItem(0);
        assertTrue(AnswerDebug.isDebugEnabled());
        // Reopening rebuilds the labels, so ON reflects the state kept after the toggle.
        menu.clickOnItem(menu.getItems().length - 1);
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getItems()[0].toString().endsWith("[ON]"));
    }
}
