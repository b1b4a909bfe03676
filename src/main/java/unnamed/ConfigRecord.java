/*
 * Value object holding six string fields that describe an ad configuration entry: channel, region,
 * unit id, placement, SDK name and app name. equals and hashCode both use all six fields with
 * null-safe comparison. Two records with matching values, including matching nulls, are therefore
 * equal and hash alike, and can serve as map keys or set members as long as they are not mutated
 * while stored. toString joins the six values in a fixed order between decoded separator strings.
 */
package unnamed;

public class ConfigRecord {

    private String channel;
    private String region;
    private String unitId;
    private String placement;
    private String sdkName;
    private String appName;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConfigRecord)) return false;
        ConfigRecord other = (ConfigRecord) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
        // canEqual to reject plain records.
        if (!other.canEqual(this)) return false;
        final Object this$unitId = this.getUnitId();
        final Object other$unitId = other.getUnitId();
        // Each field is compared null-safely: two nulls match, but a null against a non-null does
        // not. Fields are checked in the order unit id, region, channel, app name, placement, SDK
        // name, and false is returned at the first mismatch.
        if (this$unitId == null ? other$unitId != null : !this$unitId.equals(other$unitId)) return false;
        final Object this$region = this.getRegion();
        final Object other$region = other.getRegion();
        if (this$region == null ? other$region != null : !this$region.equals(other$region)) return false;
        final Object this$channel = this.getChannel();
        final Object other$channel = other.getChannel();
        if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
        final Object this$appName = this.getAppName();
        final Object other$appName = other.getAppName();
        if (this$appName == null ? other$appName != null : !this$appName.equals(other$appName)) return false;
        final Object this$placement = this.getPlacement();
        final Object other$placement = other.getPlacement();
        if (this$placement == null ? other$placement != null : !this$placement.equals(other$placement)) return false;
        final Object this$sdkName = this.getSdkName();
        final Object other$sdkName = other.getSdkName();
        if (this$sdkName == null ? other$sdkName != null : !this$sdkName.equals(other$sdkName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result times 59 plus its hash, with 43 used for a null field,
        // and int arithmetic wraps silently. With all six fields null, the running value goes 102,
        // 6061, 357642, 21100921, 1244954382, then 73452308581, which wraps to 437864549.
        final int PRIME = 59;
        int result = 1;
        final Object $unitId = this.getUnitId();
        result = result * PRIME + ($unitId == null ? 43 : $unitId.hashCode());
        final Object $region = this.getRegion();
        result = result * PRIME + ($region == null ? 43 : $region.hashCode());
        final Object $channel = this.getChannel();
        result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
        final Object $appName = this.getAppName();
        result = result * PRIME + ($appName == null ? 43 : $appName.hashCode());
        final Object $placement = this.getPlacement();
        result = result * PRIME + ($placement == null ? 43 : $placement.hashCode());
        final Object $sdkName = this.getSdkName();
        result = result * PRIME + ($sdkName == null ? 43 : $sdkName.hashCode());
        return result;
    }

    /**
     * Returns true for any ConfigRecord, including subclasses; equals calls it on the other
     * object, not on this one.
     */
    public boolean canEqual(Object other) {
        return other instanceof ConfigRecord;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getSdkName() {
        return sdkName;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String toString() {
        // Field values appear in the order unit id, region, channel, app name, placement, SDK
        // name. String concatenation renders a null field as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUnitId() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getRegion() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getChannel() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getAppName() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getPlacement() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + getSdkName() +
                StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
