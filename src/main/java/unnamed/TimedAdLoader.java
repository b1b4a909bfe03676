/*
 * Defines an AdCoordinator subclass that builds each instance's placement id from the menu item
 * and a variant chosen by TimingGuard checks, then overrides the coordinator's hooks. Supported
 * loaders are forwarded to the base class, while unsupported ones are logged and dropped. Queued
 * loaders are put on the channel and are moved to the head when a notifier exists. The pool and
 * show hooks do no work and report false. Each override also times its own body and prints the
 * elapsed value when it passes a fixed threshold.
 */
package unnamed;

import android.app.Activity;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class TimedAdLoader extends AdCoordinator {
    /**
     * The TimingGuard checks are tried in order and the first one that holds picks the suffix. If
     * none holds and the version range check passes, the suffix stays empty.
     */
    public TimedAdLoader(MenuItem menuItem) {
        super(menuItem);
        String logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String variantSuffix;
        if (TimingGuard.isPrimaryMatch()) {
            variantSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TimingGuard.isSecondaryMatch()) {
            variantSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (TimingGuard.isFallbackMatch()) {
            variantSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (!TimingGuard.VersionChecker.checkVersionRange()) {
            variantSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            // this variant also replaces the leading part of the prefix
            logPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            variantSuffix = "";
        }
        // adType and priority are read after super(menuItem) has run, so they hold whatever the
        // base constructor left. The id joins prefix, type, tag, priority and suffix with decoded
        // separators, and is later placed at the front of log messages.
        this.placementId = logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}) + menuItem.getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + priority + StringDecoder.decode(new byte[]{}, new byte[]{}) + variantSuffix + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override // unnamed.AdCoordinator
    public boolean fillFromPool(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false: this coordinator never fills from a pool.
        return false;
    }

    @Override // unnamed.AdCoordinator
    public void appendLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only loaders that report support reach the base class; others are logged with the
        // placement id and go no further.
        if (adLoader.isSupported()) {
            super.appendLoader(adLoader);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548376L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        Logger.info(this.logTag, this.placementId + adLoader + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdCoordinator
    public boolean canShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always false, so callers that check canShow never treat this coordinator as ready.
        return false;
    }

    @Override // unnamed.AdCoordinator
    public void showAd(Activity activity, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.AdCoordinator
    public void addToQueue(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.infoWithFile(this.logTag, this.placementId + StringDecoder.decode(new byte[]{}, new byte[]{}), this.bidding);
        // Without a notifier, the loader is only put on the channel. With a notifier, any existing
        // entry is removed first, then the loader is put back and moved to the head, so it ends up
        // first.
        if (this.notifier == null) {
            putLoader(this.channel, adLoader);
        } else {
            this.log.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            removeLoaderEntry(adLoader, false);
            putLoader(this.channel, adLoader);
            moveToHead(adLoader);
        }
        // Base-class queuing runs after the channel update in both branches.
        super.addToQueue(adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548376L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
