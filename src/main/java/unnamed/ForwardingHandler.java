/*
 * Passes each message it receives to a target Handler's handleMessage and prints any exception, so
 * a failing target never throws out of this handler's message loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class ForwardingHandler extends Handler {
    private Handler target;

    public ForwardingHandler(Handler handler) {
        this.target = handler;
    }

    @Override
    public void handleMessage(Message message) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Runs at once on this handler's thread rather than being queued on the target's
            // looper; a null target throws here and is printed.
            this.target.handleMessage(message);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548687L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
