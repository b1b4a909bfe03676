/*
 * Static helpers for closing a resource without throwing and for bounding a float.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public class MiscUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Returns value bounded to [min, max]: 5 with bounds 0 and 1 gives 1, and if min exceeds max
     * the result is min.
     */
    public static float clampFloat(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
