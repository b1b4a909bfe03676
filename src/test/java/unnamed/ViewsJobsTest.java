/*
 * Robolectric tests of the native ad templates built by AdViewFactory, SplashAdView and
 * NativeAdWrapper, with native graphics so bitmaps hold real pixels. Each test binds a TestAd,
 * which reports exposure when its click views are bound and clicks through their listeners. What
 * reaches the listener is recorded in Events, whose order is asserted. Images are real PNG files
 * decoded off the main thread, so tests use waitFor, idling the main looper each round until
 * layouts settle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvetor.basis.widget.FeedAdContainerView;
import com.yao.guang.R;
import com.yao.guang.pack.view.media.MediaViewLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The native ad templates: a network's ad rendered in each style, its events, the splash ring, image fitting, media loading. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsJobsTest {

    /** What reaches the ad's listener. */
    static class Events extends ArrayList<String> implements AdListener3 {
        /**
         * Uptime of the close event, compared with the splash's show time to check the
         * three-second ring.
         */
        long closedAt;
        /**
         * Each callback appends its own label, so the list keeps events in the order they arrived.
         */
        public void onAdLoaded() { add("loaded"); }
        public void onAdFailed(String msg) { add("failed"); }
        public void onAdClicked() { add("clicked"); }
        public void onAdClosed() { add("closed"); closedAt = SystemClock.uptimeMillis(); }
        public void onSkippedVideo() { add("skipped"); }
        public void onAdShown() { add("shown"); }
    }

    /** A network's native ad as a loader hands it over: the network reports exposure and clicks on the views it is given. */
    static class TestAd extends GenericViewBinder<String> {
        /**
         * A file URL from png, or null for an ad with no picture.
         */
        final String image;
        /**
         * Set for video ads; when non-null it becomes the ad view and marks the ad as a video.
         */
        View video;

        TestAd(AdListener3 listener, String image) {
            super("ad", listener);
            this.image = image;
        }

        /**
         * Each click view reports a click through its listener. Exposure is reported once per
         * bind, right after the listeners are set, which is why "shown" always comes first.
         */
        @Override
        public void bindClickViews(ViewGroup container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> reportClick());
            }
            reportExposure();
        }

        /**
         * Fixed values the tests assert against. The title is null, so templates are expected to
         * show the brand name in the title view and the app name as the description.
         */
        public String getTitle() { return null; }
        /**
         * One image or none; null rather than an empty list when there is no picture.
         */
        public List<String> getImageUrls() { return image == null ? null : Collections.singletonList(image); }
        public int getIconResId() { return 0; }
        public String getDescription() { return "Install"; }
        public String getVersion() { return "1.0"; }
        public String getPermissionLink() { return null; }
        public View getAdView() { return video; }
        public boolean isVideoAd() { return video != null; }
        public void onDestroy() { }
        public String getBrandName() { return "Quiz Master"; }
        public String getAppName2() { return "Answer and win"; }
    }

    static String png(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("adimage", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, idling the main looper so
     * results posted by loader threads run. It also returns on timeout, leaving the assertions
     * that follow to report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Activity activity;
    private FrameLayout host;
    /**
     * A fresh list for each test, since JUnit makes a new instance per test method.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        // The image loader is set up before any template loads its picture.
        ImageCacheInitializer.initImageLoader(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        // The host is the content view, so ad containers get real widths when laid out.
        activity.setContentView(host);
    }

    /**
     * The container is attached before binding, then the looper is idled so layout and any posted
     * binding work run before the caller checks anything.
     */
    private AdRequest2 show(AdRequest2 view, NativeAdBase<?> ad) {
        host.addView(view.getAdContainer());
        view.setNativeDate(ad);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void nativeTemplateShowsTheAdAndRoutesExposureClickAndClose() throws Exception {
        TestAd ad = new TestAd(events, png(320, 180, Color.BLUE));
        show(AdViewFactory.createSecondaryAdView(1, activity, host, ad), ad);
        ViewGroup root = (ViewGroup) host.getChildAt(0);
        assertEquals("Quiz Master", ((TextView) root.findViewById(R.id.sceneadsdk_default_ad_title)).getText().toString());
        assertEquals("Answer and win", ((TextView) root.findViewById(R.id.ad_subtitle)).getText().toString());
        assertEquals("Install", ((TextView) root.findViewById(R.id.default_btn)).getText().toString());

        // Click, then close; the exposure came earlier, from bindClickViews during setNativeDate.
        root.findViewById(R.id.default_btn).performClick();
        root.findViewById(R.id.close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("shown", "clicked", "closed"), events);
        // Closing removes the template's container from the host.
        assertEquals(0, host.getChildCount());
    }

    @Test
    public void everyStyleBindsTitleDescriptionButtonAndImage() throws Exception {
        // Style numbers for the two factory methods: indices below primary.length pick a primary
        // style, the rest use secondary[i - primary.length], giving 46 views in all.
        int[] primary = {0, 6, 7, 8, 9, 16, 17, 18, 19, 20, 25, 26, 33, 50};
        int[] secondary = {0, 1, 3, 4, 10, 11, 13, 14, 15, 21, 22, 23, 24, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43,
                44, 45, 46, 47, 48, 49, 55, 56, 57};
        List<NativeAdBanner> views = new ArrayList<>();
        for (int i = 0; i < primary.length + secondary.length; i++) {
            TestAd ad = new TestAd(events, png(320, 180, Color.BLUE));
            AdRequest2 view = i < primary.length ? AdViewFactory.createPrimaryAdView(primary[i], activity, host, ad)
                    : AdViewFactory.createSecondaryAdView(secondary[i - primary.length], activity, host, ad);
            views.add((NativeAdBanner) show(view, ad));
        }
        // Waits until every view whose listener is a BannerContainerHolder has fitted its media
        // box to the 320×180 picture, with height within 1 of width × 9 / 16 (a width of 320 gives
        // 180); other views pass at once.
        waitFor(() -> views.stream().allMatch(v -> !(v.getListener() instanceof BannerContainerHolder)
                || Math.abs(v.getBannerContainer().getLayoutParams().height - v.getBannerContainer().getWidth() * 9 / 16) <= 1));
        for (NativeAdBanner view : views) {
            String style = view.getClass().getSimpleName();
            // A template may lack any of these views; those it has must carry the ad's texts, with
            // the class name as the failure message.
            if (view.getTitleView() != null) assertEquals(style, "Quiz Master", view.getTitleView().getText().toString());
            if (view.getDescriptionView() != null) assertEquals(style, "Answer and win", view.getDescriptionView().getText().toString());
            if (view.getButtonView() != null) assertEquals(style, "Install", view.getButtonView().getText().toString());
            View media = view.getBannerContainer();
            if (view.getListener() instanceof BannerContainerHolder) {
                // The picture is expected in the media box's last child.
                ImageView shown = (ImageView) ((ViewGroup) media).getChildAt(((ViewGroup) media).getChildCount() - 1);
                assertTrue(style, shown.getDrawable() instanceof BitmapDrawable);
            }
        }
        // One exposure per bind: 14 primary plus 32 secondary styles give 46 "shown" events.
        assertEquals(primary.length + secondary.length, Collections.frequency(events, "shown"));
    }

    @Test
    public void imagesAndVideoAreFittedToTheirContainer() throws Exception {
        // A tall 90×160 picture and a wide 400×100 one, each bound into primary style 6.
        String portrait = png(90, 160, Color.RED);
        String wide = png(400, 100, Color.GREEN);
        ViewGroup[] media = new ViewGroup[2];
        for (int i = 0; i < 2; i++) {
            TestAd ad = new TestAd(events, i == 0 ? portrait : wide);
            NativeAdBanner view = (NativeAdBanner) show(AdViewFactory.createPrimaryAdView(6, activity, host, ad), ad);
            media[i] = view.getBannerContainer();
        }
        // a video of 160x90 in its media layout, on the news template (which fits video into the container)
        TestAd videoAd = new TestAd(events, null);
        // The 160×90 video view sits inside a media layout, which becomes the ad view.
        MediaViewLayout videoLayout = new MediaViewLayout(activity);
        View video = new View(activity);
        videoLayout.addView(video, new FrameLayout.LayoutParams(160, 90));
        videoAd.video = videoLayout;
        ViewGroup videoMedia = ((NativeAdBanner) show(AdViewFactory.createPrimaryAdView(50, activity, host, videoAd), videoAd)).getBannerContainer();

        // both pictures are decoded on the loader's threads: wait for each to be fitted
        waitFor(() -> media[1].getChildCount() > 0 && media[1].getLayoutParams().height < media[1].getWidth() / 3
                && Math.abs(media[0].getLayoutParams().height - media[0].getWidth() * 9 / 16) <= 1);
        // A height below a third of the width means the wide picture has been applied. The tall
        // picture's box is held at 16:9, so a width of 320 gives 180, while the wide one keeps its
        // own 4:1 ratio, giving 80; the video is stretched to full width with a 16:9 height.
        int width = media[0].getWidth();
        assertTrue(width > 0);
        assertEquals(width * 9 / 16, media[0].getLayoutParams().height, 1);
        assertEquals(width / 4, media[1].getLayoutParams().height, 1);
        assertEquals(videoMedia.getWidth(), video.getLayoutParams().width, 1);
        assertEquals(videoMedia.getWidth() * 9 / 16, video.getLayoutParams().height, 1);
    }

    @Test
    public void splashClosesItselfWhenTheThreeSecondRingCompletes() {
        TestAd ad = new TestAd(events, null);
        SplashAdView splash = new SplashAdView(activity, host);
        // Taken before show, so the interval covers the whole ring, expected to be 3000 ms within
        // 100.
        long shownAt = SystemClock.uptimeMillis();
        show(splash, ad);
        assertEquals(View.VISIBLE, splash.getAdContainer().findViewById(R.id.sceneadsdk_splash_ad_layout_other).getVisibility());
        // Robolectric runs the ring's frames as the main looper idles
        assertEquals(List.of("shown", "closed"), events);
        assertEquals(3000, events.closedAt - shownAt, 100);
        // The splash removes itself from the host when it closes.
        assertEquals(0, host.getChildCount());
    }

    @Test
    public void interactionCountdownHidesAtTheEnd() throws Exception {
        TestAd ad = new TestAd(events, png(320, 180, Color.BLUE));
        AbstractBannerView view = (AbstractBannerView) show(AdViewFactory.createPrimaryAdView(6, activity, host, ad), ad);
        // A positive value shows the countdown and -1 hides it.
        view.onProgress(2);
        assertEquals(View.VISIBLE, view.getCountdownTextView().getVisibility());
        view.onProgress(-1);
        assertEquals(View.GONE, view.getCountdownTextView().getVisibility());

        // Style 26, bound to the same ad, treats 0 as the end: its countdown title hides and the
        // scene title image shows.
        AbstractBannerView scene = (AbstractBannerView) show(AdViewFactory.createPrimaryAdView(26, activity, host, ad), ad);
        scene.onProgress(0);
        assertEquals(View.GONE, scene.getAdContainer().findViewById(R.id.ll_countdown_title).getVisibility());
        assertEquals(View.VISIBLE, scene.getAdContainer().findViewById(R.id.scene_title_iv).getVisibility());
    }

    @Test
    public void mediaLoaderLoadsAnAnimationAndReportsAMissingOne() throws Exception {
        File json = File.createTempFile("anim", ".json");
        // A minimal animation: 100×100, 30 frames per second, frames 0 to 60.
        Files.writeString(json.toPath(), "{\"w\":100,\"h\":100,\"fr\":30,\"ip\":0,\"op\":60}");
        List<String> results = new ArrayList<>();
        LoadCallback callback = new LoadCallback() {
            public void success() { results.add("success"); }
            public void error() { results.add("error"); }
        };
        // Both loads run in the background and may finish in either order, so the results are
        // checked with contains rather than by position.
        MediaLoader.loadMedia(new LottieAnimationView(activity), "file://" + json.getAbsolutePath(), null, callback);
        MediaLoader.loadMedia(new LottieAnimationView(activity), "file:///no/such/anim.json", null, callback);
        waitFor(() -> results.size() == 2);
        assertTrue(results.contains("success"));
        assertTrue(results.contains("error"));
    }

    /** A video ad bound while its slot is hidden is fitted once the slot shows (a narrow slot: its tall box becomes 16:9). */
    @Test
    public void videoBoundWhileHiddenIsFittedOnceShown() {
        TestAd ad = new TestAd(events, null);
        ad.video = new FrameLayout(activity);
        FrameLayout slot = new FrameLayout(activity);
        // The slot is hidden before the template is added, so it has no width when the video is
        // bound.
        slot.setVisibility(View.GONE);
        // 150 px wide: once shown, the video box should be 150 × 9 / 16 = 84 px high, within 1.
        host.addView(slot, new FrameLayout.LayoutParams(150, ViewGroup.LayoutParams.WRAP_CONTENT));
        NativeAdBanner view = (NativeAdBanner) AdViewFactory.createSecondaryAdView(0, activity, slot, ad);
        slot.addView(view.getAdContainer());
        view.setNativeDate(ad);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the slot and idling lets a layout pass give the box its width, which is when the
        // fitting is expected to happen.
        slot.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup media = view.getBannerContainer();
        assertEquals(media.getWidth() * 9 / 16, media.getHeight(), 1);
    }

    /** A template wrapped in the network's ad container among siblings keeps its place and its size (margins not taken twice). */
    @Test
    public void aWrappedTemplateKeepsItsPlaceAndSizeAmongItsSiblings() {
        AdRequest2 view = AdViewFactory.createSecondaryAdView(0, activity, host, new TestAd(events, null));
        // Full width, 100 high and a 10 px left margin, followed by a sibling so the wrapped
        // view's index can be checked.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.leftMargin = 10;
        host.addView(view.getAdContainer(), params);
        host.addView(new View(activity));
        // Wrapping is expected to put the wrapper in the container's place, at index 0.
        ViewGroup wrapper = new NativeAdWrapper(view).getAdContainer();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(wrapper, host.getChildAt(0));
        // The margin is applied once: a 320 px host gives a 310 px container, not 300.
        assertEquals(host.getWidth() - 10, view.getAdContainer().getWidth());
    }

    /** A feed ad the page asked for as its screen went away closes after the controller was destroyed. */
    @Test
    public void feedAdClosingAfterTheControllerIsDestroyedDoesNotCrash() throws Exception {
        FeedAdController controller = new FeedAdController(new FeedAdContainerView(activity), activity);
        // Destroyed before any load, so the later close reaches a controller that has already been
        // torn down.
        controller.destroy();
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The request JSON holds a single entry under the key from StringDecoder.decode.
        AdBase ad = controller.loadAd(new JSONObject().put(key, "9320"), null);
        // The test passes if this close callback throws nothing.
        ad.getRequest().getListener().onAdClosed();
    }
}
