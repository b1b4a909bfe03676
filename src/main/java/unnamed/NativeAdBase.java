/*
 * Base class for native ads of any backing SDK type T. Subclasses supply the content getters, and
 * toJson packs five of them into a JSONObject. Views go through attachView, which prepares them at
 * once and posts a 200 ms callback on the main thread that registers the media view as the click
 * view. The exposed flag makes click binding happen at most once. Exposure, click, close and error
 * reports go through ThreadPoster to private notify methods, which pass them to the optional
 * listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yao.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base class for native ads.
 */
public abstract class NativeAdBase<T> {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public AdRequest2 adInfo;
    public List<String> imageUrls;
    public Handler mainHandler;
    public T nativeAd;
    public AdListener3 listener;
    /**
     * Set by the first registerClickViews call and never reset, so bindClickViews runs at most
     * once per instance.
     */
    private boolean exposed;

    public NativeAdBase(T nativeObj, @Nullable AdListener3 listener) {
        this.nativeAd = nativeObj;
        this.setListener(listener);
        // Bound to the main looper, so the delayed attach callback runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.exposed = false;
    }

    public abstract String getTitle();

    public abstract List<String> getImageUrls();

    @DrawableRes
    public abstract int getIconResId();

    public abstract String getDescription();

    public abstract String getVersion();

    public abstract String getPermissionLink();

    public abstract View getAdView();

    public abstract boolean isVideoAd();

    public abstract void onDestroy();

    public abstract String getBrandName();

    public abstract String getAppName2();

    /**
     * Base defaults return null; subclasses override the ones they can fill.
     */
    public String getAdTitle() { return null; }

    public String getAdDescription() {
        return null;
    }

    public String getAdLogo() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public int getRenderTag() { return R.id.tag_native_render; }

    public void registerClickViews(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Removes every pending callback on this handler, including the delayed one posted by
        // attachView. A direct call therefore cancels that later duplicate registration.
        mainHandler.removeCallbacksAndMessages(null);

        // Click views are bound only once
        if (!exposed) {
            // The flag is set before binding, so a nested call made during bindClickViews takes
            // the warning branch.
            exposed = true;
            bindClickViews(container, clickViews);
        } else {
            Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empty hook; subclasses attach their click handling here.
     */
    public void bindClickViews(@NonNull ViewGroup promotionContainer, @NonNull List<View> clickViews) {
    }

    public ViewGroup getMediaContainer(ViewGroup container) { return null; }

    public void attachView(@NonNull ViewGroup container, @NonNull View mediaView) {
        // Runs synchronously, before the delayed click registration is scheduled.
        prepareView(container, mediaView);

        mainHandler.postDelayed(() -> {
            onViewAttached(mediaView, container);
        }, 200L);
    }

    public void prepareView(@NonNull ViewGroup container, @NonNull View mediaView) {
    }

    /**
     * Always makes a one-element list holding the media view. The warning is logged even when
     * registerClickViews skipped binding.
     */
    private void onViewAttached(View mediaView, ViewGroup container) {
        final List<View> clickViews = new ArrayList<>();
        clickViews.add(mediaView);
        registerClickViews(container, clickViews);
        Logger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException is swallowed, so the caller gets whatever keys were added before the
        // failure instead of an exception.
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getBrandName());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAppName2());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getTitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getDescription());
        } catch (JSONException e) {
        }
        return json;
    }

    public void setListener(AdListener3 listener) {
        this.listener = listener;
    }

    @Nullable
    public AdListener3 getListener() {
        return listener;
    }

    public void reportExposure() {
        ThreadPoster.postOrRun(this::notifyAdExposed, false);
    }

    /**
     * Each notify method checks for a null listener, so reports made with no listener do nothing.
     */
    private void notifyAdExposed() {
        if (listener != null) listener.onAdExposed();
    }

    public void reportClick() {
        ThreadPoster.postOrRun(this::notifyAdClicked, false);
    }

    private void notifyAdClicked() {
        if (listener != null) listener.onAdClicked();
    }

    public void reportClose() {
        ThreadPoster.postOrRun(this::notifyAdClosed, false);
    }

    private void notifyAdClosed() {
        if (listener != null) listener.onAdClosed();
    }

    public void reportError(PageInfo error) {
        ThreadPoster.postOrRun(() -> notifyAdError(error), false);
    }

    private void notifyAdError(PageInfo error) {
        if (listener != null) {
            // An AdListener5 receives the whole PageInfo. Any other listener gets only its title,
            // or null when the error itself is null.
            if (listener instanceof AdListener5) {
                ((AdListener5) listener).onError(error);
            } else {
                listener.onAdFailed(error == null ? null : error.getTitle());
            }
        }
    }

    public void setAdInfo(AdRequest2 adInfo) {
        this.adInfo = adInfo;
    }
}
