/*
 * Adapts a Baidu NativeResponse to the NativeAdBase contract so generic ad code can read its
 * fields, show it and track it. The getters map base-class accessors onto response fields under
 * different names: getTitle returns the icon URL, getBrandName the title, getAppName2 the
 * description, getCallToAction the Baidu logo URL and getPermissionLink the brand name.
 * bindClickViews registers views with the response and forwards exposure and click callbacks to
 * reportExposure and reportClick, and prepareView can route a single view into it. getAdView
 * lazily builds one XNativeView, keeps it in videoView, and needs the context stored by the
 * constructor. Every method but the constructor times its own body and prints the elapsed
 * milliseconds with a decoded suffix when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.yao.guang.adsource.baidusource.R;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd3 extends NativeAdBase<NativeResponse> {
    /**
     * Written only by setContext; while it is null, getAdView returns null even for a video ad.
     */
    private Context context;
    /**
     * Created by the first getAdView call that passes its checks and reused afterwards; it is
     * public, so callers can reach the rendered player directly.
     */
    public XNativeView videoView;

    /**
     * Hands the response and listener to the base constructor, then stores the context, which may
     * be null; a null context leaves getAdView without a view.
     */
    public BaiduNativeAd3(Context context2, NativeResponse nativeResponse, AdListener3 adListener) {
        super(nativeResponse, adListener);
        setContext(context2);
    }

    /**
     * Static accessor returning the wrapped response as a plain Object; the interaction listener
     * below casts it back to NativeResponse to record an impression.
     */
    public static Object getInteractionTarget(BaiduNativeAd3 baiduNativeAd3) {
        long j = System.currentTimeMillis();
        Object obj = baiduNativeAd3.nativeAd;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Fills the title slot with the response's icon URL, not its title; the title itself comes out
     * of getBrandName.
     */
    @Override
    public String getTitle() {
        long j = System.currentTimeMillis();
        String iconUrl = this.nativeAd.getIconUrl();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    /**
     * Builds the list once and caches it in imageUrls, so later calls return that same list. A
     * non-empty single image URL wins, and only otherwise are the multi-picture URLs copied. If
     * both are absent, the cached list stays empty rather than null.
     */
    @Override
    public List<String> getImageUrls() {
        long j = System.currentTimeMillis();
        if (this.imageUrls == null) {
            this.imageUrls = new ArrayList();
            if (!TextUtils.isEmpty(this.nativeAd.getImageUrl())) {
                this.imageUrls.add(this.nativeAd.getImageUrl());
            } else if (this.nativeAd.getMultiPicUrls() != null && this.nativeAd.getMultiPicUrls().size() > 0) {
                this.imageUrls.addAll(this.nativeAd.getMultiPicUrls());
            }
        }
        List<String> list = this.imageUrls;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public void bindClickViews(@NonNull ViewGroup viewGroup, @NonNull List<View> list) {
        ViewGroup viewGroup2 = viewGroup;
        long j = System.currentTimeMillis();
        // Nothing is registered when the response is null or the list is null or empty; the method
        // then only runs its timing check.
        if (!(this.nativeAd == null || list == null || list.size() <= 0)) {
            // With no container given, the first listed view becomes the container if it is a
            // ViewGroup, otherwise its parent; a view with no parent leaves the container null.
            if (viewGroup == null) {
                View view = list.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup2 = (ViewGroup) view;
                } else {
                    viewGroup2 = view.getParent() != null ? (ViewGroup) view.getParent() : null;
                }
            }
            // Held in a final local so the anonymous listener can hand the resolved container to
            // recordImpression.
            final View view2 = viewGroup2;
            // The same list is passed for both view-list parameters of registerViewForInteraction,
            // and the listener defined here receives all of the response's interaction callbacks.
            this.nativeAd.registerViewForInteraction(viewGroup2, list, list, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long j = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ((NativeResponse) BaiduNativeAd3.getInteractionTarget(BaiduNativeAd3.this)).recordImpression(view2);
                    BaiduNativeAd3.this.reportExposure();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1702374548198L) {
                        PrintStream printStream = System.out;
                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Status changes are only logged and never reach the base class.
                @Override
                public void onADStatusChanged() {
                    long j = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1702374548198L) {
                        PrintStream printStream = System.out;
                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long j = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Apart from exposure, this is the only callback that notifies the base class;
                    // union clicks below are only logged.
                    BaiduNativeAd3.this.reportClick();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1702374548198L) {
                        PrintStream printStream = System.out;
                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long j = System.currentTimeMillis();
                    Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1702374548198L) {
                        PrintStream printStream = System.out;
                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Exposure failures are neither logged nor reported; the error code goes nowhere.
                @Override // com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener
                public void onADExposureFailed(int i) {
                    long j = System.currentTimeMillis();
                    long j2 = System.currentTimeMillis() - j;
                    if (j2 > 1702374548198L) {
                        PrintStream printStream = System.out;
                        printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Binds the single view here only when NativeAdBase lacks the looked-up (ViewGroup, List) method.
    @Override
    public void prepareView(@NonNull ViewGroup viewGroup, @NonNull View view) {
        long j = System.currentTimeMillis();
        // Names the method looked up below; getDeclaredMethod finds only methods declared on
        // NativeAdBase itself with (ViewGroup, List) parameters, not inherited ones.
        String methodName = StringDecoder.decode(new byte[]{}, new byte[]{});
        boolean z = false;
        try {
            NativeAdBase.class.getDeclaredMethod(methodName, ViewGroup.class, List.class);
            z = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!z) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Wraps the one view in a list so bindClickViews treats it as the only clickable view;
            // with a null viewGroup it also becomes the container if it is a ViewGroup.
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(view);
            bindClickViews(viewGroup, arrayList);
        }
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the Baidu logo resource bundled with this ad source, the same for every ad.
     */
    @Override
    public int getIconResId() {
        long j = System.currentTimeMillis();
        int i = R.mipmap.ygsdk_baidu_ad_logo;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Fills the call-to-action slot with the Baidu logo URL, logging it first; the URL is read
     * from the response twice.
     */
    @Override
    public String getCallToAction() {
        long j = System.currentTimeMillis();
        Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.nativeAd.getBaiduLogoUrl());
        String baiduLogoUrl = this.nativeAd.getBaiduLogoUrl();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    /**
     * Picks the download label when isVideoAd is true, meaning action type 2, and the detail label
     * otherwise. The string is resolved through the application from AppBootstrap2, not the stored
     * context.
     */
    @Override
    public String getDescription() {
        long j = System.currentTimeMillis();
        int i = isVideoAd() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String string = AppBootstrap2.getApplication().getResources().getString(i);
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Returns the response's brand name for the permission-link slot.
     */
    @Override
    public String getPermissionLink() {
        long j = System.currentTimeMillis();
        String brandName = this.nativeAd.getBrandName();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    /**
     * Affects only later getAdView calls; a videoView that has already been built keeps the
     * context it was created with.
     */
    public void setContext(Context context2) {
        long j = System.currentTimeMillis();
        this.context = context2;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getAdView() {
        long j = System.currentTimeMillis();
        // Ads with no video URL or a non-positive duration get no view, so callers must handle
        // null; for example, a duration of 0 returns null even when a URL is set.
        if (TextUtils.isEmpty(this.nativeAd.getVideoUrl()) || this.nativeAd.getDuration() <= 0) {
            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j2 = System.currentTimeMillis() - j;
            if (j2 > 1702374548199L) {
                PrintStream printStream = System.out;
                printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else if (this.context == null) {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long j3 = System.currentTimeMillis() - j;
            if (j3 > 1702374548199L) {
                PrintStream printStream2 = System.out;
                printStream2.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // Configured and rendered only once: a grey, 1 dp progress bar on a black background,
            // bound to this response before render().
            if (this.videoView == null) {
                this.videoView = new XNativeView(this.context);
                this.videoView.setShowProgress(true);
                this.videoView.setProgressBarColor(Color.GRAY);
                this.videoView.setProgressBackgroundColor(Color.BLACK);
                this.videoView.setProgressHeightInDp(1);
                this.videoView.setNativeItem(this.nativeAd);
                this.videoView.render();
            }
            XNativeView xNativeView = this.videoView;
            long j4 = System.currentTimeMillis() - j;
            if (j4 > 1702374548199L) {
                PrintStream printStream3 = System.out;
                printStream3.println(j4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xNativeView;
        }
    }

    /**
     * True only when the response's action type equals 2; this check ignores the video URL and
     * duration that getAdView tests.
     */
    @Override
    public boolean isVideoAd() {
        long j = System.currentTimeMillis();
        boolean z = this.nativeAd.getAdActionType() == 2;
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Returns the response's title, so title text reaches callers through this accessor rather
     * than getTitle.
     */
    @Override
    public String getBrandName() {
        long j = System.currentTimeMillis();
        String title = this.nativeAd.getTitle();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    /**
     * Returns the response's description text.
     */
    @Override
    public String getAppName2() {
        long j = System.currentTimeMillis();
        String desc = this.nativeAd.getDesc();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    /**
     * Returns a decoded constant string and reads nothing from the response.
     */
    @Override
    public String getVersion() {
        long j = System.currentTimeMillis();
        String version = StringDecoder.decode(new byte[]{}, new byte[]{});
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return version;
    }

    /**
     * Releases nothing; videoView and context keep their values after this call.
     */
    @Override
    public void onDestroy() {
        long j = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - j;
        if (j2 > 1702374548199L) {
            PrintStream printStream = System.out;
            printStream.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
