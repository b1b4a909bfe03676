package unnamed;

import java.util.Map;

/**
 * 从 APK 签名块中读到的渠道与附加信息
 */
public class ApkInfo {
    private final String channel;
    private final Map<String, String> extras;

    public ApkInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    public String getChannel() {
        return channel;
    }
}
