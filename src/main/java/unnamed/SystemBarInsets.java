/*
 * Works out whether the display has a cutout and how far content must be inset from each edge to
 * avoid it. On Android P and later the answer comes from a view's root WindowInsets and its
 * DisplayCutout safe insets. Below P, detectCutoutByVendor picks a reflective or feature-based
 * probe via RomDetector, and getInsets builds an edge Rect per display rotation from status bar or
 * cutout heights. The flag, cutout size and per-rotation Rects are static, shared by all callers,
 * and each inset getter returns 0 when no cutout is found.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 刘海屏（显示挖孔）安全区域检测工具
 * Android 28+ 通过 WindowInsets 检测，低版本按厂商方式检测
 */
public class SystemBarInsets {

    /**
     * Decoded once at class load and used as the tag for every log call below.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int DEFAULT_CODE = 32;

    /**
     * Per-rotation caches filled lazily by getInsets: defaultInsets for rotation 0 or an unknown
     * rotation, rotation1 for 90, rotation2 for 180 and rotation3 for 270 degrees; null means not
     * built yet.
     */
    private static Rect defaultInsets = null;
    private static Rect rotation1Insets = null;
    private static Rect rotation2Insets = null;
    private static Rect rotation3Insets = null;

    /**
     * Set on the first getCutoutSize call even when the probe fails, so later calls never retry.
     */
    private static int[] cachedCutoutSize = null;
    /**
     * Null means not yet known, so the has-cutout checks probe again; once set it is kept for the
     * life of the process, since none of the cache-clearing methods reset it.
     */
    private static Boolean cachedHasNotch = null;
    private static final String PROPERTY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Last navigation bar state read in getInsets for isBrandMatchTwo devices; the left and right
     * rotation builders unbox it, relying on getInsets setting it before calling them.
     */
    private static Boolean cachedNavBarVisible = null;

    private static void clearAllCaches() {
        defaultInsets = null;
        rotation1Insets = null;
        rotation2Insets = null;
        rotation3Insets = null;
    }

    /**
     * On P and later the flag is cached only once the decor view has root insets; a missing
     * window, decor view or insets returns false uncached, so an early call is retried later.
     * Below P the vendor probe result is cached at once.
     */
    public static boolean hasActivityCutout(Activity activity) {
        if (cachedHasNotch == null) {
            if (isAndroidPOrAbove()) {
                Window window = activity.getWindow();
                if (window == null) return false;
                View decorView = window.getDecorView();
                if (decorView == null) return false;
                if (!readInsetsCutout(decorView)) return false;
            } else {
                cachedHasNotch = detectCutoutByVendor(activity);
            }
        }
        return cachedHasNotch.booleanValue();
    }

    /**
     * The RomDetector checks run first, so the cutout probe and its caching happen only on
     * matching devices.
     */
    public static boolean shouldPadView(View view) {
        return (RomDetector.isManufacturerMatch() || RomDetector.isBrandMatch()) && hasDisplayCutout(view);
    }

    public static int getActivityLeftInset(Activity activity) {
        if (!hasActivityCutout(activity)) return 0;
        return getActivityInsets(activity).left;
    }

    public static boolean isAndroidPOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static int getActivityRightInset(Activity activity) {
        if (!hasActivityCutout(activity)) return 0;
        return getActivityInsets(activity).right;
    }

    public static int getActivityBottomInset(Activity activity) {
        if (!hasActivityCutout(activity)) return 0;
        return getActivityInsets(activity).bottom;
    }

    public static int getViewBottomInset(View view) {
        if (!hasDisplayCutout(view)) return 0;
        return getViewInsets(view).bottom;
    }

