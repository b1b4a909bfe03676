/*
 * Reads the status bar height and sets status-bar flags and colours according to the Android
 * version. getStatusBarHeight tries three sources in order (a field read through reflection, a
 * resource identifier lookup, then a 36 dp fallback) and stores the first positive result in a
 * static cache shared by every caller. The colour methods branch on SDK level: Lollipop and later
 * draw content under a coloured or transparent bar, KitKat uses the translucent flag plus a tint
 * helper, and older releases are left unchanged. setTranslucentStatus picks the colours and
 * delegates to setStatusBarColor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class StatusBarUtils {
    /**
     * Same 36 dp value that getFallbackStatusBarHeight passes to dpToPx.
     */
    private static final int defaultHeightDp = 36;
    /**
     * A value of 0 or less means the height is not resolved yet. Once it is positive it is
     * returned on every later call, whatever Resources is passed.
     */
    private static int cachedStatusBarHeight = 0;
    
    public static int getStatusBarHeight(Resources res) {
        long marker = System.currentTimeMillis();
        // With null Resources the fallback height is returned directly and not stored, so a later
        // call with real Resources still runs the full lookup.
        if (res == null) {
            int result = getFallbackStatusBarHeight();
            long duration = System.currentTimeMillis() - marker;
            if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return result;
        }

        // Any exception from the reflective lookup is printed and swallowed, which leaves the
        // cache at 0 so the next source is tried.
        if (cachedStatusBarHeight <= 0) {
            // Look up the status bar dimension id through reflection
            try {
                Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object obj = c.newInstance();
                java.lang.reflect.Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field value is turned into a resource id through toString and parseInt, and
                // that id is then resolved to a pixel size.
                cachedStatusBarHeight = res.getDimensionPixelSize(Integer.parseInt(field.get(obj).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        // Second source, used when reflection failed or produced a size of 0 or less; it yields -1
        // if the identifier is not found.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getStatusBarHeightFromResources(res);
        }
        
        // Last resort, so a failed lookup still gives a usable height, which is cached like any
        // other result.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = getFallbackStatusBarHeight();
        }
        
        int result = cachedStatusBarHeight;
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }
    
    private static int getFallbackStatusBarHeight() {
        long marker = System.currentTimeMillis();
        int result = DensityUtils.dpToPx(36.0F);
        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }
    
    /**
     * colorLoll is used on API 23 and later, colorKitKat on API 21–22 and in the KitKat tint, and
     * darkFont takes effect only on API 23 and later.
     */
    public static void setStatusBarColor(@NonNull Activity activity, boolean darkFont, int colorLoll, int colorKitKat) {
        long marker = System.currentTimeMillis();
        Window window = activity.getWindow();
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared because it stops setStatusBarColor from taking
            // effect; the layout flags let content extend under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor works only while the window draws its own system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (sdkVersion >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(colorLoll);
                if (darkFont) {
                    setLightStatusBarMode(activity);
                }
            } else {
                // API 21–22 cannot show dark status icons, so colorKitKat is used here;
                // setTranslucentStatus darkens it to keep light icons readable.
                window.setStatusBarColor(colorKitKat);
            }
        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Any failure in the tint helper is ignored, which leaves the bar translucent without
            // a tint.
            try {
                SystemBarTintManager helper = new SystemBarTintManager(activity);
                helper.setStatusBarVisible(true);
                helper.setBarColor(colorKitKat);
            } catch (Exception e) {
            }
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * ORs the light-status-bar flag into the current flags so the existing ones are kept; below
     * API 23 nothing changes.
     */
    public static void setLightStatusBarMode(Activity activity) {
        long marker = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int systemUI = decorView.getSystemUiVisibility();
            systemUI |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUI);
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static int getStatusBarHeightSafe(Resources res) {
        long marker = System.currentTimeMillis();
        int result = 0;
        // Returns 0 below KitKat, where these helpers never draw content under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = getStatusBarHeight(res);
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }
    
    public static void setViewHeightToStatusBar(Context context, View view) {
        long marker = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context.getResources());
            // Nothing happens if the view has no LayoutParams yet, for example before it has been
            // added to a parent.
            if (params != null) {
                params.height = statusBarHeight;
                view.setLayoutParams(params);
            }
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static void setTranslucentStatus(Activity activity, boolean darkIcons) {
        long marker = System.currentTimeMillis();
        // A null activity returns early without touching any window.
        if (activity == null) {
            long duration = System.currentTimeMillis() - marker;
            if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        
        boolean useLightBar = darkIcons;
        int colorLoll = 0;
        // For example, darkIcons true gives a transparent bar with dark icons on API 23 and later,
        // and black at alpha 0x33 on API 19–22. darkIcons false gives 0 for both, a fully
        // transparent bar.
        int colorKitKat = useLightBar ? 0x33000000 : 0;
        setStatusBarColor(activity, useLightBar, colorLoll, colorKitKat);

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    /**
     * Uses the same flag sequence as setStatusBarColor but with Color.TRANSPARENT and no icon
     * change; a null activity or window is a no-op.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        long marker = System.currentTimeMillis();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            }
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    public static void setWindowFullscreenFlag(Window window) {
        long marker = System.currentTimeMillis();
        // Below KitKat the status bar is hidden entirely; from KitKat on it becomes translucent.
        // Passing the flag as both value and mask sets only that bit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
    
    private static int getStatusBarHeightFromResources(Resources res) {
        long marker = System.currentTimeMillis();
        int result = -1;
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getIdentifier returns 0 when the resource is not found, so -1 is returned in that case
        // and getStatusBarHeight moves on to the fallback.
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }

        long duration = System.currentTimeMillis() - marker;
        if (duration > 1702374548187L) {System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }
}
