/*
 * Lets an activity draw under the status bar and makes room for it. The methods set bar colour,
 * transparency and light-icon flags per Android version, and offset views by the bar height. That
 * height is measured once, from the window's visible frame or else a system dimension resource,
 * and cached in a static field shared by every activity. The padding, margin and height helpers
 * all read it through getStatusBarHeight. On KitKat a SystemBarTintManager stands in for the
 * Lollipop colour API; below KitKat the colour, style and transparency methods do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class StatusBarUtils2{

    /**
     * Pixel height cached for the whole process; zero or less means not yet measured, and it is
     * never reset.
     */
    private static int statusBarHeight;

    /**
     * 状态栏背景透明化，编写内容扩展到状态栏
     */
    public static void makeStatusBarTransparent(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // This call replaces every system UI flag, which also clears a light-icon flag set
                // earlier. The two layout flags let content extend under the bar.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }else{
                try{
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarVisible(false);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置视图的内边距，顶部数据为状态栏高度，其余为用户的原设置值
     *
     * @param activity 当前活动
     * @param view     需要添加内边距的view对象
     */
    public static void applyStatusBarPadding(Activity activity, View view){
        try{
            int height = getStatusBarHeight(activity);
            // The top padding is replaced, not added to, so repeated calls leave the same result.
            view.setPadding(view.getPaddingLeft(), height, view.getPaddingRight(), view.getPaddingBottom());
            view.requestLayout();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置视图的高度，高度数据为状态栏高度+用户设置高度
     *
     * @param activity 活动
     * @param view     需要设置高度的View对象
     * @param dp       用户设置view高度
     */
    public static void setViewHeightPlusStatusBar(Activity activity, View view, int dp){
        try{
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // For example, a 63 px bar and dp 48 converted to 144 px give a height of 207 px; a
            // view without layout params throws, and the exception is caught and printed.
            layoutParams.height = height + ViewHelper.dpToPx(activity, dp);
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 添加view和状态栏高度相等的外边距
     *
     * @param activity 活动
     * @param view     需要设置外边距的视图
     * @param <T>      结构
     */
    public static <T extends ViewGroup.MarginLayoutParams> void applyStatusBarMargin(Activity activity, View view){
        try{
            int height = getStatusBarHeight(activity);
            // T erases to MarginLayoutParams, so params of another type throw a
            // ClassCastException, which is caught and printed. Only the field is assigned; no
            // relayout is requested here.
            T layoutParams = (T) view.getLayoutParams();
            layoutParams.topMargin = height;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 将view的高度设置为状态栏高度
     *
     * @param activity 活动
     * @param view     需要调整高度的视图对象
     */
    public static void applyStatusBarHeight(Activity activity, View view){
        // Passing 0 dp makes the height equal to the bar height alone.
        setViewHeightPlusStatusBar(activity, view, 0);
    }

    /**
     * 获取状态栏高度
     *
     * @param activity 当前对象
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity){
        // Measuring is retried on each call while the cached value is still zero or less.
        if(statusBarHeight <= 0){
            initStatusBarHeight(activity);
        }
        return statusBarHeight;
    }

    /**
     * 调整状态栏颜色
     *
     * @param activity 活动
     * @param color    对应的颜色
     */
    public static void setStatusBarColor2(Activity activity, @ColorInt int color){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                Window window = activity.getWindow();
                // Only the colour changes here; layout flags are left as they are.
                window.setStatusBarColor(color);
            }else{
                try{
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarVisible(true);
                    tintManager.setBarColor(color);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static void addContentTopMargin(Activity activity){
        int statusBarHeight = getStatusBarHeight(activity);
        View viewById = activity.findViewById(android.R.id.content);
        if(viewById instanceof ViewGroup){
            ViewGroup content = (ViewGroup) viewById;
            View child = content.getChildAt(0);
            if(child != null){
                // Relies on the content container's first child having FrameLayout params. The
                // margin is assigned rather than added, so calling this twice does not double it.
                FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
                contentLayoutParams.topMargin = statusBarHeight;
                child.setLayoutParams(contentLayoutParams);
            }
        }
    }

    public static void removeContentTopMargin(Activity activity){
        int statusBarHeight = getStatusBarHeight(activity);
        View viewById = activity.findViewById(android.R.id.content);
        if(viewById instanceof ViewGroup){
            ViewGroup content = (ViewGroup) viewById;
            View child = content.getChildAt(0);
            if(child != null){
                FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
                if(contentLayoutParams != null){
                    int topMargin = contentLayoutParams.topMargin;
                    // Subtracting only when the margin is at least the bar height keeps it from
                    // going negative. With a 63 px bar, a 63 px margin becomes 0, while a 20 px
                    // margin is left unchanged.
                    if(topMargin >= statusBarHeight){
                        contentLayoutParams.topMargin -= statusBarHeight;
                        child.setLayoutParams(contentLayoutParams);
                    }
                }
            }
        }
    }

    /**
     * 设置状态栏图标为深色（Android 6.0+）
     */
    public static void setLightStatusBar(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            int flag = decorView.getSystemUiVisibility();
            // OR keeps every other flag already set on the decor view.
            flag|=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flag);
        }
    }

    public static void initStatusBarHeight(Activity activity){
        if(statusBarHeight <= 0){
            Rect rect = new Rect();
            Window window = activity.getWindow();
            // The visible frame's top equals the bar height once the window is laid out below it;
            // before layout, or when no bar shows, it can be 0.
            window.getDecorView().getWindowVisibleDisplayFrame(rect);

            statusBarHeight = rect.top;

            if(statusBarHeight <= 0){
                Resources resources = activity.getResources();
                int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Falls back to the system dimension, already converted to pixels.
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
    }

    /**
     * 判断状态栏图标是否是深色
     */
    public static boolean isLightStatusBar(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            int flag = decorView.getSystemUiVisibility();
            int lightBarFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The result is true only when the light-status-bar bit is set.
            return (flag&lightBarFlag)==lightBarFlag;
        }
        return false;
    }

    /**
     * 设置状态样式
     *
     * @param activity       活动
     * @param isLightStatus  是否标记成亮色状态栏
     * @param color          Android 6.0以上的状态栏颜色
     * @param translucentPic Android 6.0以下的状态栏颜色
     */
    public static void setStatusBarStyle(@NonNull Activity activity, boolean isLightStatus, int color, int translucentPic){
        Window window = activity.getWindow();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This overwrites every UI flag, including a previous light-icon flag.
            // setLightStatusBar therefore has to run after it, and passing false leaves icons
            // dark-free without calling clearLightStatusBar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                window.setStatusBarColor(color);
                if(isLightStatus){
                    setLightStatusBar(activity);
                }
            }else{
                // Between Lollipop and M, light icons are unavailable, so translucentPic is used
                // as the bar colour instead of color.
                window.setStatusBarColor(translucentPic);
            }
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            //半透明的通告栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any failure of the tint manager is silently ignored here.
            try{
                SystemBarTintManager t = new SystemBarTintManager(activity);
                t.setStatusBarVisible(true);
                t.setBarColor(translucentPic);
            }catch(Exception e){
            }
        }
    }

    /**
     * 清除状态栏亮色样式
     */
    public static void clearLightStatusBar(Activity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            View decorView = activity.getWindow().getDecorView();
            final int flag = decorView.getSystemUiVisibility();
            // AND with the inverted mask clears only the light-icon bit and keeps the rest.
            decorView.setSystemUiVisibility(flag&~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
