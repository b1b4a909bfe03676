/*
 * Dialog that holds a Listener callback receiving an ExpandItem. The constructor forwards only the
 * context to Dialog, and setListener replaces any earlier listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.yao.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class ExpandDialog extends Dialog {

    private Listener listener;

    public ExpandDialog(Context context, String title, List<ExpandItem> child) {
        super(context);
    }

    public void setListener(Listener listener) {
        long curTime = System.currentTimeMillis();
        this.listener = listener;
        long diffTime = System.currentTimeMillis() - curTime;
        if (diffTime > 1702374549227L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Callback invoked with an ExpandItem through onExpand.
     */
    public interface Listener {
        void onExpand(ExpandItem expandItem);
    }
}
