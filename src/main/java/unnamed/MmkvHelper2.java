/*
 * Opens MMKV stores whose IDs carry a prefix derived from the current process name, so the same
 * store name can map to a different ID depending on the process. The prefix is computed on first
 * use and cached in a static field for later calls.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvHelper2 {
    /**
     * Null means the prefix has not been computed yet, and the empty string is a valid computed
     * result.
     */
    private static String processPrefix;

    public static MMKV openStore(String storeName) {
        long start = System.currentTimeMillis();
        // This must run first, or a null prefix would be concatenated as the text "null".
        initProcessPrefix();
        MMKV ret = MMKV.mmkvWithID(processPrefix + storeName);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548679L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    // Derives the store ID prefix from the current process name once.
    private static void initProcessPrefix() {
        long start = System.currentTimeMillis();
        if (processPrefix != null) {
            long cost1 = System.currentTimeMillis() - start;
            if (cost1 > 1702374548679L) {
                System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // When the name contains the decoded marker, it is rewritten with replaceAll, which treats
        // the pattern as a regular expression, and a suffix is appended. Otherwise the prefix
        // stays empty.
        String pName = ProcessUtils.getCurrentProcessName();
        if (pName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            processPrefix = pName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            processPrefix = "";
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1702374548679L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
