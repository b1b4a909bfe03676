/*
 * Resizes an activity's root content view so it fits the area the soft keyboard leaves visible.
 * The constructor takes the first child of android.R.id.content and registers a global layout
 * listener on it. Each layout pass goes through dispatchLayoutChange to
 * possiblyResizeChildOfContent, which compares the visible display frame with the container's
 * measured height and rewrites the child's layout height. The last seen visible height is kept
 * between passes, and release unregisters the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftInputAdjuster {

    private final FrameLayout contentContainer;
    private View contentChild;

    /**
     * Starts at 0, so the first layout pass with a nonzero visible height always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * setContentView must already have run: content must be a FrameLayout whose first child has
     * FrameLayout.LayoutParams, or the casts or the getChildAt(0) dereference throw here.
     */
    public SoftInputAdjuster(Activity activity) {
        contentContainer = (FrameLayout) activity.findViewById(android.R.id.content);
        contentChild = contentContainer.getChildAt(0);
        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        frameLayoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
    }

    private int computeVisibleHeight() {
        long startTime = System.currentTimeMillis();

        Rect r = new Rect();
        contentChild.getWindowVisibleDisplayFrame(r);
        // Height of the window area left by system bars and the keyboard; for example, top 63 and
        // bottom 1920 give 1857.
        int visibleHeight = r.bottom - r.top;

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (visibleHeight);
    }

    public static void dispatchLayoutChange(SoftInputAdjuster adjuster) {
        long startTime = System.currentTimeMillis();

        adjuster.possiblyResizeChildOfContent();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void possiblyResizeChildOfContent () {
        long startTime = System.currentTimeMillis();

        int visibleHeight = computeVisibleHeight();
        // Acting only on a change keeps the requestLayout below from causing another resize on the
        // layout pass it triggers.
        if (visibleHeight != lastVisibleHeight) {
            int contentHeight = contentContainer.getMeasuredHeight();
            int heightDifference = contentHeight - visibleHeight;
            // A loss of more than a quarter of the container counts as the keyboard being shown.
            // For example, contentHeight 1920 and visibleHeight 1100 give a difference of 820,
            // which exceeds 480, so the child shrinks to the visible height.
            if (heightDifference > (contentHeight / 4)) {
                // keyboard probably just became visible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the status bar height is added back; for example, 1920 - 820
                    // + 63 = 1163.
                    frameLayoutParams.height = contentHeight - heightDifference + StatusBarUtils.getStatusBarHeight(contentContainer.getResources());
                } else {
                    frameLayoutParams.height = contentHeight - heightDifference;
                }
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = contentHeight;
            }
            contentChild.requestLayout();
            // Stored after the layout request so that a later pass with the same frame is skipped.
            lastVisibleHeight = visibleHeight;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            long startTime = System.currentTimeMillis();

            SoftInputAdjuster.dispatchLayoutChange(SoftInputAdjuster.this);

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1702374548449L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    };

    /**
     * The listener field is nulled after removal, so a second call does nothing and no further
     * resizes happen.
     */
    public void release() {
        long startTime = System.currentTimeMillis();

        if (globalLayoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1702374548449L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
