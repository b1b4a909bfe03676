/*
 * Estimates soft keyboard height as the gap between the decor view's bottom and the visible
 * display frame's bottom. A gap no larger than the two system dimensions is treated as bars, not
 * keyboard. getKeyboardHeight keeps static state shared by all windows: the last full height and
 * the last small gap, which later readings are measured against. attachListener re-measures on
 * every global layout and notifies only on change. It stores its layout listener as a tag under
 * TAG_KEY on the content view, which is how removeLayoutListener finds it again.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.Utils;

public final class SoftInputUtils {

    /**
     * The same key must be used by attachListener and removeLayoutListener, or removal finds
     * nothing.
     */
    private static final int TAG_KEY = -8;
    private static int maxScreenHeight;
    /**
     * Holds the last gap that fell within the bar threshold. Larger gaps have it subtracted so
     * that bar space is not reported as keyboard.
     */
    private static int keyboardHeight;

    private SoftInputUtils() {
        // The class has only static members. The constructor throws so that even reflective
        // instantiation fails.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 读取系统尺寸资源
     */
    private static int getResourceDimension() {
        Resources resources = Utils.getApp().getResources();
        // Unlike the optional variant, there is no zero check. If the resource is absent,
        // getIdentifier returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 读取系统尺寸资源，资源不存在时返回 0
     */
    private static int getOptionalResourceDimension() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 移除布局监听
     */
    public static void removeLayoutListener(@NonNull final Window window) {
        // This is the content view that attachListener tags. If it is missing, there is nothing to
        // remove.
        View decorView = window.findViewById(android.R.id.content);
        if (decorView == null) {
            return;
        }
        final Object listener = decorView.getTag(TAG_KEY);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            // removeOnGlobalLayoutListener exists from API 16. On older devices nothing is
            // unregistered.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
            }
        }
    }

    public static int getKeyboardHeight(@NonNull final Window window) {
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The larger of the two bottoms is taken as the full height, so the gap is never negative.
        maxScreenHeight = decorView.getBottom() > rect.bottom ? decorView.getBottom() : rect.bottom;
        int keyboardHeightTmp = maxScreenHeight - rect.bottom;
        // Example: with a 150 px threshold, a 120 px gap stores 120 as the baseline and returns 0.
        // A later 900 px gap returns 900 − 120 = 780. Before any small gap has been seen, the
        // baseline is 0 and the whole gap is returned.
        if (keyboardHeightTmp <= getOptionalResourceDimension() + getResourceDimension()) {
            keyboardHeight = keyboardHeightTmp;
            return 0;
        } else {
            return keyboardHeightTmp - keyboardHeight;
        }
    }

    /**
     * 注册软键盘改变监听器
     */
    public static void registerListener(@NonNull final Activity activity,
                                        @NonNull final OnSoftInputChangedListener listener) {
        attachListener(activity.getWindow(), listener);
    }

    /**
     * 绑定软键盘改变监听
     */
    public static void attachListener(@NonNull final Window window,
                                      @NonNull final OnSoftInputChangedListener listener) {
        // The flag is removed before the first measurement, so the seeded height is read with it
        // already off.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // This cast requires the content view to be a FrameLayout; any other type throws
        // ClassCastException.
        final FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        // A one-element array lets the anonymous listener update the value. Seeding it with the
        // current height means the callback fires only on a real change.
        final int[] lastKeyboardHeight = {getKeyboardHeight(window)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != height) {
                    // Repeated layouts that produce the same height are silent. Only a difference
                    // reaches the callback, which then becomes the new reference.
                    listener.onSoftInputChanged(height);
                    lastKeyboardHeight[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The tag holds only the latest listener. Attaching twice leaves two listeners registered,
        // and removeLayoutListener reaches only the second.
        contentView.setTag(TAG_KEY, layoutListener);
    }

    public static boolean isKeyboardShowing(@NonNull final Activity activity) {
        // This also updates the shared static baseline. It is true only when the gap exceeds the
        // bar threshold and differs from the stored baseline.
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    /**
     * 软键盘改变监听类
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
