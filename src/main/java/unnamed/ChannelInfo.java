/*
 * Immutable pair of a notification channel ID and its display name.
 */
package unnamed;

/**
 * 通知渠道：渠道 ID 与显示的渠道名
 */
public class ChannelInfo {
    public final String channelId;
    public final String channelName;

    public ChannelInfo(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
