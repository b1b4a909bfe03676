/*
 * Adjusts an activity's or a window's status bar to suit a colour, using members looked up by
 * reflection once, when the class loads. setStatusBarColor first tries a reflected int setter on
 * Activity. Without it, the colour's luminance decides the light-or-dark mode, which is applied
 * through applyStatusBarMode and the window helpers. A failed lookup leaves its member null or 0,
 * and the later code skips or falls back accordingly.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {
    private static Method intSetterMethod;
    private static Method boolSetterMethod;
    private static Field layoutFlagsField;
    private static int fullscreenFlag;

    static {
        // Each lookup has its own try, so one failure does not stop the others.
        try {
            Method method = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE);
            intSetterMethod = method;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            Method method2 = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE);
            boolSetterMethod = method2;
        } catch (NoSuchMethodException e2) {
            e2.printStackTrace();
        }
        try {
            Field field = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutFlagsField = field;
        } catch (NoSuchFieldException e3) {
            e3.printStackTrace();
        }
        try {
            Field field2 = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reads a static field, hence the null target; if this lookup fails, fullscreenFlag
            // stays 0.
            fullscreenFlag = field2.getInt(null);
        } catch (NoSuchFieldException e4) {
            e4.printStackTrace();
        } catch (IllegalAccessException e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Replaces the whole int field with flag rather than OR-ing it in, and pushes attrs back only
     * when the value changed. Nothing happens if the field was not found.
     */
    private static void setWindowFlag(Window win, int flag) {
        WindowManager.LayoutParams attrs = win.getAttributes();
        Field field = layoutFlagsField;
        if (field != null) {
            try {
                if (field.getInt(attrs) != flag) {
                    layoutFlagsField.set(attrs, Integer.valueOf(flag));
                    win.setAttributes(attrs);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isLuminanceBelow(int color, int threshold) {
        int luminance = calculateLuminance(color);
        return luminance < threshold;
    }

    private static void setViewSystemUiFlag(View view, boolean isTrue) {
        int sysui = view.getSystemUiVisibility();
        // With fullscreenFlag at 0, both branches give back sysui unchanged, so no call is made.
        int v = isTrue ? sysui | fullscreenFlag : sysui & (~fullscreenFlag);
        if (v != sysui) {
            view.setSystemUiVisibility(v);
        }
    }

    /**
     * getDeclaredField sees only fields declared on the exact runtime class of lp, not inherited
     * ones. Returns true only when the bits changed; any failure, including a missing field, is
     * printed and gives false.
     */
    private static boolean setLayoutParamsFlag(WindowManager.LayoutParams lp, String paramName, boolean isTrue) {
        try {
            Field param = lp.getClass().getDeclaredField(paramName);
            param.setAccessible(true);
            int flag = param.getInt(lp);
            Field lf = lp.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            lf.setAccessible(true);
            int vis = lf.getInt(lp);
            int systemUiFlags = isTrue ? vis | flag : vis & (~flag);
            if (vis != systemUiFlags) {
                lf.setInt(lp, systemUiFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        } catch (Throwable e4) {
            e4.printStackTrace();
        }
        return false;
    }

    public static void setLightStatusBar(Activity activity, boolean isTrue) {
        applyStatusBarMode(activity, isTrue, true);
    }

    /**
     * fixWindow matters only when the boolean setter is missing. An error from the setter is
     * printed without trying the window path.
     */
    private static void applyStatusBarMode(Activity activity, boolean isTrue, boolean fixWindow) {
        Method method = boolSetterMethod;
        if (method != null) {
            try {
                method.invoke(activity, Boolean.valueOf(isTrue));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (fixWindow) {
            setWindowLightStatusBar(activity.getWindow(), isTrue);
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean isTrue) {
        // Below API 23 the change goes through the layout params; from API 23 on it goes through
        // the decor view, and the layout field is then set to 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setLayoutParamsFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), isTrue);
            return;
        }
        View view = window.getDecorView();
        if (view != null) {
            setViewSystemUiFlag(view, isTrue);
            setWindowFlag(window, 0);
        }
    }

    public static void setWindowFlags(Window window, int color) {
        try {
            setWindowFlag(window, color);
            // True from API 23 on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setViewSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Method method = intSetterMethod;
        // When the int setter exists, the call ends here even if invoke threw, so the luminance
        // path runs only without it.
        if (method != null) {
            try {
                method.invoke(activity, Integer.valueOf(color));
                return;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return;
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
                return;
            }
        }
        // Black, 0xFF000000, gives luminance 0 and so true; white gives 255 and so false.
        boolean first = isLuminanceBelow(color, 50);
        if (layoutFlagsField == null) {
            setLightStatusBar(activity, first);
            return;
        }
        // Passing first as fixWindow means a light colour without the boolean setter changes no
        // mode here. setWindowFlags still runs and writes the colour value itself into the layout
        // field.
        applyStatusBarMode(activity, first, first);
        setWindowFlags(activity.getWindow(), color);
    }

    // Weighted RGB luminance, scaled down by 128
    public static int calculateLuminance(int color) {
        // The weights 38, 75 and 15 add up to 128, so after the shift the result stays within 0 to
        // 255. For example, 0xFFFFFF gives 255 and pure red, 0xFF0000, gives 9690 >> 7 = 75. The
        // masks drop the alpha byte.
        int red = (color & 16711680) >> 16;
        int green = (65280 & color) >> 8;
        int blue = color & 255;
        return ((red * 38) + (green * 75) + (blue * 15)) >> 7;
    }
}
