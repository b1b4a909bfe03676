/*
 * Thin wrappers over Kotlin range functions: one builds a half-open int range, and the other draws
 * a value from such a range with a given Random.
 */
package unnamed;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * 区间内取随机数
 */
public class RandomRangeUtil {

    /** [from, until) */
    public static IntRange range(int from, int until) {
        return RangesKt.until(from, until);
    }

    /**
     * An empty range, such as range(5, 5), has no values to pick, so the Kotlin call throws.
     */
    public static int randomInt(IntRange range, Random random) {
        return RangesKt.random(range, random);
    }
}
