/*
 * Builds the ad view for a native ad from an integer style code, in two families with separate
 * code tables: a primary family returned as AdView2 and a secondary family returned as AdRequest2.
 * The public create methods forward to the matching build method with the fallback check switched
 * on. Each build method first checks the fallback: when it is on and the ad data has no image URLs
 * and is not a video ad, it returns one fixed layout whatever the style. Otherwise a switch maps
 * the style code to a concrete view, and any code not listed gets a default view. No state is kept
 * between calls, and every branch builds a new view from the same context and parent group.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yao.guang.pack.view.style.NativeAdStyle29;

/**
 * Holds only static factory methods and no fields, so calls do not depend on each other and need
 * no order.
 */
public class AdViewFactory {

    /**
     * Shortcut for secondary views that always enables the empty-ad fallback; a caller that wants
     * the style honoured even for an ad with no images or video must call buildSecondaryAdView
     * with false instead.
     */
    public static AdRequest2 createSecondaryAdView(int style, Context context, ViewGroup group, NativeAdBase<?> adData) {
        // Start time for the elapsed-time check below, which every method in this class repeats
        // around the view it returns.
        long start = System.currentTimeMillis();
        AdRequest2 view = buildSecondaryAdView(style, context, group, adData, true);
        long end = System.currentTimeMillis() - start;
        // Elapsed milliseconds are printed only when they exceed this fixed threshold; the view
        // being returned is the same either way.
        if (end > 1702374548514L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * Picks the primary view for a style code, or the style-16 view for an ad with no media when
     * killRefresh is set; adData may be null, which only skips the fallback check.
     */
    public static AdView2 buildPrimaryAdView(int style, Context context, ViewGroup group, NativeAdBase<?> adData, boolean killRefresh) {
        long start = System.currentTimeMillis();
        // Short-circuit order matters here: the null test must come before isAdRequestEmpty, whose
        // parameter is non-null and which calls methods on adData directly.
        if (killRefresh && adData != null && isAdRequestEmpty(adData)) {
            // Same view class as style 16, so for example style 7 with an empty image list, no
            // video and killRefresh true yields this view rather than NativeInteractionStyle3View.
            InteractionStyle6AdView view = new InteractionStyle6AdView(context, group);
            long end = System.currentTimeMillis() - start;
            if (end > 1702374548514L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        // The case order has no effect; the style value alone selects the branch, and each case
        // returns, so none falls through to the next.
        switch (style) {
            case 7:
                NativeInteractionStyle3View view2 = new NativeInteractionStyle3View(context, group);
                long end2 = System.currentTimeMillis() - start;
                if (end2 > 1702374548514L) {
                    System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view2;
            case 8:
                InteractionAdHolder view3 = new InteractionAdHolder(context, group);
                long end3 = System.currentTimeMillis() - start;
                if (end3 > 1702374548514L) {
                    System.out.println(end3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view3;
            case 9:
                InteractionAdView3 view4 = new InteractionAdView3(context, group);
                long end4 = System.currentTimeMillis() - start;
                if (end4 > 1702374548514L) {
                    System.out.println(end4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            // Style 16 deliberately shares its view class with the empty-ad fallback above, so
            // these two routes give the same layout.
            case 16:
                InteractionStyle6AdView view5 = new InteractionStyle6AdView(context, group);
                long end5 = System.currentTimeMillis() - start;
                if (end5 > 1702374548514L) {
                    System.out.println(end5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            case 17:
                InteractionAdView4 view6 = new InteractionAdView4(context, group);
                long end6 = System.currentTimeMillis() - start;
                if (end6 > 1702374548514L) {
                    System.out.println(end6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            case 6:
                InteractionAdView5 view8 = new InteractionAdView5(context, group);
                long end8 = System.currentTimeMillis() - start;
                if (end8 > 1702374548514L) {
                    System.out.println(end8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            // Style 50 is the only code above 33 in the primary table.
            case 50:
                NewsAdLayout view9 = new NewsAdLayout(context, group);
                long end9 = System.currentTimeMillis() - start;
                if (end9 > 1702374548514L) {
                    System.out.println(end9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 18:
                BannerAdView view10 = new BannerAdView(context, group);
                long end10 = System.currentTimeMillis() - start;
                if (end10 > 1702374548514L) {
                    System.out.println(end10 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view10;
            case 33:
                NativeInteractionStyle13View view11 = new NativeInteractionStyle13View(context, group);
                long end11 = System.currentTimeMillis() - start;
                if (end11 > 1702374548514L) {
                    System.out.println(end11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 19:
                InteractionAdView2 view12 = new InteractionAdView2(context, group);
                long end12 = System.currentTimeMillis() - start;
                if (end12 > 1702374548514L) {
                    System.out.println(end12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view12;
            case 20:
                InteractionAdView view13 = new InteractionAdView(context, group);
                long end13 = System.currentTimeMillis() - start;
                if (end13 > 1702374548514L) {
                    System.out.println(end13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            case 25:
                NativeInteractionView2 view14 = new NativeInteractionView2(context, group);
                long end14 = System.currentTimeMillis() - start;
                if (end14 > 1702374548514L) {
                    System.out.println(end14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
            case 26:
                NativeInteractionView view15 = new NativeInteractionView(context, group);
                long end15 = System.currentTimeMillis() - start;
                if (end15 > 1702374548514L) {
                    System.out.println(end15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view15;
            // Any unlisted code lands here, including negative values and secondary-only codes
            // such as 34 or 57, so a wrong table never throws but silently shows this view.
            default:
                // Default primary layout, also used for styles 1 to 5, which the primary table
                // does not map.
                NaiveInteractionView view16 = new NaiveInteractionView(context, group);
                long end16 = System.currentTimeMillis() - start;
                if (end16 > 1702374548514L) {
                    System.out.println(end16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view16;
        }
    }

    /**
     * Shortcut for primary views with the empty-ad fallback always on, forwarding all four
     * arguments unchanged to buildPrimaryAdView.
     */
    public static AdView2 createPrimaryAdView(int style, Context context, ViewGroup group, NativeAdBase<?> adData) {
        long start = System.currentTimeMillis();
        // Held in a variable named listener, but it is just the view returned by
        // buildPrimaryAdView.
        AdView2 listener = buildPrimaryAdView(style, context, group, adData, true);
        long end = System.currentTimeMillis() - start;
        if (end > 1702374548514L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    // True when the image list is empty and there is no video.
    private static boolean isAdRequestEmpty(@NonNull NativeAdBase<?> adData) {
        long start = System.currentTimeMillis();
        // getImageUrls is read twice, so the null test and the isEmpty call must stay in this
        // order; a video ad is never treated as empty even with no images, and an ad with a single
        // image is not empty either.
        boolean empty = (adData.getImageUrls() == null || adData.getImageUrls().isEmpty())
                && !adData.isVideoAd();
        long end = System.currentTimeMillis() - start;
        if (end > 1702374548514L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * Picks the secondary view for a style code, or the style-15 view for an ad with no media when
     * killRefresh is set; a null adData skips the fallback and is read again only by style 4.
     */
    public static AdRequest2 buildSecondaryAdView(int style, Context context, ViewGroup group, NativeAdBase<?> adData, boolean killRefresh) {
        long start = System.currentTimeMillis();
        // The null test guards isAdRequestEmpty just as in buildPrimaryAdView, and it only runs
        // when killRefresh is true.
        if (killRefresh && adData != null && isAdRequestEmpty(adData)) {
            // Same class as style 15, so an image-less, non-video ad shows this layout whatever
            // style was asked for.
            Style15NativeAdView view = new Style15NativeAdView(context, group);
            long end = System.currentTimeMillis() - start;
            if (end > 1702374548514L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return view;
        }
        // Codes 2, 5 to 9, 12, 16 to 20, 25 to 33 and 50 to 54 are not listed here and fall to the
        // default branch.
        switch (style) {
            case 34:
                NativeAdViewHolder2 view = new NativeAdViewHolder2(context, group);
                long end = System.currentTimeMillis() - start;
                if (end > 1702374548514L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view;
            case 11:
                NativeAdView view3 = new NativeAdView(context, group);
                long end3 = System.currentTimeMillis() - start;
                if (end3 > 1702374548514L) {
                    System.out.println(end3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view3;
            // Style 15 shares its view class with the empty-ad fallback above.
            case 15:
                Style15NativeAdView view4 = new Style15NativeAdView(context, group);
                long end4 = System.currentTimeMillis() - start;
                if (end4 > 1702374548514L) {
                    System.out.println(end4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view4;
            // Styles 21 and 22 share one view class and differ only in the integer passed to the
            // constructor: 3 for style 21, 2 for style 22.
            case 21:
                MarqueeNativeAdView view5 = new MarqueeNativeAdView(context, group, 3);
                long end5 = System.currentTimeMillis() - start;
                if (end5 > 1702374548514L) {
                    System.out.println(end5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view5;
            // The constructor argument here is 2, the reverse pairing of styles 23 and 24 below.
            case 22:
                MarqueeNativeAdView view6 = new MarqueeNativeAdView(context, group, 2);
                long end6 = System.currentTimeMillis() - start;
                if (end6 > 1702374548514L) {
                    System.out.println(end6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view6;
            // Styles 23 and 24 also share a class, but the argument climbs with the code: 2 for
            // style 23, 3 for style 24.
            case 23:
                BannerAdView4 view7 = new BannerAdView4(context, group, 2);
                long end7 = System.currentTimeMillis() - start;
                if (end7 > 1702374548514L) {
                    System.out.println(end7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view7;
            // Three for style 24, so a swap of 23 and 24 would change the argument, not the class.
            case 24:
                BannerAdView4 view8 = new BannerAdView4(context, group, 3);
                long end8 = System.currentTimeMillis() - start;
                if (end8 > 1702374548514L) {
                    System.out.println(end8 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view8;
            case 13:
                NewsSingleImgAdView view9 = new NewsSingleImgAdView(context, group);
                long end9 = System.currentTimeMillis() - start;
                if (end9 > 1702374548514L) {
                    System.out.println(end9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view9;
            case 14:
                BannerAdView3 view11 = new BannerAdView3(context, group);
                long end11 = System.currentTimeMillis() - start;
                if (end11 > 1702374548514L) {
                    System.out.println(end11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view11;
            case 35:
                NativeAdView3 view12 = new NativeAdView3(context, group);
                long end12 = System.currentTimeMillis() - start;
                if (end12 > 1702374548514L) {
                    System.out.println(end12 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view12;
            case 36:
                NewsStyleAdView2 view13 = new NewsStyleAdView2(context, group);
                long end13 = System.currentTimeMillis() - start;
                if (end13 > 1702374548514L) {
                    System.out.println(end13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view13;
            case 37:
                NewsAdViewHolder view14 = new NewsAdViewHolder(context, group);
                long end14 = System.currentTimeMillis() - start;
                if (end14 > 1702374548514L) {
                    System.out.println(end14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view14;
            case 38:
                NativeAdViewHolder4 view15 = new NativeAdViewHolder4(context, group);
                long end15 = System.currentTimeMillis() - start;
                if (end15 > 1702374548514L) {
                    System.out.println(end15 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view15;
            case 39:
                NativeAdViewHolder view16 = new NativeAdViewHolder(context, group);
                long end16 = System.currentTimeMillis() - start;
                if (end16 > 1702374548514L) {
                    System.out.println(end16 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view16;
            case 40:
                NativeAdViewHolder5 view17 = new NativeAdViewHolder5(context, group);
                long end17 = System.currentTimeMillis() - start;
                if (end17 > 1702374548514L) {
                    System.out.println(end17 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view17;
            case 41:
                NativeStyle20AdView view18 = new NativeStyle20AdView(context, group);
                long end18 = System.currentTimeMillis() - start;
                if (end18 > 1702374548514L) {
                    System.out.println(end18 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view18;
            case 42:
                SceneAdHolder view19 = new SceneAdHolder(context, group);
                long end19 = System.currentTimeMillis() - start;
                if (end19 > 1702374548514L) {
                    System.out.println(end19 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view19;
            case 43:
                NativeAdStyle22View view20 = new NativeAdStyle22View(context, group);
                long end20 = System.currentTimeMillis() - start;
                if (end20 > 1702374548514L) {
                    System.out.println(end20 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view20;
            case 44:
                NewsAdView2 view21 = new NewsAdView2(context, group);
                long end21 = System.currentTimeMillis() - start;
                if (end21 > 1702374548514L) {
                    System.out.println(end21 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view21;
            case 45:
                NativeAdViewHolder3 view22 = new NativeAdViewHolder3(context, group);
                long end22 = System.currentTimeMillis() - start;
                if (end22 > 1702374548514L) {
                    System.out.println(end22 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view22;
            case 46:
                NewsStyleAdView view23 = new NewsStyleAdView(context, group);
                long end23 = System.currentTimeMillis() - start;
                if (end23 > 1702374548514L) {
                    System.out.println(end23 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view23;
            case 47:
                NativeAdStyle26View view24 = new NativeAdStyle26View(context, group);
                long end24 = System.currentTimeMillis() - start;
                if (end24 > 1702374548514L) {
                    System.out.println(end24 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view24;
            case 48:
                NewsSingleImageAdView view25 = new NewsSingleImageAdView(context, group);
                long end25 = System.currentTimeMillis() - start;
                if (end25 > 1702374548514L) {
                    System.out.println(end25 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view25;
            case 49:
                NativeAdView2 view26 = new NativeAdView2(context, group);
                long end26 = System.currentTimeMillis() - start;
                if (end26 > 1702374548514L) {
                    System.out.println(end26 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view26;
            // Style 10 sits among the higher codes, but it is matched by value, so its place in
            // the switch does not matter.
            case 10:
                NativeAdViewBinder view27 = new NativeAdViewBinder(context, group);
                long end27 = System.currentTimeMillis() - start;
                if (end27 > 1702374548514L) {
                    System.out.println(end27 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return view27;
            case 55:
                LockerNativeAdLayout view28 = new LockerNativeAdLayout(context, group);
                long end28 = System.currentTimeMillis() - start;
                if (end28 > 1702374548514L) {
                    System.out.println(end28 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view28;
            case 56:
                NativeBannerViewHolder view29 = new NativeBannerViewHolder(context, group);
                long end29 = System.currentTimeMillis() - start;
                if (end29 > 1702374548514L) {
                    System.out.println(end29 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view29;
            // Style 57 is the only view in this table whose class is imported from another
            // package; the rest resolve in this package.
            case 57:
                NativeAdStyle29 adStyle29 = new NativeAdStyle29(context, group);
                long end30 = System.currentTimeMillis() - start;
                if (end30 > 1702374548514L) {
                    System.out.println(end30 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return adStyle29;
            // Styles 1 and 3 are the low codes with fixed layouts; style 4 below picks its layout
            // from the ad data.
            case 1:
                NativeAdViewFinder view31 = new NativeAdViewFinder(context, group);
                long end31 = System.currentTimeMillis() - start;
                if (end31 > 1702374548514L) {
                    System.out.println(end31 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view31;
            // Style 3 always gets the single-image layout that style 4 falls back to.
            case 3:
                NewsNativeAdView view32 = new NewsNativeAdView(context, group);
                long end32 = System.currentTimeMillis() - start;
                if (end32 > 1702374548514L) {
                    System.out.println(end32 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return view32;
            // Style 4 is the only branch that reads adData, so it must cope with adData being
            // null, which the condition below covers.
            case 4:
                // Zero or one image URL, a null list or no ad data at all gives the single-image
                // layout; for example, one URL gives NewsNativeAdView, and three URLs give
                // MultiImageNativeAdView.
                if (adData == null || adData.getImageUrls() == null
                        || adData.getImageUrls().size() <= 1) {
                    NewsNativeAdView img = new NewsNativeAdView(context, group);
                    long end34 = System.currentTimeMillis() - start;
                    if (end34 > 1702374548514L) {
                        System.out.println(end34 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return img;
                }
                // Reached only with two or more image URLs, which the check above ensures.
                MultiImageNativeAdView imgList = new MultiImageNativeAdView(context, group);
                long end35 = System.currentTimeMillis() - start;
                if (end35 > 1702374548514L) {
                    System.out.println(end35 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return imgList;
            // Every unlisted secondary code, including primary-only codes such as 7 or 16, ends
            // here with no error, so a code passed to the wrong family shows this default layout.
            default:
                // Default secondary layout, distinct from the fallback view used for ads with no
                // media.
                DefaultNativeAdView defaultView = new DefaultNativeAdView(context, group);
                long end36 = System.currentTimeMillis() - start;
                if (end36 > 1702374548514L) {
                    System.out.println(end36 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return defaultView;
        }
    }

}
