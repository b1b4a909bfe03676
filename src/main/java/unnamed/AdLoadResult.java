/*
 * Captures one ad load as a snapshot of price, request id, source name, ad type and a small
 * integer state, built either from an AdInfo2 or from an AdLoader. The loader constructor folds
 * the loader's three boolean checks into one of the four STATE_ constants. The isState methods and
 * getStateLabel read that code back. Only state can change after construction; the other fields
 * are final.
 */
package unnamed;

import com.yao.guang.adcore.ad.loader.AdLoader;

public class AdLoadResult {

    /**
     * These four codes are the only values either constructor assigns, but state is public and
     * writable, so getStateLabel keeps a last branch for any other number.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    public final double ecpm;
    public final String requestId;
    public final String sourceName;
    public final int adType;
    public int state;

    /**
     * Copies values from adInfo without checks: the price becomes ecpm, the title becomes
     * requestId and the ad id becomes sourceName, while state and adType are taken from the caller
     * as given; a null adInfo throws NullPointerException.
     */
    public AdLoadResult(AdInfo2 adInfo, int state, int adType) {
        this.ecpm = adInfo.getPrice();
        this.requestId = adInfo.getTitle();
        this.sourceName = adInfo.getAdId();
        this.state = state;
        this.adType = adType;
    }

    public AdLoadResult(AdLoader loader) {
        this.ecpm = loader.getEcpm();
        this.requestId = loader.getRequestId();
        this.sourceName = loader.getSourceName();
        // The checks run in this order, so the first true one wins: a loader reporting both state
        // one and state three gives STATE_ONE, and one reporting none gives STATE_NONE.
        if (loader.isStateOne()) {
            this.state = STATE_ONE;
        } else if (loader.isStateTwo()) {
            this.state = STATE_TWO;
        } else if (loader.isStateThree()) {
            this.state = STATE_THREE;
        } else {
            this.state = STATE_NONE;
        }
        this.adType = loader.getAdType();
    }

    public boolean isStateOne() {
        // The comparison alone decides the result; the timing around it prints only when the
        // measured span exceeds the fixed constant.
        long startTime = System.currentTimeMillis();
        boolean result = this.state == STATE_ONE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStateTwo() {
        long startTime = System.currentTimeMillis();
        boolean result = this.state == STATE_TWO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStateThree() {
        long startTime = System.currentTimeMillis();
        boolean result = this.state == STATE_THREE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isStateNone() {
        long startTime = System.currentTimeMillis();
        boolean result = this.state == STATE_NONE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Tests the codes one after another through the isState methods, so a value such as 7 written
     * into the public field fails all four tests and reaches the final branch; each label string
     * comes from StringDecoder.
     */
    public String getStateLabel() {
        long startTime = System.currentTimeMillis();
        String result;
        if (this.isStateOne()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.isStateTwo()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.isStateThree()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (this.isStateNone()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548261L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
