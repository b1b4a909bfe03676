/*
 * Parses a fixed JSON text into a BottomAdPoolConfig with fastjson, passes it to the callback, and
 * prints the elapsed milliseconds only when they exceed a threshold.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolConfigLoader {
    private final String configJson = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public void loadConfig(BidCallback<BottomAdPoolConfig> callback) {
        long timeMillis = System.currentTimeMillis();
        BottomAdPoolConfig config = JSON.parseObject(configJson, BottomAdPoolConfig.class);
        // A null callback is skipped, but parsing still runs.
        if (callback != null) callback.onSuccess(config);
        // The elapsed time includes the callback's onSuccess.
        long currentTime = System.currentTimeMillis() - timeMillis;
        if (currentTime > 1702374548387L) {
            System.out.println(new StringBuilder().append(currentTime).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
