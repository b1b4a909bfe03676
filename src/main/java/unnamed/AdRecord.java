/*
 * Holds one ad's name, ID, price, source and timestamp, with value equality over exactly those
 * five fields. Each accessor and Object method wraps its work in a millisecond timing check that
 * leaves the returned value unchanged. A second group of strategy getters reads the same state
 * under other names: the start time is the timestamp, the strategy ID is the name, the value is
 * the price as text and the extras are the source. The group, test, bucket and version fields sit
 * outside equals, hashCode and toString.
 */
package unnamed;

/**
* 广告记录实体类
*/
public class AdRecord {
    private String name; // 广告名称
    private String adId; // 广告ID
    private double price; // 广告价格
    private String source; // 广告来源
    private long timestamp; // 广告时间戳

    public String getName() {
        long startTime = System.currentTimeMillis();
        String result = this.name;
        // Elapsed time is measured around the field read. The print branch fires only when the
        // elapsed milliseconds exceed the constant, and the result is returned either way.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public double getPrice() {
        long startTime = System.currentTimeMillis();
        double result = this.price;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Changing price, timestamp, name, adId or source after the record is placed in a hash-based
     * collection changes its hashCode and can leave it unfindable there.
     */
    public void setPrice(double price) {
        long startTime = System.currentTimeMillis();
        this.price = price;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        if (o == this) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        if (!(o instanceof AdRecord)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final AdRecord other = (AdRecord) o;
        // Asking other.canEqual(this) lets a subclass that narrows canEqual reject a plain
        // AdRecord, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual((Object) this)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Double.compare is used instead of ==, so two NaN prices count as equal and 0.0 differs
        // from -0.0, which matches the doubleToLongBits step in hashCode.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        // Null-safe: two null names match, while one null and one non-null name differ.
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$adId = this.getAdId();
        final Object other$adId = other.getAdId();
        if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Source is compared last. A match here returns true, because all five fields have matched
        // by this point.
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null) {
            if (other$source == null) {
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1702374548434L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        else if (this$source.equals(other$source)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1702374548434L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Reached when exactly one source is null, or when both are non-null but not equal.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Mixes the same five fields as equals with multiplier 59, so equal records hash alike, and
     * each null string field adds 43. With price 0.0, timestamp 0 and all strings null, the
     * running value goes 1 → 59 → 3481 → 205422 → 12119941 → 715076562.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        int result = 1;
        // Each long is folded to an int by XORing its high 32 bits into its low 32 bits before the
        // cast, so both halves affect the hash. doubleToLongBits turns the price into its bit
        // pattern first.
        final long $price = Double.doubleToLongBits(this.getPrice());
        result = result * 59 + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        result = result * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $name = this.getName();
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        final Object $adId = this.getAdId();
        result = result * 59 + (($adId == null) ? 43 : $adId.hashCode());
        final Object $source = this.getSource();
        int ret = result * 59 + (($source == null) ? 43 : $source.hashCode());
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public void setTimestamp(final long timestamp) {
        long startTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True for an AdRecord or any subclass instance, and false for null, since instanceof is false
     * on null.
     */
    public boolean canEqual(final Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof AdRecord;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String result = this.adId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long result = this.timestamp;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSource(final String source) {
        long startTime = System.currentTimeMillis();
        this.source = source;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setName(final String name) {
        long startTime = System.currentTimeMillis();
        this.name = name;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAdId(final String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSource() {
        long startTime = System.currentTimeMillis();
        String result = this.source;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Joins decoded fixed text around the five core fields in the order name, adId, price, source,
     * timestamp. A null string field prints as "null".
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTimestamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1702374548434L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // 预加载时记下的策略信息（展示统计读取）
    private String groupId;
    private String testId;
    private String bucket;
    private String version;

    /**
     * Exposes the ad timestamp under the reporting name, because there is no separate start-time
     * field.
     */
    public long getStartTime() {
        return timestamp;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTestId() {
        return testId;
    }

    public String getBucket() {
        return bucket;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The strategy ID is the ad name, so setName changes both.
     */
    public String getStrategyId() {
        return name;
    }

    /**
     * Renders the price with String.valueOf: 2.5 gives "2.5", and the default 0.0 gives "0.0".
     */
    public String getStrategyValue() {
        return String.valueOf(price);
    }

    /**
     * The extras are the ad source string, which is null until setSource assigns one.
     */
    public String getExtras() {
        return source;
    }
}
