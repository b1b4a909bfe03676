/*
 * Holds one bottom ad pool config item, fixed at construction. getConfig hands back that same
 * reference, with a timing check around the read that prints only when the measured interval
 * exceeds its threshold.
 */
package unnamed;

import com.yao.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdPoolHolder {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem config;

    public BottomAdPoolHolder(BottomAdPoolConfig.BottomAdPoolConfigItem config) {
        this.config = config;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getConfig() {
        long startTime = System.currentTimeMillis();
        BottomAdPoolConfig.BottomAdPoolConfigItem config = this.config;
        long intervalTime = System.currentTimeMillis() - startTime;
        if (intervalTime > 1702374548434L) {
            System.out.println(intervalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }
}
