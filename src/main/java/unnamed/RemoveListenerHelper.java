/*
 * Lets a listener know when a view leaves a ViewGroup. When a child is given, setRemoveCallback
 * watches for it through the group's hierarchy-change listener. When no child is given, it adds a
 * zero-sized ObservableRemoveView marker and relies on that marker's remove callback. Exceptions
 * thrown by the listener are caught, so they do not reach the code that removed the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.yao.guang.pack.view.ObservableRemoveView;

public class RemoveListenerHelper {

    public static void attachRemoveListener(final ViewGroup viewGroup, final ObservableRemoveView.OnRemoveListener removeListener){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548268L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void setRemoveCallback(final ViewGroup group, final View view, final ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long startTime = System.currentTimeMillis();
        // A null group leaves nothing registered; only the timing check runs.
        if (group != null) {
            if (view != null) {
                // A ViewGroup holds one hierarchy-change listener, so this replaces any listener
                // set before; calling this twice on one group keeps only the latest view and
                // listener.
                group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long callbackStart = System.currentTimeMillis();
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548268L)
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long callbackStart = System.currentTimeMillis();
                        if (onRemoveListener != null) {
                            // 回调监听
                            if (view == child) {
                                // 回调监听
                                try {
                                    onRemoveListener.onRemove();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1702374548268L)
                            System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1702374548268L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returning here keeps the child path from also adding the marker view.
                return;
            }
            // 添加一个 0x0 的标记视图，它被移除时回调 removeListener
            ObservableRemoveView flag = new ObservableRemoveView(group.getContext());
            // addView with width and height 0 appends the marker with zero size, so it takes no
            // visible space; the callback runs when the marker reports that it was removed, for
            // example when the group's children are cleared.
            group.addView(flag, 0, 0);
            flag.setRemoveListener(() -> {
                long callbackStart = System.currentTimeMillis();
                if (onRemoveListener != null) {
                    // 回调监听
                    try {
                        onRemoveListener.onRemove();
                    } catch (Exception ignored) {

                    }
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1702374548268L)
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548268L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
