/*
 * Mutable data holder of seven fields, each reached only through its own getter and setter, with
 * no checks or conversion. Strings stay null and amount stays 0.0 until a setter runs, so an unset
 * amount can't be told apart from a real zero.
 */
package unnamed;

/**
 * 启动时上报的记录
 */
public class HistoryItem {
    private String type;
    private String sourceName;
    private String channel;
    private String recordId;
    /**
     * Kept as a double, so sums of amounts carry binary floating-point rounding: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private String title;
    private String status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
