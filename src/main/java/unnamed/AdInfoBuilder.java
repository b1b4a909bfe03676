/*
 * A plain bean with no logic: setters store values unchecked, and until they are set price stays
 * 0.0 and sourceType stays null.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * 广告位当前广告的信息：广告源、价格、类型
 */
public class AdInfoBuilder {
    private String adId;
    private boolean enabled;
    private int priority;
    private int retryCount;
    private String url;
    /**
     * The price as a double, 0.0 until setPrice is called.
     */
    private double price;
    private AInfoAdSourceType sourceType;

    public String getAdId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setPriority(int priority) { this.priority = priority; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
    public void setUrl(String url) { this.url = url; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public AInfoAdSourceType getSourceType() { return sourceType; }
    public void setSourceType(AInfoAdSourceType sourceType) { this.sourceType = sourceType; }
}
