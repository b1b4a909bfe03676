/*
 * Immutable holder for the channel read from the APK. The channel is null when the JSON lacks that
 * key.
 */
package unnamed;

/**
 * 从 APK 签名块中读到的渠道
 */
public class ApkInfo {
    private final String channel;

    public ApkInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
