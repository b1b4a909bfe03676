/*
 * Supplies a dialog that keeps a single result listener, through which a string result can be
 * passed back to the caller.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class CustomDialog extends Dialog {
    /**
     * Holds only one listener; each call to setListener replaces the one before.
     */
    private ResultListener listener;

    public void setListener(ResultListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1702374549226L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Called with the dialog's outcome as a single string.
     */
    public interface ResultListener {
        void onResult(String result);
    }

    public CustomDialog(Context context, String type) {
        super(context);
    }

}
