/*
 * Decides whether this ad position can be shown by checking the loader at the head of its chain,
 * and hands showing to a shared waterfall routine. canShow replaces a finished head that is
 * unusable or expired with the next loader and checks again. With no head it defers to the next
 * chain controller, and with neither it answers false. Each method prints its elapsed time only
 * when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

/**
 * Position ad controller that decides readiness by walking its loader chain.
 */
public class InterstitialAdController extends AbstractPositionAdLoader {

    public InterstitialAdController(MenuItem menuItem, PositionConfigBean positionConfig) {
        super(menuItem, positionConfig);
        // placementId is the prefix of this controller's log lines, built from logTag, the menu
        // item's tag and the position config.
        this.placementId = StringDecoder.decode(new byte[]{}, new byte[]{})
                + logTag + StringDecoder.decode(new byte[]{},
                new byte[]{}) + menuItem.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionConfig
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean shouldSkipLoad() {
        long operaTime = System.currentTimeMillis();
        long timeUse = System.currentTimeMillis() - operaTime;
        if (timeUse > 1702374548370L) {
            System.out.println(timeUse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false unconditionally, so this controller never asks for loading to be skipped.
        return false;
    }

    @Override
    public boolean canShow() {
        long operaTime = System.currentTimeMillis();
        AdLoader front = getNextLoader(true);
        // A null head means this controller has nothing of its own to offer.
        if (front != null) {
            // A finished loader that is no longer usable or is expired is replaced by the next one in the chain
            if ((front.isLoaded() || front.isFailed() || front.isClosed()) && (!front.isReady() || CachedAdLoader.isExpired(front))) {
                // The replacement is fetched before the stale head is detached, so with no
                // replacement the chain is left untouched.
                AdLoader next = peekLoader(front.isClosed());
                if (next != null) {
                    Logger.infoWithFile(logTag,
                            placementId + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + next.getName(), bidding);
                    log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Detaching comes before promotion, then canShow recurses so the new head gets
                    // the same checks. For example, an expired loaded head with a waiting
                    // successor is dropped, and the successor decides the result.
                    detachLoader(front);
                    moveToHead(next);
                    boolean canShow = canShow();
                    long timeUse = System.currentTimeMillis() - operaTime;
                    if (timeUse > 1702374548370L) {
                        System.out.println(timeUse
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return canShow;
                }
                long timeUse = System.currentTimeMillis() - operaTime;
                if (timeUse > 1702374548370L) {
                    System.out.println(timeUse
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // No successor exists: the stale head stays in place and the position reports not
                // showable.
                return false;
            }
            long timeUse = System.currentTimeMillis() - operaTime;
            if (timeUse > 1702374548370L) {
                System.out.println(timeUse
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reached when the head has not yet loaded, failed or closed, or is still ready and
            // unexpired.
            return true;
        } else if (null != this.nextChain) {
            boolean canShow = this.nextChain.canShow();
            long timeUse = System.currentTimeMillis() - operaTime;
            if (timeUse > 1702374548370L) {
                System.out.println(timeUse
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return canShow;
        } else {
            long timeUse = System.currentTimeMillis() - operaTime;
            if (timeUse > 1702374548370L) {
                System.out.println(timeUse
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    @Override
    public void showAd(Activity activity, int position) {
        long operaTime = System.currentTimeMillis();
        // Showing is delegated with this controller, so the waterfall routine works on this chain.
        WaterfallAdController.performShowAd(this, activity, position);
        long timeUse = System.currentTimeMillis() - operaTime;
        if (timeUse > 1702374548370L) {
            System.out.println(timeUse
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
