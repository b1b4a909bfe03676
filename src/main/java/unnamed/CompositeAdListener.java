/*
 * Fans each ad callback out to an optional primary listener first and then to each non-null entry
 * of the listener list, in list order. A null primary, a null list and null entries are skipped.
 * Callbacks that exist only on AdListener5 (state changes, requests and start) reach only targets
 * that implement AdListener5. onAdStart also calls onAdPrepare on each target, onAdPrepare itself
 * is routed into onAdStart with a placeholder page, and onVideoFinish is forwarded as onAdEnd. The
 * list is fixed at construction, while setPrimaryListener can replace the primary listener.
 */
package unnamed;

import java.util.List;

public class CompositeAdListener implements AdListener5 {

    /**
     * Secondary listeners, stored as the reference the caller passed, so later changes to that
     * list show up in later callbacks. It may be null.
     */
    private final List<AdListener3> listeners;


    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The primary listener is notified first, then the list entries in order. The other
        // callbacks below follow the same order.
        if (primaryListener != null) {
            primaryListener.onDestroy();
        }
        if (listeners != null) {
            // If a target throws, the exception propagates and the remaining entries are not
            // notified.
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onDestroy();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdPrepare() {
        long startTime = System.currentTimeMillis();
        // Builds a placeholder page with pages set to -500 and an empty title, then goes through
        // onAdStart. Each target therefore receives onAdStart with this page, if it is an
        // AdListener5, followed by its own onAdPrepare.
        PageInfo pageInfo = new PageInfo();
        pageInfo.setPages(-500);
        pageInfo.setTitle("");
        onAdStart(pageInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Either argument may be null, and a null argument just means that target is skipped on every
     * callback.
     */
    public CompositeAdListener(AdListener3 primaryListener, List<AdListener3> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }

    /**
     * Starts with no primary listener; one can be attached later with setPrimaryListener.
     */
    public CompositeAdListener(List<AdListener3> listeners) {
        this(null, listeners);
    }

    /**
     * Notified before the list on each callback. Unlike the list, it can be replaced at any time.
     */
    private AdListener3 primaryListener;

    /**
     * Replaces rather than adds, so the old primary stops receiving callbacks. Passing null
     * detaches it.
     */
    public void setPrimaryListener(AdListener3 listener) {
        long startTime = System.currentTimeMillis();
        this.primaryListener = listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdShown();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdPaused() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            primaryListener.onAdPaused();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdPaused();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdStateChanged(AdVideoInfo videoInfo) {
        long startTime = System.currentTimeMillis();
        // Only targets that implement AdListener5 receive this; plain AdListener3 targets are
        // passed over without error.
        if (primaryListener != null && primaryListener instanceof AdListener5) {
            ((AdListener5) primaryListener).onAdStateChanged(videoInfo);
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null && adListener instanceof AdListener5) {
                    ((AdListener5) adListener).onAdStateChanged(videoInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRequested(PageInfo pageInfo) {
        long startTime = System.currentTimeMillis();
        // As with state changes, only AdListener5 targets see the request and its page.
        if (primaryListener != null && primaryListener instanceof AdListener5) {
            ((AdListener5) primaryListener).onAdRequested(pageInfo);
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null && adListener instanceof AdListener5) {
                    ((AdListener5) adListener).onAdRequested(pageInfo);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdStart(PageInfo pageInfo) {
        long startTime = System.currentTimeMillis();
        // For each target, onAdStart (AdListener5 only) comes before onAdPrepare (every target),
        // so a plain AdListener3 still sees the prepare step. For example, a list holding one
        // AdListener5 and one AdListener3 produces start then prepare for the first and prepare
        // alone for the second.
        if (primaryListener != null) {
            if (primaryListener instanceof AdListener5) {
                ((AdListener5) primaryListener).onAdStart(pageInfo);
            }
            if (primaryListener != null) {
                primaryListener.onAdPrepare();
            }
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    if (adListener instanceof AdListener5) {
                        ((AdListener5) adListener).onAdStart(pageInfo);
                    }
                    adListener.onAdPrepare();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        // Forwarded as onAdEnd, so targets see the finished video as the end of the ad.
        if (primaryListener != null) {
            primaryListener.onAdEnd();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdEnd();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            // Clicks go to every non-null target, with no AdListener5 check.
            primaryListener.onAdClicked();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            // Close is forwarded to every non-null target, in the same order.
            primaryListener.onAdClosed();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            // The same error string, null or not, goes unchanged to every target.
            primaryListener.onAdFailed(error);
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdFailed(error);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            // Load completion reaches the primary first, then each list entry.
            primaryListener.onAdLoaded();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if (primaryListener != null) {
            // Skips are forwarded to every non-null target, like clicks.
            primaryListener.onSkippedVideo();
        }
        if (listeners != null) {
            for (AdListener3 adListener : listeners) {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548355L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
