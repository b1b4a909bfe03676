/*
 * Shows a permission tip screen half a second after it is asked for, unless it is cancelled first.
 * showTip cancels any earlier tip, stores the text and schedules message 1 on a main-looper
 * handler. When that message runs, TipHandler starts PermissionTipActivity from the application
 * context and passes the stored text as an extra. cancelTip drops any pending message and posts a
 * sticky close event, so a tip screen that is already open is told to close.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yao.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class PermissionTipController {
    /**
     * Written by showTip and read by TipHandler when the delayed message fires; showTip always
     * cancels first, so the text read is from the latest showTip.
     */
    private String tipText;
    private final int tipMessageId = 1;
    /**
     * Bound to the main looper, so the activity launch runs on the main thread whichever thread
     * called showTip.
     */
    private Handler handler = new TipHandler(Looper.getMainLooper());

    /**
     * Static accessor that the inner handler uses to read the current tip text.
     */
    public static String getTipText(PermissionTipController controller) {
        // Times its own body and prints the duration only if it passes a fixed bound; the other
        // methods repeat this pattern.
        long jCurrentTimeMillis = System.currentTimeMillis();
        String text = controller.tipText;
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548535L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // Only what-code 1 is acted on, which is the code showTip schedules and cancelTip
            // removes.
            if (message.what == 1) {
                Context application = AppBootstrap2.getApplication();
                Intent intent = new Intent();
                // Required because the start comes from the application context rather than an
                // Activity; Android refuses such a start without a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(application, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PermissionTipController.getTipText(PermissionTipController.this));
                application.startActivity(intent);
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (jCurrentTimeMillis2 > 1702374548535L) {
                System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void cancelTip() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Removing message 1 inside the 500 ms window means the tip activity is never started.
        this.handler.removeMessages(1);
        // A sticky EventBus event is kept and also delivered to subscribers that register later,
        // so a tip screen still starting up can receive the close.
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548535L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void showTip(String str) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Cancelling first leaves at most one pending tip and closes any tip already showing
        // before the new one is scheduled.
        cancelTip();
        this.tipText = str;
        // For example, two showTip calls 200 ms apart open a single tip with the second text, 500
        // ms after the second call.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 500L);
        long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (jCurrentTimeMillis2 > 1702374548535L) {
            System.out.println(jCurrentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
