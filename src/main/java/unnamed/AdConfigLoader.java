/*
 * Turns the result of an ad position config lookup into a single ad id that goes to a
 * BaseListener. A successful lookup hands over the ad id of the first entry in the config list. An
 * empty result or an error goes through dispatchFailure, which prefers an id preset with setAdId
 * over reporting the error. Every listener call is handed to ThreadPoster.postToMainThread rather
 * than made directly, and the failure runnable reads adId only when it runs. So setAdId and
 * setLogTag should be called before the lookup answers.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;

public final class AdConfigLoader implements AdConfigCallback {
    /**
     * Receives every outcome and may be null; with no listener, failures are still logged and
     * reported, but nothing is delivered.
     */
    private final BaseListener callback;
    /**
     * Prepended to every log message and passed as the position argument of the stats report in
     * onError.
     */
    private final String logPrefix;
    /**
     * Fallback ad id from setAdId. Only the failure path reads it, and only when its posted
     * runnable executes, so a value set after dispatch but before the post runs still counts.
     */
    private String adId;
    /**
     * Tag for Logger calls; null until setLogTag is called.
     */
    private String logTag;

    /**
     * The first argument becomes logPrefix; the listener may be null.
     */
    public AdConfigLoader(String str, BaseListener baseListener) {
        this.logPrefix = str;
        this.callback = baseListener;
    }

    /**
     * Static accessor so the anonymous Runnables can read the private callback field; returns the
     * field as stored.
     */
    public static BaseListener getCallback(AdConfigLoader adConfigLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseListener baseListener = adConfigLoader.callback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseListener;
    }

    /**
     * Static accessor for the anonymous Runnables; returns null until setAdId has been called.
     */
    public static String getAdId(AdConfigLoader adConfigLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = adConfigLoader.adId;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public void onConfigReceived(PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null bean, a null list and an empty list are all treated as failure with code -1, so
        // dispatchFailure may still produce an id if one was preset.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) {
            Logger.error(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dispatchFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548356L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.debug(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only the first config entry's id is used and later entries are ignored; the id itself is
        // not checked for null or empty here.
        final String adId = positionConfigBean.getAdConfig().get(0).getAdId();
        // With no listener the found id is simply dropped.
        if (this.callback != null) {
            // adId is captured as a final local, so the posted Runnable delivers the value read
            // now and ignores any later setAdId.
            ThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AdConfigLoader.getCallback(AdConfigLoader.this).onAdId(adId);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1702374548355L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Must be called before callbacks arrive for their log lines to carry the tag.
     */
    public void setLogTag(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.logTag = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.error(this.logTag, this.logPrefix + str);
        // Reports action code 3 with logPrefix, two empty strings and the error message, before
        // the listener is notified.
        StatsReporter.getInstance(AppContextProvider.getApplication()).reportAdAction(3, this.logPrefix, "", "", str);
        // The incoming error code is passed through unchanged, unlike the empty-config path, which
        // always uses -1.
        dispatchFailure(i, str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared failure route for both callbacks: on the main thread it picks onError or onAdId
     * depending on whether a fallback id was preset. Example: after setAdId("x"), onError(5,
     * "timeout") still ends in onAdId("x"), and the listener never sees code 5.
     */
    private void dispatchFailure(final int i, final String str) {
        long currentTimeMillis = System.currentTimeMillis();
        BaseListener baseListener = this.callback;
        // Nothing to notify; the caller has already logged the failure.
        if (baseListener == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548356L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        ThreadPoster.postToMainThread(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                // 已设置广告位 ID 时回传该 ID，否则回调错误
                if (TextUtils.isEmpty(AdConfigLoader.getAdId(AdConfigLoader.this))) {
                    AdConfigLoader.getCallback(AdConfigLoader.this).onError(i, str);
                } else {
                    AdConfigLoader.getCallback(AdConfigLoader.this).onAdId(AdConfigLoader.getAdId(AdConfigLoader.this));
                }
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1702374548355L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548356L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.adId = str;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base for the final receiver: subclasses must implement onAdId and may override onError,
     * whose default does nothing.
     */
    public abstract static class BaseListener implements AdConfigCallback {
        public abstract void onAdId(String str);

        /**
         * Final and empty, so subclasses cannot react to the raw config; AdConfigLoader reduces it
         * to an onAdId call instead.
         */
        @Override
        @Deprecated
        public final void onConfigReceived(PositionConfigBean positionConfigBean) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548356L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Default ignores errors; override it to handle the case where no fallback id was set.
         */
        @Override
        public void onError(int i, String str) {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548356L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
