/*
 * Holds one ad click: an id, the click time in epoch milliseconds, and the advertised app's
 * package name. Gson maps the fields to and from JSON. isExpired judges the click's age against a
 * three-day window. Every accessor wraps a plain field read or write in a timing check that does
 * not change the value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 表示一次广告点击记录
 */
public class ClickRecord {
    private String clickId;

    /**
     * Epoch milliseconds, compared directly with System.currentTimeMillis in isExpired.
     */
    @SerializedName("clickTime")
    private long clickTime;

    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    public String getClickId() {
        long start = System.currentTimeMillis();
        String result = clickId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getClickTime() {
        long start = System.currentTimeMillis();
        long result = clickTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClickId(String clickId) {
        long start = System.currentTimeMillis();
        this.clickId = clickId;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getAdAppPackageName() {
        long start = System.currentTimeMillis();
        String result = adAppPackageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        long start = System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setClickTime(long clickTime) {
        long start = System.currentTimeMillis();
        this.clickTime = clickTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExpired() {
        long start = System.currentTimeMillis();
        // 3*24*60*60_000 = 259,200,000 ms (three days), which fits in an int. A click exactly that
        // old counts as expired, and a clickTime of 0 reads as expired.
        boolean result = System.currentTimeMillis() - clickTime >= 3 * 24 * 60 * 60_000;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Only the package name and click time appear in the text; clickId is left out.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + adAppPackageName + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + "}";
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548350L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
