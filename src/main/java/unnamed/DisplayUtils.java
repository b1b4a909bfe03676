/*
 * Static helpers that answer display, window and device questions from an Android Context: pixel
 * conversions, real and usable screen sizes, status, action and navigation bar heights,
 * full-screen flags, settings flags, locale, storage, network and package checks. Usable width and
 * height start from computeRealScreenSize and then subtract navigation-bar or status-bar space,
 * depending on orientation, on what RomUtils and SystemBarInsets report, and on the API level.
 * Several lookups go through reflection or resource identifiers and fall back to plain metrics, 0
 * or -1 when these fail. The only mutable state is featureCache, filled by the first call to
 * hasAnyOfFeatures and reused after that.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.Locale;

public class DisplayUtils {
    private static final String SPARE_SETTING_KEY;
    /**
     * Key read with Settings.Secure.getInt by isSecureFlagOn; like the other keys it is computed
     * once in the static block through StringDecoder.
     */
    private static final String SECURE_FLAG_KEY;
    /**
     * Key read with Settings.Secure.getInt by isSecureNavSettingOff.
     */
    private static final String SECURE_NAV_KEY;
    /**
     * Key read with Settings.Global.getInt by isGlobalFlagOff.
     */
    private static final String GLOBAL_FLAG_KEY;
    /**
     * Key read with Settings.Global.getInt by isGlobalNavSettingOn.
     */
    private static final String GLOBAL_NAV_KEY;
    /**
     * System-wide density from Resources.getSystem(), fixed at class load, so it ignores any
     * per-context override that getDensity would see.
     */
    public static final float DENSITY;
    /**
     * Null until hasAnyOfFeatures first runs, then holds that result for the life of the process.
     */
    private static Boolean featureCache;

    static {
        SPARE_SETTING_KEY = StringDecoder.decode(new byte[0], new byte[0]);
        SECURE_FLAG_KEY = StringDecoder.decode(new byte[0], new byte[0]);
        SECURE_NAV_KEY = StringDecoder.decode(new byte[0], new byte[0]);
        GLOBAL_FLAG_KEY = StringDecoder.decode(new byte[0], new byte[0]);
        GLOBAL_NAV_KEY = StringDecoder.decode(new byte[0], new byte[0]);
        DENSITY = Resources.getSystem().getDisplayMetrics().density;
        featureCache = null;
    }

    /**
     * Returns true only when PackageManager finds the package; a NameNotFoundException falls
     * through to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return false;
    }

    public static int[] getRealScreenSize(Context context) {
        return computeRealScreenSize(context);
    }

    /**
     * Starts from the context's DisplayMetrics height and, on gesture ROMs where the global
     * navigation setting is non-zero, adds the navigation bar height from the resource lookup.
     */
    public static int getScreenHeight(Context context) {
        int height = getDisplayMetrics(context).heightPixels;
        if (RomUtils.isGestureRom() && isGlobalNavSettingOn(context)) {
            height += getNavigationBarHeight(context);
        }

        return height;
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive input, e.g. 75 px at density
     * 2.0 gives 37.5 + 0.5, which truncates to 38.
     */
    public static int px2dp(Context context, int px) {
        return (int) ((float) px / getDensity(context) + 0.5D);
    }

    /**
     * Fills a two-element array {width, height}, starting from getMetrics and letting each later
     * source overwrite the values; an exception in a step leaves whatever was already assigned,
     * and the Point values are used only if both calls in that step complete.
     */
    private static int[] computeRealScreenSize(Context context) {
        int[] size = new int[2];
        // The service name comes from StringDecoder and the result is cast to WindowManager, so a
        // different service here would throw ClassCastException.
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]))).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Raw size via hidden Display methods, if available
        try {
            width = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[0], new byte[0])).invoke(display);
            height = (Integer) Display.class.getMethod(StringDecoder.decode(new byte[0], new byte[0])).invoke(display);
        } catch (Exception ignored) {
        }

        // Display.getRealSize exists only from API 17, so below that level the size from the
        // earlier steps is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point point = new Point();
                display.getRealSize(point);
                Display.class.getMethod(StringDecoder.decode(new byte[0], new byte[0]), Point.class).invoke(display, point);
                width = point.x;
                height = point.y;
            } catch (Exception ignored) {
            }
        }

        size[0] = width;
        size[1] = height;
        return size;
    }

    /**
     * Looks the dimension up by name through getIdentifier and returns -1 when no such resource
     * exists, which getNavigationBarHeightIfPresent uses as its cue to estimate instead.
     */
    private static int getNavigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : -1;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Feeds whether SystemBarInsets reports a navigation bar for this activity into
     * computeUsableWidth.
     */
    public static int getActivityWidth(Activity activity) {
        return computeUsableWidth(activity, SystemBarInsets.isNavigationBarShown(activity));
    }

    /**
     * Below API 11 every device is treated as having a menu key, API 11 to 13 always give false,
     * and from API 14 ViewConfiguration decides.
     */
    public static boolean hasMenuKey(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return true;
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? ViewConfiguration.get(context).hasPermanentMenuKey() : false;
        }
    }

    /**
     * Loads a class by name, calls a declared no-argument method on it with a null receiver to get
     * an instance, then calls a declared no-argument boolean method on that instance. Any failure
     * on the way, including a missing class or a null instance, prints the stack trace and leaves
     * the result false.
     */
    private static boolean queryHiddenSystemFlag() {
        boolean result = false;

        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
            Method getter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));
            getter.setAccessible(true);
            Object instance = getter.invoke((Object) null);
            Method check = instance.getClass().getDeclaredMethod(StringDecoder.decode(new byte[0], new byte[0]));
            check.setAccessible(true);
            result = (Boolean) check.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads an integer secure setting with default 0, so a missing setting counts as off and this
     * returns true.
     */
    public static boolean isSecureNavSettingOff(Context context) {
        int value = Settings.Secure.getInt(context.getContentResolver(), SECURE_NAV_KEY, 0);
        return value == 0;
    }

    public static int getDisplayWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Uses the first entry of the locale list on API 24 and above and the single locale field
     * before that, then joins language, a separator from StringDecoder and country; the country
     * part can be empty.
     */
    public static String getLocaleTag(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language + StringDecoder.decode(new byte[0], new byte[0]) + country;
    }

    /**
     * Begins with the real screen width. With a navigation bar shown, it subtracts element 1 of
     * the SystemBarInsets size only in landscape on navigation-bar ROMs whose secure navigation
     * setting is non-zero. With no bar shown, landscape side-inset ROMs below API 26 lose twice
     * the status bar height, e.g. 2340 - 2 * 80 = 2180.
     */
    public static int computeUsableWidth(Context context, boolean navigationBarShown) {
        int width = getRealScreenSize(context)[0];
        boolean landscape;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        } else {
            landscape = false;
        }

        if (navigationBarShown) {
            if (landscape && RomUtils.isNavigationBarRom() && !isSecureNavSettingOff(context)) {
                int[] navigationBarSize = SystemBarInsets.getNavigationBarSize(context);
                width -= navigationBarSize[1];
            }
        } else if (landscape && RomUtils.isSideInsetRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            width -= StatusBarHelper.getStatusBarHeight(context) * 2;
        }

        return width;
    }

    /**
     * Reads an integer global setting with default 0, so a missing setting counts as off.
     */
    public static boolean isGlobalNavSettingOn(Context context) {
        int value = Settings.Global.getInt(context.getContentResolver(), GLOBAL_NAV_KEY, 0);
        return value != 0;
    }

    /**
     * Returns 0 when a permanent menu or back key exists. Otherwise it uses the resource
     * dimension, and when that lookup gave -1 it estimates the bar as real height minus
     * getScreenHeight, e.g. 2340 - 2210 = 130.
     */
    public static int getNavigationBarHeightIfPresent(Context context) {
        if (!hasSoftNavigationKeys(context)) {
            return 0;
        } else {
            int height = getNavigationBarHeight(context);
            return height >= 0 ? height : getRealScreenSize(context)[1] - getScreenHeight(context);
        }
    }

    /**
     * Soft keys are assumed only when neither a permanent menu key nor a hardware back key is
     * reported.
     */
    public static boolean hasSoftNavigationKeys(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Calling equals on the StringDecoder constant means a null state from Environment gives false
     * instead of throwing.
     */
    public static boolean checkExternalStorageState() {
        return StringDecoder.decode(new byte[0], new byte[0]).equals(Environment.getExternalStorageState());
    }

    /**
     * A non-Activity context has no window to inspect here and always counts as not full screen;
     * for an Activity this checks that FLAG_FULLSCREEN is clear.
     */
    public static boolean isNotFullScreen(Context context) {
        return !(context instanceof Activity) || (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Clears the same two flags that enterFullScreen adds.
     */
    public static void exitFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Uses the class-load system density, so no Context is needed; 10 dp at density 2.75 gives
     * 27.5 + 0.5, which truncates to 28.
     */
    public static int dp2pxWithSystemDensity(int dp) {
        return (int) ((float) dp * DENSITY + 0.5F);
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts its complex dimension with this
     * context's metrics; returns 0 when the theme does not define it.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true) ? TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics()) : 0;
    }

    public static int getViewWidth(View view) {
        return computeUsableWidth(view.getContext(), SystemBarInsets.isNavigationBarShownFor(view));
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Any non-null active network info counts as connected; the service name comes from
     * StringDecoder.
     */
    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        return manager.getActiveNetworkInfo() != null;
    }

    public static int getActivityHeight(Activity activity) {
        return computeUsableHeight(activity, SystemBarInsets.isNavigationBarShown(activity));
    }

    /**
     * Checks two system features once and caches their OR in featureCache; later calls ignore the
     * context and return the cached value.
     */
    public static final boolean hasAnyOfFeatures(Context context) {
        if (featureCache == null) {
            PackageManager packageManager = context.getPackageManager();
            boolean hasFirst = packageManager.hasSystemFeature(StringDecoder.decode(new byte[0], new byte[0]));
            boolean hasSecond = packageManager.hasSystemFeature(StringDecoder.decode(new byte[0], new byte[0]));
            featureCache = hasFirst || hasSecond;
        }

        return featureCache;
    }

    /**
     * On gesture ROMs it looks the dimension up by name. Otherwise it reads a public field from a
     * new instance of a class loaded by name, parses it as a resource id and converts that to
     * pixels. A missing resource, a non-positive id or any reflective failure ends at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int height;
        if (RomUtils.isGestureRom()) {
            int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            if (resId > 0) {
                return context.getResources().getDimensionPixelSize(resId);
            }
        } else {
            // Look the dimension id up reflectively from a resource class
            try {
                Class dimenClass = Class.forName(StringDecoder.decode(new byte[0], new byte[0]));
                Object instance = dimenClass.newInstance();
                height = Integer.parseInt(dimenClass.getField(StringDecoder.decode(new byte[0], new byte[0])).get(instance).toString());
                if (height > 0) {
                    height = context.getResources().getDimensionPixelSize(height);
                    return height;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        height = 0;
        return height;
    }

    /**
     * Settings.Global exists only from API 17, so callers must check the level before calling;
     * default 0 makes a missing setting count as off.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isGlobalFlagOff(Context context) {
        int value = Settings.Global.getInt(context.getContentResolver(), GLOBAL_FLAG_KEY, 0);
        return value == 0;
    }

    /**
     * Non-zero means on; a missing setting reads as 0 and so counts as off.
     */
    public static boolean isSecureFlagOn(Context context) {
        int value = Settings.Secure.getInt(context.getContentResolver(), SECURE_FLAG_KEY, 0);
        return value != 0;
    }

    public static int getDensityDpi(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }

    /**
     * Per-context density, which can differ from DENSITY when this context's resources carry their
     * own metrics.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Compares the primary locale's country code to a StringDecoder constant ignoring case; the
     * locale is chosen the same way as in getLocaleTag.
     */
    public static boolean isTargetCountry(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        String country = locale.getCountry();
        return country.equalsIgnoreCase(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static int getViewHeight(View view) {
        return computeUsableHeight(view.getContext(), SystemBarInsets.isNavigationBarShownFor(view));
    }

    /**
     * False whenever the reflective flag is false; otherwise secure-setting ROMs also need the
     * secure flag on, while on other ROMs the reflective flag alone decides.
     */
    public static boolean isSystemFlagEnabled(Context context) {
        return !queryHiddenSystemFlag() ? false : (RomUtils.isSecureSettingRom() ? isSecureFlagOn(context) : true);
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, and rounds the same way as
     * px2dp.
     */
    public static int px2sp(Context context, int px) {
        return (int) ((float) px / getScaledDensity(context) + 0.5D);
    }

    public static int sp2px(Context context, int sp) {
        return (int) (getScaledDensity(context) * (float) sp + 0.5D);
    }

    /**
     * Same flag test as isNotFullScreen, inverted, but it requires an Activity.
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Adds FLAG_LAYOUT_NO_LIMITS and then FLAG_FULLSCREEN; exitFullScreen clears both.
     */
    public static void enterFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Takes a float and divides by the class-load system density, so 55.0 px at density 2.75 gives
     * 20 + 0.5, which truncates to 20.
     */
    public static int px2dpWithSystemDensity(float px) {
        return (int) (px / DENSITY + 0.5F);
    }

    /**
     * The only adjustment applies in portrait with no navigation bar shown, on side-inset ROMs
     * below API 26: it subtracts twice the StatusBarHelper height; every other case returns the
     * real height unchanged.
     */
    private static int computeUsableHeight(Context context, boolean navigationBarShown) {
        int height = getRealScreenSize(context)[1];
        boolean portrait;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }

        if (!navigationBarShown && portrait && RomUtils.isSideInsetRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            height -= StatusBarHelper.getStatusBarHeight(context) * 2;
        }

        return height;
    }

    public static float getScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Multiplies by the per-context density with the same rounding as dp2pxWithSystemDensity, e.g.
     * 16 dp at density 3.0 gives 48.5, which truncates to 48.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (getDensity(context) * (float) dp + 0.5D);
    }
}
