/*
 * Implements the price-bidding side of an ad loader. bindPosition stores the bid ecpm and marks
 * the loader loaded, and dispatchLoad marks loading started before handing off to the subclass
 * through onBidStart. The outcome then arrives through onBidWin or onBidLoss. A win stores the
 * opposing loader in higherLoader and computes priceCents from it; a loss stores it in lowerLoader
 * and computes lowerPriceCents. Each outcome acts only while isBidding() holds, then calls a
 * subclass hook and reports an event when the matching tag from bindPosition is non-empty.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class AbstractPriceAdLoader extends AdLoader {
    /**
     * Loader passed to onBidWin while bidding; computePriceCents caps the bid with its ecpm and
     * falls back to this loader's own ecpm while it is null.
     */
    public AdLoader higherLoader;
    /**
     * Loader passed to onBidLoss while bidding; its ecpm, run through adjustPriceCents, becomes
     * lowerPriceCents.
     */
    public AdLoader lowerLoader;
    public int lowerPriceCents;
    /**
     * Result of computePriceCents, replaced on each win while bidding and sent with the win event.
     */
    public int priceCents;
    public Double priceValue;
    public AdLoader sourceLoader;
    /**
     * sourceId through extraTag are assigned together by bindPosition; sessionTag decides whether
     * a win is reported and extraTag whether a loss is reported.
     */
    public String sourceId;
    public String sessionTag;
    public String extraTag;

    /**
     * Set true by onBidWin and false by onBidLoss, only while bidding; no method here reads it.
     */
    @Deprecated
    public boolean winnerFlag;

    public AbstractPriceAdLoader(Context context, AbstractAdLoader abstractAdLoader, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener3 adListener, AdViewModel adViewModel, String str) {
        super(context, abstractAdLoader, positionConfigItem, adListener, adViewModel, str);
    }

    /**
     * The load is marked started before the subclass hook runs, so onBidStart always sees a load
     * that is already marked started.
     */
    public void dispatchLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        markLoadStarted();
        onBidStart();
        // Elapsed wall-clock milliseconds of the body, printed only when above the fixed
        // threshold; it has no effect on the result.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Bids a few cents below the own price, capped by the higher loader's price plus the configured margin.
    public int computePriceCents() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal primaryRatio = AdConfigManager3.getInstance().getPrimaryRatio();
        // Math.random() is in [0, 1), so this is a whole number from 1 to 5: the cents taken off
        // the own ecpm.
        double floor = Math.floor((Math.random() * 5.0d) + 1.0d);
        AdLoader adLoader = this.higherLoader;
        // With no higher loader the cap is the own ecpm plus the ratio, so with a non-negative
        // ratio the reduced own price is the smaller value.
        double higherPrice = adLoader != null ? adLoader.getEcpm() : getEcpm();
        // Example: own ecpm 2.00 and a draw of 1 give 1.99; higher ecpm 1.00 plus ratio 0.50 gives
        // 1.5; the minimum 1.5 times 100 is 150 cents. intValue drops any fraction and max turns a
        // negative result into 0.
        int max = Math.max(0, BigDecimal.valueOf(Math.min(getEcpm() - (floor * 0.01d), higherPrice + primaryRatio.doubleValue())).multiply(BigDecimal.valueOf(100L)).intValue());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    @Override
    public void onBidLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Superclass handling runs first, even when this loader is not bidding.
        super.onBidLoss(adLoader);
        // adLoader must be non-null on this path because its ecpm is read.
        if (isBidding()) {
            this.winnerFlag = false;
            setLossState(8);
            setWinState(4);
            this.lowerLoader = adLoader;
            this.lowerPriceCents = adjustPriceCents(adLoader.getEcpm());
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerPriceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerPriceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Subclass hook, called only after lowerLoader and lowerPriceCents hold this loss's
            // values.
            notifyLowerLoaded();
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.lowerPriceCents);
            // The message is set only when the config manager reports the feature as disabled.
            if (!AdConfigManager3.getInstance().isFeatureEnabled()) {
                setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // TextUtils.isEmpty treats null as empty, so the loss event is skipped until
            // bindPosition supplies a non-empty extraTag.
            if (!TextUtils.isEmpty(this.extraTag)) {
                EventReporter4.reportEvent(this.record, false, this.lowerPriceCents);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean alwaysNotifyLoss() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isPriceAdLoader() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Fields and the bid ecpm are stored and the ecpm is marked present before the record end time
     * is set. markLoaded runs last, so the loader counts as loaded only after its price and fields
     * are in place.
     */
    public void bindPosition(String str, Double d, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        this.sourceId = str;
        this.priceValue = d;
        this.sessionTag = str2;
        this.extraTag = str3;
        setBidEcpm(d);
        markHasEcpm();
        // SystemClock.uptimeMillis is monotonic, so this end time does not move with wall-clock
        // changes.
        this.record.setEndTime(SystemClock.uptimeMillis());
        Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        markLoaded();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the secondary ratio, truncates toward zero to two decimals and converts to whole cents.
     * BigDecimal.valueOf keeps 1.237 as 1.237; plus 0.05 gives 1.287, cut to 1.28, which gives
     * 128. RoundingMode.DOWN never rounds 1.289 up to 1.29.
     */
    public int adjustPriceCents(double d) {
        long currentTimeMillis = System.currentTimeMillis();
        int intValue = BigDecimal.valueOf(d).add(AdConfigManager3.getInstance().getSecondaryRatio()).setScale(2, RoundingMode.DOWN).multiply(new BigDecimal("100")).intValue();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intValue;
    }

    @Override
    public void onBidWin(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Superclass handling runs first, whatever the bidding state.
        super.onBidWin(adLoader);
        if (isBidding()) {
            this.winnerFlag = true;
            // These are the loss and win state values from onBidLoss, swapped.
            setLossState(4);
            setWinState(8);
            // Must be set before computePriceCents, which reads higherLoader for its cap; in the
            // reverse order the cap would come from the previous win or from the own ecpm.
            this.higherLoader = adLoader;
            this.priceCents = computePriceCents();
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priceCents + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Subclass hook, run after priceCents has been computed for this win.
            notifyHigherLoaded();
            Logger.debug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.priceCents);
            // The win event is sent only when bindPosition supplied a non-empty sessionTag.
            if (!TextUtils.isEmpty(this.sessionTag)) {
                EventReporter4.reportEvent(this.record, true, this.priceCents);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548356L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by dispatchLoad after the load is marked started.
     */
    public abstract void onBidStart();

    /**
     * Called by onBidLoss, only while bidding, after lowerLoader and lowerPriceCents are set.
     */
    public abstract void notifyLowerLoaded();

    /**
     * Called by onBidWin, only while bidding, after higherLoader and priceCents are set.
     */
    public abstract void notifyHigherLoaded();
}
