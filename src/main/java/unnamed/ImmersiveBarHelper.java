package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 沉浸式状态栏
 */
public class ImmersiveBarHelper {

    /**
     * 获取状态栏高度
     * @param res Resources实例
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Resources res) {
        long methodStartTimeMillis = System.currentTimeMillis();
        int statusBarHeightSafe = StatusBarUtils.getStatusBarHeightSafe(res);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeightSafe;
    }

    /**
     * 获取栏高度
     * @param res Resources实例
     * @return 高度
     */
    public static int getNavigationBarHeight(Resources res) {
        long methodStartTimeMillis = System.currentTimeMillis();
        int resId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int barHeight = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return barHeight;
    }

    /**
     * 设置状态栏的明暗样式
     *
     * @param activity Activity实例
     * @param isLight 是否为浅色样式
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.setTranslucentStatus(activity, isLight);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置全屏沉浸样式
     * @param activity activity实例
     */
    public static void setFullScreen(Activity activity) {
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.setLightStatusBarMode(activity);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏样式
     *
     * @param activity 需要设置的Activity
     * @param darkMode 深色模式
     * @param tintColor 状态栏背景颜色
     * @param statusBarAlpha 透明度
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean darkMode,
                                  int tintColor, int statusBarAlpha) {
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.setStatusBarColor(activity, darkMode, tintColor, statusBarAlpha);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将状态栏设为透明
     * @param activity 需要设置的Activity
     */
    public static void clearStatusBarTint(Activity activity) {
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.makeStatusBarTransparent(activity);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置窗口标志
     * @param window 需要设置的窗口
     */
    public static void setTransparentWindow(Window window){
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.setWindowFullscreenFlag(window);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按状态栏高度调整view
     *
     * @param context 上下文
     * @param view view
     */
    public static void applyViewInsets(Context context, View view) {
        long methodStartTimeMillis = System.currentTimeMillis();
        StatusBarUtils.setViewHeightToStatusBar(context, view);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548452L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
