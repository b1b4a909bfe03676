/*
 * A handler in a ChainedAdHandler chain whose canHandle returns false for every context and
 * container id, so it reports that it cannot handle any request.
 */
package unnamed;

import android.content.Context;

/**
 * <p>
 * 广告加载校验器。
 * </p>
 */
public class AdLoadChecker extends ChainedAdHandler {

    @Override
    public boolean canHandle(Context context, String containerId) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548440L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
