/*
 * Builds a fixed chain of four handlers once, in the class's static initializer:
 * ExpectedResponseChecker, then AdLoadChecker, then WebActivityLauncher, then
 * ActivityLaunchHandler. check hands the context and id to the first handler and returns the
 * boolean that its handle call produces.
 */
package unnamed;

import android.content.Context;

public class HandlerChain {

    private static ChainedAdHandler rootHandler = new ExpectedResponseChecker();

    // Links the handlers into one chain starting at rootHandler
    static {
        ChainedAdHandler next = new AdLoadChecker();
        // Each setNext links one handler to the one after it. Reordering these calls changes which
        // handler follows which.
        rootHandler.setNext(next);
        ChainedAdHandler following = new WebActivityLauncher();
        next.setNext(following);
        following.setNext(new ActivityLaunchHandler());
    }

    public static boolean check(Context context, String id) {
        long startTime = System.currentTimeMillis();
        boolean result = rootHandler.handle(context, id);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1702374548438L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
