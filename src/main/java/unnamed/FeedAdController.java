/*
 * Manages feed ads placed inside a FeedAdContainerView: loadAd creates or reuses one AdBase per
 * position id, attaches an AdEventListener2 that reports each lifecycle event to an AdCallback as
 * a JSON string, and, once loaded, moves the ad's FrameLayout into the container and reports its
 * size. Three maps keyed by the same id share state: ads holds the AdBase, renderedMap records
 * whether the current load has finished, and visibleMap keeps the last visibility passed to
 * updatePosition. updatePosition only moves views whose load has completed, while
 * refreshVisibility and onAdClosed detach views using the stored visibility. destroy sets a flag
 * that the load, failure, refresh and position paths check, then empties the container and the ad
 * map.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.widget.FeedAdContainerView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdController {
    private static final String decodedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Activity activity;

    /**
     * One AdBase per position id; loadAd reuses an existing entry, so repeated loads for the same
     * id share one ad object and its frame.
     */
    private HashMap<String, AdBase> ads = new HashMap<>();

    /**
     * Set to false by each loadAd and to true by onAdLoaded; updatePosition ignores ids that are
     * absent or false, so a view is never positioned before it has been added to the container.
     */
    private HashMap<String, Boolean> renderedMap = new HashMap<>();

    /**
     * Written only by updatePosition; a missing entry is read as not visible by refreshVisibility
     * and onAdClosed.
     */
    private HashMap<String, Boolean> visibleMap = new HashMap<>();

    private boolean destroyed;

    /**
     * Captured once in the constructor, so later moves of the container are not reflected in the
     * offsets updatePosition adds.
     */
    private final int[] locationInWindow;

    private FeedAdContainerView container;

    public FeedAdController(FeedAdContainerView container, Activity activity) {
        this.container = container;
        this.activity = activity;
        locationInWindow = new int[]{0, 0};
        container.getLocationInWindow(locationInWindow);
    }

    /**
     * Nulls the container and empties the ad map; afterwards handleClick and handleDismiss return
     * false, and onAdClosed skips detaching because it checks the container for null.
     */
    public void destroy() {
        this.destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        if (ads != null) {
            ads.clear();
        }
    }

    // 用户点击信息流广告
    public boolean handleClick(JSONObject params) {
        if (params == null) {
            return false;
        }
        // An empty id or one with no loaded ad returns false; true means performClick was invoked
        // on the stored ad.
        String id = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdBase adBase = this.ads.get(id);
            if (adBase != null) {
                adBase.performClick();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    // 用户忽略信息流广告
    public boolean handleDismiss(JSONObject params) {
        if (params == null) {
            return false;
        }
        // Same lookup as handleClick, but calls dismiss on the ad instead.
        String id = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(id)) {
            AdBase adBase = this.ads.get(id);
            if (adBase != null) {
                adBase.dismiss();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return true;
            }
        }
        return false;
    }

    // 加载广告
    public AdBase loadAd(JSONObject params, final AdCallback callback) throws JSONException {

        // Returns null without loading when params or the activity are missing; otherwise returns
        // the AdBase whose load has just been started.
        if (params == null || this.activity == null) {
            return null;
        }
        final String adId = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or non-positive width leaves the frame unsized and later sets its layout width
        // to -1 (MATCH_PARENT).
        final int width = ImageUtils.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // This one JSON object is shared by every callback of this load, so keys written by
        // earlier events stay in it and each report sends the accumulated object.
        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);

        // A reused AdBase has its listener replaced below, so only the callback of the latest
        // loadAd call receives events.
        AdBase adBase = this.ads.get(adId);
        // Reset even for a reused ad so updatePosition stops moving its view until this new load
        // completes.
        renderedMap.put(adId, false);
        if (adBase == null) {
            FrameLayout localFrameLayout = new FrameLayout(activity);
            // Giving the frame its left and right bounds before any layout lets the ad see the
            // requested width at creation time.
            if (width > 0) {
                localFrameLayout.setLeft(0);
                localFrameLayout.setRight(width);
            }
            AdConfig3 adConfig2 = new AdConfig3();
            adConfig2.setActivity(this.activity);
            adConfig2.setPosId(adId);
            adConfig2.setContainer(localFrameLayout);
            adBase = ComponentManager.Companion.getInstance().getAdComponent().createFeedAd(adConfig2);
            this.ads.put(adId, adBase);
            String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId;

        }

        // 广告回调
        adBase.getRequest().setListener(new AdEventListener2() {

            // Marks the id rendered and reports before touching views, then inserts the ad's frame
            // into the container, shows the ad and reports the resulting size.
            @Override
            public void onAdLoaded() {
                if (FeedAdController.this.destroyed) {
                    return;
                }
                renderedMap.put(adId, true);
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                } catch (JSONException e) {

                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                if (callback != null) {
                    callback.onResult(json.toString());
                }
                AdBase a = FeedAdController.this.ads.get(adId);

                if (a != null) {


                    AdConfig3 adConfig2 = null;

                    adConfig2 = a.getRequest();

                    if (FeedAdController.this.container == null) {

                        return;
                    }
                    if (adConfig2 != null) {

                        final ViewGroup containerView = adConfig2.getContainer();
                        if (containerView != null) {
                            // The frame is added to the container first, then its old children are
                            // cleared so a reused frame does not keep content from an earlier load
                            // before showAd renders again.
                            FeedAdController.this.container.addAdView(width, containerView);
                            containerView.removeAllViews();
                            ViewGroup.LayoutParams localLayoutParams = containerView.getLayoutParams();
                            // For example, width 300 keeps a 300 px frame, while 0 or less makes
                            // the frame fill its parent.
                            localLayoutParams.width = width <= 0 ? -1 : width;
                            containerView.setLayoutParams(localLayoutParams);
                            a.showAd(FeedAdController.this.activity, a.getRequest());
                            // Posting runs the size report later on the UI thread, after showAd
                            // has returned, when the frame may already have been measured.
                            containerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ImageUtils.dpToPx(width));

                                        int i = containerView.getHeight();
                                        // 高度尚未确定时等布局完成后再回传
                                        if (i <= 0) {
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            StringDecoder.decode(new byte[]{}, new byte[]{});
                                            final ViewTreeObserver.OnGlobalLayoutListener l = new ViewTreeObserver.OnGlobalLayoutListener() {
                                                @Override
                                                public void onGlobalLayout() {
                                                    int i = containerView.getHeight();

                                                    try {
                                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
                                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ImageUtils.dpToPx(i));
                                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                                        String sizeMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
                                                        if (callback != null) {
                                                            callback.onResult(json.toString());
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Removal goes through the tag, and the tag is
                                                    // cleared afterwards, so the report is sent once per
                                                    // wait even if that first layout still yields zero.
                                                    Object tag = containerView.getTag();
                                                    if ((tag instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
                                                        containerView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                                                        containerView.setTag(null);
                                                    }
                                                }
                                            };
                                            Object previousTag = containerView.getTag();
                                            if ((previousTag instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
                                                containerView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) previousTag);
                                            }
                                            containerView.setTag(l);
                                            containerView.getViewTreeObserver().addOnGlobalLayoutListener(l);
                                            return;
                                        }
                                        // The height is already known here, so it is reported at
                                        // once without waiting for layout.
                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ImageUtils.dpToPx(i));
                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String sizePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                                        String sizeMessage = sizePrefix + adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
                                        if (callback != null) {
                                            callback.onResult(json.toString());
                                        }
                                    } catch (JSONException e) {

                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAdClosed() {
                // Has no destroyed check; after destroy the callback still fires, but the
                // container null check below skips detaching.
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
                } catch (JSONException e) {

                }
                if (callback != null) {
                    callback.onResult(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                AdBase closedAd = ads.get(adId);
                if (closedAd != null && container != null) {
                    ViewGroup adView = closedAd.getRequest().getContainer();
                    boolean visible = visibleMap.get(adId) == null ? false : visibleMap.get(adId).booleanValue();
                    container.detachAdView(adView, visible);
                }
            }

            @Override
            public void onAdShowed() {
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdClicked() {
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public void onAdFailed(String message) {
                // After a failure the id stays false in renderedMap, so updatePosition keeps
                // ignoring it until a later load succeeds.
                if (FeedAdController.this.destroyed) {
                    return;
                }
                try {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(json.toString());
                }
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
            }
        });
        // Loading starts only after the listener is set, so an early result still reaches the
        // callback.
        adBase.load();
        return adBase;
    }

    // 刷新广告可见性
    public void refreshVisibility(JSONObject params) {
        if (this.destroyed) {
            return;
        }
        // The ad stays in the map after it is detached and stopped, so a later loadAd for the same
        // id reuses it.
        if (this.ads == null) {
            return;
        }
        String str = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdBase adBase = this.ads.get(str);
        if (adBase != null) {
            ViewGroup adView = adBase.getRequest().getContainer();
            boolean visible = true;
            // A missing entry and a stored false both count as not visible.
            if (this.visibleMap.get(str) == null) {
                visible = false;
            } else if (!this.visibleMap.get(str).booleanValue()) {
                visible = false;
            }
            this.container.detachAdView(adView, visible);
            adBase.stop();
        }

    }

    // 更新广告位置
    public void updatePosition(JSONObject params) {

        if (params == null) {
            return;
        }
        // Offsets are converted and rounded, then shifted by the container's window location; for
        // example, a converted left of 20 with a window x of 15 reaches updateAdView as 35.
        int left = ImageUtils.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));
        int top = ImageUtils.dpToPxRounded((float) params.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{})));

        final String id = params.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean visibility = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean canRemove = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Visibility is stored even when the ad is unknown or not yet rendered, so a later close
        // or refresh still uses it.
        this.visibleMap.put(id, visibility);
        final AdBase adBase = this.ads.get(id);
        // Checking for null before the unboxing below avoids a NullPointerException for ids never
        // passed to loadAd.
        if (adBase != null && this.renderedMap.get(id) != null) {
            if (!this.renderedMap.get(id)) return;
            if (this.destroyed) {
                return;
            }
            AdConfig3 adConfig2 = adBase.getRequest();
            if (adConfig2 == null) return;
            final ViewGroup containerView = adConfig2.getContainer();
            if (containerView == null) return;

            this.container.updateAdView(containerView, left + this.locationInWindow[0], this.locationInWindow[1] + top, visibility, canRemove);
        }
    }
}
