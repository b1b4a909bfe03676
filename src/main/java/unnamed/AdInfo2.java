/*
 * Holds the data for one ad: its ids, display text, URL, price, priority, source type and validity
 * and enabled flags. It is a mutable bean whose setters and getters store and return fields with
 * no checks or conversion, so callers fill it in field by field.
 */
package unnamed;

import com.yao.guang.adcore.global.AdSourceType;

public class AdInfo2 {

    private String adId;
    private String title;
    private double price;
    private String description;
    private String url;
    private String placementId;
    private int retryCount = 0;

    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Boxed so it can be null: until setValid is called, getValid returns null rather than false.
     */
    private Boolean valid;

    private AdSourceType sourceType;

    /**
     * Starts true, so an ad counts as enabled unless setEnabled(false) is called.
     */
    private boolean enabled=true;

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }


    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Three int load-state constants: -1 unknown, 0 loading, 1 ready; nothing in this class stores
     * or reads a state value.
     */
    public interface AdStatus{
        int STATE_UNKNOWN=-1;
        int STATE_LOADING=0;
        int STATE_READY=1;
    }
    public String getAdId() {
        return adId;
    }

    public int getPriority() {
        return priority;
    }

    public String getUrl() {
        return url;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getDescription() {
        return description;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public Boolean getValid() {
        return valid;
    }

    public double getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
