/*
 * Static pass-throughs to the DebugEventDispatcher singleton. Each method forwards its arguments
 * unchanged and returns the dispatcher's result where there is one. Each also times the call with
 * System.currentTimeMillis and prints the span only when it exceeds a fixed threshold.
 */
package unnamed;

import java.util.List;

public class ManagerFacade {

    /**
     * Hands the three ints and the list to dispatchItems in the same order.
     */
    public static void forwardBatch(int i, int i2, int i3, List<String> list) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugEventDispatcher.getInstance().dispatchItems(i, i2, i3, list);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        // The threshold check only prints; it never changes what is forwarded or returned.
        if (currentTimeMillis2 > 1702374548352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int forwardWithFlags(String str, String str2, String str3, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        // The int from tryHandle is returned as it is, along with both flags passed through.
        int tryHandle = DebugEventDispatcher.getInstance().tryHandle(str, str2, str3, z, z2);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tryHandle;
    }

    /**
     * Hands the strings and the code to dispatchEvent in the same order.
     */
    public static void forwardWithCode(String str, String str2, String str3, int i, String str4) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugEventDispatcher.getInstance().dispatchEvent(str, str2, str3, i, str4);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the three strings to dispatchMessage in the same order.
     */
    public static void forwardTriple(String str, String str2, String str3) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugEventDispatcher.getInstance().dispatchMessage(str, str2, str3);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548352L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
