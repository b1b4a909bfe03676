/*
 * Holds one ad placement's fixed id with a bid price and an AdCoordinator that callers set later,
 * next to four static preference-key strings built once when the class loads.
 */
package unnamed;

public class AdEntry {
    public static final String PREF_KEY_DEVICE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_TOKEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_LAST_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREF_KEY_SWITCH = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set only in the constructor; the other two instance fields are public and assigned directly
     * by callers.
     */
    public final String placementId;
    public AdCoordinator priceInfo;
    public double bidPrice;

    public AdEntry(String placementId) {
        this.placementId = placementId;
    }
}
