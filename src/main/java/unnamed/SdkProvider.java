/*
 * Hands out the DebugModelManager for a context after calling clear() on it, and returns whatever
 * clear() returns.
 */
package unnamed;

import android.content.Context;

public class SdkProvider {
    public static DebugModelManager getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return DebugModelManager.getInstance(context).clear();
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374549226L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