    /**
     * Calls a reflectively found static getter with PROPERTY_KEY and default 0, so a missing key
     * reads as 0; only a value of exactly 1 counts as a cutout, and any reflection failure prints
     * its stack trace and yields false.
     */
    @SuppressLint("PrivateApi")
    public static boolean hasNotchFeatureProp(Context context) {
        try {
            Method getMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , String.class, int.class);
            getMethod.setAccessible(true);
            return (Integer) getMethod.invoke(null, PROPERTY_KEY, 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the Boolean from a reflectively found no-argument method; Method.invoke ignores the
     * receiver for a static method. A missing class is logged at info level; a missing method or
     * any other failure, including a null or non-Boolean result, is logged as an error; all return
     * false.
     */
    public static boolean queryVendorFlag(Context context) {
        boolean result = false;
        try {
            Class<?> stubClass = context.getClassLoader()
                    .loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (Boolean) stubClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{})
            ).invoke(stubClass);
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchMethodException e) {
            Log.e(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Invokes the first declared method whose name matches case-insensitively, passing
     * DEFAULT_CODE, and returns its Boolean result; no match, a missing class or an invocation
     * failure all give false.
     */
    public static boolean queryDeclaredCutoutFlag(Context context) {
        try {
            Class<?> stubClass = context.getClassLoader()
                    .loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method[] declaredMethods = stubClass.getDeclaredMethods();
            if (declaredMethods != null) {
                for (int i = 0; i < declaredMethods.length; i++) {
                    Method method = declaredMethods[i];
                    if (method.getName()
                            .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{45, 50, 57, 52, 48, 50, 51, 48, 50, 53}))) {
                        Object result = method.invoke(stubClass, DEFAULT_CODE);
                        return (Boolean) result;
                    }
                }
            }
            return false;
        } catch (ClassNotFoundException e) {
            Log.i(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.e(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static boolean hasNotchFeature(Context context) {
        return context.getPackageManager()
                .hasSystemFeature(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The RomDetector checks run in a fixed order and the first match sets the top inset, the only
     * edge used in this rotation; a device matching none gets an all-zero Rect. An isBrandMatchTwo
     * device gets the second entry of getCutoutSize, which stays 0 if that probe failed.
     */
    private static Rect buildDefaultInsets(Context context) {
        final Rect rect = new Rect();
        if (RomDetector.isBrandMatch()) {
            rect.top = getStatusBarHeightByCode(context);
            rect.bottom = 0;
        } else if (RomDetector.brandContains()) {
            rect.top = StatusBarHelper.getStatusBarHeight(context);
            rect.bottom = 0;
        } else if (RomDetector.isBrandMatchTwo()) {
            int[] cutout = getCutoutSize(context);
            rect.top = cutout[1];
            rect.bottom = 0;
        } else if (RomDetector.isManufacturerMatch()) {
            rect.top = getStatusBarHeight(context);
            rect.bottom = 0;
        }
        return rect;
    }

    /**
     * Same caching rules as hasActivityCutout, but the given view must be attached for the P and
     * later path to settle the flag.
     */
    public static boolean hasDisplayCutout(View view) {
        if (cachedHasNotch == null) {
            if (isAndroidPOrAbove()) {
                if (!readInsetsCutout(view)) return false;
            } else {
                cachedHasNotch = detectCutoutByVendor(view.getContext());
            }
        }
        return cachedHasNotch.booleanValue();
    }

    public static int getActivityTopInset(final Activity activity) {
        if (!hasActivityCutout(activity)) return 0;
        return getActivityInsets(activity).top;
    }

    /**
     * Used for a 90 degree rotation, where the inset moves from the top to the left edge; in the
     * isBrandMatchTwo branch the cutout height applies only while cachedNavBarVisible is true.
     */
    private static Rect buildRotatedLeftInsets(Context context) {
        Rect rect = new Rect();
        if (RomDetector.isBrandMatch()) {
            rect.left = getStatusBarHeightByCode(context);
            rect.right = 0;
        } else if (RomDetector.brandContains()) {
            rect.left = StatusBarHelper.getStatusBarHeight(context);
            rect.right = 0;
        } else if (RomDetector.isBrandMatchTwo()) {
            if (cachedNavBarVisible) {
                int[] cutout = getCutoutSize(context);
                rect.left = cutout[1];
            } else {
                rect.left = 0;
            }
            rect.right = 0;
        } else if (RomDetector.isManufacturerMatch()) {
            rect.left = getStatusBarHeight(context);
            rect.right = 0;
        }
        return rect;
    }

    /**
     * Mirror of buildRotatedLeftInsets for 270 degrees, putting the same heights on the right
     * edge.
     */
    private static Rect buildRotatedRightInsets(Context context) {
        Rect rect = new Rect();
        if (RomDetector.isBrandMatch()) {
            rect.right = getStatusBarHeightByCode(context);
            rect.left = 0;
        } else if (RomDetector.brandContains()) {
            rect.right = StatusBarHelper.getStatusBarHeight(context);
            rect.left = 0;
        } else if (RomDetector.isBrandMatchTwo()) {
            if (cachedNavBarVisible) {
                int[] cutout = getCutoutSize(context);
                rect.right = cutout[1];
            } else {
                rect.right = 0;
            }
            rect.left = 0;
        } else if (RomDetector.isManufacturerMatch()) {
            rect.right = getStatusBarHeight(context);
            rect.left = 0;
        }
        return rect;
    }

    public static int getViewTopInset(View view) {
        if (!hasDisplayCutout(view)) return 0;
        return getViewInsets(view).top;
    }

    /**
     * The return value says whether the flag could be decided, not whether a cutout exists: false
     * when the view has no root insets yet, true after storing whether a DisplayCutout is present.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static boolean readInsetsCutout(View view) {
        WindowInsets windowInsets = view.getRootWindowInsets();
        if (windowInsets == null) return false;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        cachedHasNotch = displayCutout != null;
        return true;
    }

    public static int getViewRightInset(View view) {
        if (!hasDisplayCutout(view)) return 0;
        return getViewInsets(view).right;
    }

    /**
     * getIdentifier returns 0 when no such resource exists, which sends the call to DisplayUtils
     * instead.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources()
                .getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
        if (resId > 0) {
            return context.getResources()
                    .getDimensionPixelSize(resId);
        }
        return DisplayUtils.getStatusBarHeight(context);
    }

    /**
     * Used for 180 degrees, moving the portrait top inset to the bottom edge; unlike the side
     * builders it ignores the navigation bar state.
     */
    private static Rect buildRotatedBottomInsets(Context context) {
        Rect rect = new Rect();
        if (RomDetector.isBrandMatch()) {
            rect.top = 0;
            rect.bottom = getStatusBarHeightByCode(context);
        } else if (RomDetector.brandContains()) {
            rect.top = 0;
            rect.bottom = StatusBarHelper.getStatusBarHeight(context);
        } else if (RomDetector.isBrandMatchTwo()) {
            int[] cutout = getCutoutSize(context);
            rect.top = 0;
            rect.bottom = cutout[1];
        } else if (RomDetector.isManufacturerMatch()) {
            rect.top = 0;
            rect.bottom = getStatusBarHeight(context);
        }
        return rect;
    }

    /**
     * Leaves output untouched when the view, its root insets or the cutout is missing, so a fresh
     * Rect stays all zero in those cases.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void readDisplayCutoutInsets(View topView, Rect output) {
        if (topView == null) return;
        WindowInsets windowInsets = topView.getRootWindowInsets();
        if (windowInsets == null) return;
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null) {
            output.set(displayCutout.getSafeInsetLeft(),
                    displayCutout.getSafeInsetTop(),
                    displayCutout.getSafeInsetRight(),
                    displayCutout.getSafeInsetBottom());
        }
    }

    /**
     * P and later build a new Rect from live safe insets on each call; older versions return the
     * shared cached Rect from getInsets, which callers here only read.
     */
    private static Rect getViewInsets(View topView) {
        if (isAndroidPOrAbove()) {
            Rect thisInsets = new Rect();
            readDisplayCutoutInsets(topView, thisInsets);
            return thisInsets;
        }
        return getInsets(topView.getContext());
    }

    /**
     * A missing window manager or display falls back to ROTATION_0, which makes getInsets use
     * defaultInsets.
     */
    private static int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (wm == null) return Surface.ROTATION_0;
        Display display = wm.getDefaultDisplay();
        if (display == null) return Surface.ROTATION_0;
        return display.getRotation();
    }

    // 按屏幕旋转方向分别缓存安全区域
    private static Rect getInsets(Context context) {
        // A change from the last navigation bar reading drops the 90 and 270 degree Rects, since
        // only their builders read it; the first reading just records it.
        if (RomDetector.isBrandMatchTwo()) {
            boolean navBarVisible = DisplayUtils.isSecureNavSettingOff(context);
            if (SystemBarInsets.cachedNavBarVisible != null && SystemBarInsets.cachedNavBarVisible != navBarVisible) {
                clearRotatedCaches();
            }
            SystemBarInsets.cachedNavBarVisible = navBarVisible;
        }
        // Each rotation's Rect is built once and reused; for example, 90 degrees returns
        // rotation1Insets from buildRotatedLeftInsets, and any unmatched value uses defaultInsets.
        int rotation = getDisplayRotation(context);
        if (rotation == Surface.ROTATION_90) {
            if (rotation1Insets == null) rotation1Insets = buildRotatedLeftInsets(context);
            return rotation1Insets;
        }
        if (rotation == Surface.ROTATION_180) {
            if (rotation2Insets == null) rotation2Insets = buildRotatedBottomInsets(context);
            return rotation2Insets;
        }
        if (rotation == Surface.ROTATION_270) {
            if (rotation3Insets == null) rotation3Insets = buildRotatedRightInsets(context);
            return rotation3Insets;
        }
        if (defaultInsets == null) defaultInsets = buildDefaultInsets(context);
        return defaultInsets;
    }

    /**
     * defaultInsets and rotation2Insets stay because their builders ignore cachedNavBarVisible.
     */
    private static void clearRotatedCaches() {
        rotation1Insets = null;
        rotation3Insets = null;
    }

    private static void clearStaticCaches() {
        defaultInsets = null;
        rotation2Insets = null;
    }

    /**
     * Fixed 27 dp converted by DisplayUtils.dp2px, used instead of a measured height on
     * isBrandMatch devices.
     */
    public static int getStatusBarHeightByCode(Context context) {
        return DisplayUtils.dp2px(context, 27);
    }

    /**
     * Returns -1 rather than 0 when the resource is missing, so callers can tell absence from a
     * zero size.
     */
    public static int getResourceDimenOrNegative(Context context) {
        int resId = context.getResources()
                .getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resId > 0) {
            return context.getResources()
                    .getDimensionPixelSize(resId);
        }
        return -1;
    }

    public static int getViewLeftInset(View view) {
        if (!hasDisplayCutout(view)) return 0;
        return getViewInsets(view).left;
    }

    // 导航栏是否显示：窗口底部留有导航栏的区域
    public static boolean isNavigationBarShownFor(View view) {
        // Only the stable bottom inset is checked, and a view without root insets counts as having
        // no navigation bar.
        WindowInsets insets = view.getRootWindowInsets();
        return insets != null && insets.getStableInsetBottom() > 0;
    }

    public static boolean isNavigationBarShown(Activity activity) {
        return isNavigationBarShownFor(activity.getWindow().getDecorView());
    }

    // 导航栏的宽和高（竖屏在底部时宽为屏宽，横屏在侧边时取其厚度）
    public static int[] getNavigationBarSize(Context context) {
        // Both entries carry the same DisplayUtils value, so width and height are not told apart
        // here.
        int size = DisplayUtils.getNavigationBarHeightIfPresent(context);
        return new int[]{size, size};
    }

    public static int getNavBarHeightByCode(Context context) {
        return DisplayUtils.dp2px(context, 100);
    }

    /**
     * Same split as getViewInsets, using the decor view on P and later and the activity as Context
     * for the cached path.
     */
    private static Rect getActivityInsets(final Activity activity) {
        if (isAndroidPOrAbove()) {
            Rect thisInsets = new Rect();
            Window window = activity.getWindow();
            View topView = window.getDecorView();
            readDisplayCutoutInsets(topView, thisInsets);
            return thisInsets;
        }
        return getInsets(activity);
    }

    /**
     * The first RomDetector match chooses the probe; a device matching none is treated as having
     * no cutout.
     */
    public static boolean detectCutoutByVendor(Context context) {
        if (RomDetector.isBrandMatchTwo()) {
            return queryVendorFlag(context);
        } else if (RomDetector.isBrandMatch()) {
            return queryDeclaredCutoutFlag(context);
        } else if (RomDetector.brandContains()) {
            return hasNotchFeature(context);
        } else if (RomDetector.isManufacturerMatch()) {
            return hasNotchFeatureProp(context);
        }
        return false;
    }

    /**
     * The zero array is stored before the reflective call, so a failed probe leaves zeros cached
     * for good, while success replaces it with the returned array.
     */
    public static int[] getCutoutSize(Context context) {
        if (cachedCutoutSize == null) {
            cachedCutoutSize = new int[]{0, 0};
            try {
                Class<?> stubClass = context.getClassLoader()
                        .loadClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                cachedCutoutSize = (int[]) stubClass.getMethod(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .invoke(stubClass);
            } catch (ClassNotFoundException e) {
                Log.e(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (NoSuchMethodException e) {
                Log.e(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                Log.e(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return cachedCutoutSize;
    }
}
