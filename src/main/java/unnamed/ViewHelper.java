/*
 * Static helpers for views: one detaches a view from its parent if that parent is a ViewGroup, and
 * one converts density-independent pixels to whole pixels using the context's display density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View工具
 */

public class ViewHelper {

    /**
     * view 从父布局中移除
     *
     * @param view 需要移除的view
     */
        public static void detachView(View view) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // A null view returns at once without touching any parent.
        if (view == null) {
            long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1702374548746l) {
                java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup can remove a child. A view with no parent, or with another kind of
        // ViewParent, is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        long currentTimeMillis3 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1702374548746l) {
            java.lang.System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converting dp to pixel
     */
    public static int dpToPx(Context context, float dpVal) {
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        // Adds 0.5 before the int cast truncates, which rounds positive results to nearest. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative inputs truncate
        // toward zero: -10dp gives -27.
        int val = (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
        long currentTimeMillis2 = java.lang.System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548746l) {
            java.lang.System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }
}
