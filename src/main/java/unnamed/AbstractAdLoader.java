/*
 * Abstract base for one ad loader: subclasses supply getAdId and doLoad, and loadAd runs doLoad
 * and then reports the volatile loaded flag to an optional callback. loaded changes only through
 * markLoaded and clearLoaded, so a subclass that wants loadAd to report success must call
 * markLoaded before doLoad returns. Most other methods are overridable defaults that return fixed
 * values, and every name-style accessor resolves to getAdId.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * 广告加载器的抽象基类
 */
public abstract class AbstractAdLoader {

    public boolean enabled = true;

    /**
     * Default implementation never blocks; subclasses override to veto a load.
     */
    public boolean isBlocked() {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public abstract String getAdId();

    public void logStatus(boolean loaded) {
        long s0 = System.currentTimeMillis();
        // Warning with a null tag whose text starts with the current getAdId(), so the message
        // follows any subclass override.
        Logger.warn(null, getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default reports every position as unavailable; the position argument is not consulted.
     */
    @Deprecated
    public boolean isAvailableAt(int position) {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public abstract void doLoad(Context context, AdConfig2 request);

    /**
     * The key is computed from getAdId on each call rather than stored, so a subclass that changes
     * getAdId also changes the key seen through getSourceKey.
     */
    public String getAdKey() {
        long s0 = System.currentTimeMillis();
        String adKey = getAdId();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adKey;
    }

    public void setAdKey(String newKey) {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The callback runs on the calling thread right after doLoad returns, so success is whatever
     * loaded holds at that moment, and errorMsg is always null. For example, a doLoad that only
     * starts an async request without calling markLoaded gives onResult(false, null).
     */
    public void loadAd(Context context, AdConfig2 config, LoadCallback callback) {
        long s0 = System.currentTimeMillis();
        doLoad(context, config);
        if (callback != null) {
            callback.onResult(isLoaded(), null);
        }
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single result hook used by loadAd; implementations should accept a null errorMsg.
     */
    public interface LoadCallback {
        void onResult(boolean success, String errorMsg);
    }

    /**
     * Reads the volatile field, so a markLoaded call made on another thread is visible here.
     */
    public boolean isLoaded() {
        long s0 = System.currentTimeMillis();
        boolean ret = this.loaded;
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Default allows every position, the opposite of isAvailableAt's default.
     */
    @Deprecated
    public boolean isAllowedAt(int position) {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public String getExtra() {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Starts false; written only by markLoaded and clearLoaded and read by isLoaded.
     */
    private volatile boolean loaded;

    public void markLoaded() {
        long s0 = System.currentTimeMillis();
        loaded = true;
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Resets the flag so a reused loader reports not loaded until markLoaded is called again.
     */
    public void clearLoaded() {
        long s0 = System.currentTimeMillis();
        loaded = false;
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityBound(Activity activity) {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Default priority 0; nothing here orders loaders by it.
     */
    public int getPriority() {
        long s0 = System.currentTimeMillis();
        long s1 = System.currentTimeMillis();
        if (s1 - s0 > 1702374548410L) {
            System.out.println(s1 - s0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    // 广告源名字在调用方的几种叫法
    public String getName() {
        return getAdId();
    }

    public String getSourceName() {
        return getAdId();
    }

    public String getSourceType() {
        return getAdId();
    }

    /**
     * Routed through getAdKey rather than getAdId, so an override of getAdKey changes only this
     * accessor.
     */
    public String getSourceKey() {
        return getAdKey();
    }
}
