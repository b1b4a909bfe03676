/*
 * Adds a full-width view at the top of the activity's decor view, sized to the system
 * status_bar_height dimension. Callers can show or hide it and set its color or background
 * resource. It starts hidden, so nothing changes on screen until setStatusBarVisible(true) is
 * called.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * KitKat 半透明状态栏下的着色：在窗口顶部放一块状态栏高的色块
 */
public class SystemBarTintManager {

    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        // Looks up the framework dimension by name. If it is not found, the id is 0 and the view
        // gets height 0.
        int heightResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // FrameLayout params are used because the decor view lays out its children as a
        // FrameLayout, which is also why the TOP gravity takes effect.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                heightResId > 0 ? activity.getResources().getDimensionPixelSize(heightResId) : 0);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        // Added last, so the view sits above the existing content in the decor view.
        decorView.addView(statusBarView);
    }

    public void setStatusBarVisible(boolean visible) {
        statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBarColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    public void setBarResource(int resId) {
        statusBarView.setBackgroundResource(resId);
    }
}
