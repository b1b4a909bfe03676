/*
 * Static helpers that make a window's status bar transparent or coloured, let content extend into
 * a display cutout, switch status bar icons to dark, and read the status bar height. Many branches
 * depend on RomDetector's device checks and the SDK level. State is kept in static fields: the
 * cached height, the dark-font mode chosen by the first successful applyBestDarkFont call, the
 * scale used by the height fallback, and a cached View flag value. applyStatusBarMode undoes
 * whatever mode was recorded, so it only acts after applyBestDarkFont has picked one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarHelper {

    private static final int MODE_NONE = 0;
    private static final int MODE_EXTRA_FLAG = 1;
    private static final int MODE_LAYOUT_FLAG = 2;
    private static final int MODE_DECOR_VIEW = 3;
    private static final int DEFAULT_HEIGHT_DP = 25;

    /**
     * Dark-font method picked by applyBestDarkFont, one of the MODE_ constants. It stays MODE_NONE
     * until a method succeeds, and after that it is shared by every activity.
     */
    private static int mode = 0;
    /**
     * Cached height in pixels; -1 means it has not been loaded, and getStatusBarHeight loads it
     * only while the value is -1.
     */
    private static int statusBarHeight = -1;
    public static float statusBarAlpha = -1.0F;
    /**
     * Multiplier applied to 25 in the height fallback; the value -1 selects dp2px instead.
     */
    public static float statusBarScale = -1.0F;
    /**
     * Result of getCachedViewFlag; it stays null until a lookup finds an int field, so a failed
     * lookup is repeated on the next call.
     */
    private static Integer cachedViewFlag = null;

    public static void setActivityTransparent(Activity activity) {
        setWindowTransparent(activity.getWindow());
    }

    public static void setWindowTransparent(Window window) {
        // As an ARGB colour, 1073741824 is 0x40000000: black with alpha 0x40, about 25% opacity.
        setWindowStatusBarColor(window, 1073741824);
    }

    public static void setActivityStatusBarColor(Activity activity, @ColorInt int statusColor) {
        setWindowStatusBarColor(activity.getWindow(), statusColor);
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void applyCutoutWhenAttached(Window window) {
        final View decorView = window.getDecorView();
        if (decorView != null) {
            if (ViewCompat.isAttachedToWindow(decorView)) {
                applyDisplayCutout(window, decorView);
            } else {
                decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.removeOnAttachStateChangeListener(this);
                        StatusBarHelper.applyCutoutToView(window, v);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static void applyDisplayCutout(Window window, View decorView) {
        // Short-edges cutout mode is set only when the device reports a cutout; otherwise the
        // window attributes are left unchanged.
        if (decorView.getRootWindowInsets() != null && decorView.getRootWindowInsets().getDisplayCutout() != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attributes);
        }

    }

    /**
     * On P and later the cutout is handled first. Old-version or named ROMs below M only get
     * translucent status. On Lollipop and later, content is laid out behind the status bar and the
     * bar is painted: TRANSPARENT on M and later when isTranslucentFallback holds, statusColor
     * otherwise. Devices that fail isSupported are left unchanged.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWindowStatusBarColor(Window window, @ColorInt int statusColor) {
        if (isSupported()) {
            if (SystemBarInsets.isAndroidPOrAbove()) {
                applyCutoutWhenAttached(window);
            }

            // && binds tighter than ||, so this path is taken whenever isOldVersionAndOs holds, at
            // any SDK level, and for hasRomName only below M.
            if (RomDetector.isOldVersionAndOs() || RomDetector.hasRomName() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isTranslucentFallback()) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(statusColor);
                }
            }
        }

    }

    private static boolean isSupported() {
        // Requires KitKat or later; devices whose brand matches the keyword also need O or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (!RomDetector.brandContainsKeyword() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    public static boolean isTranslucentFallback() {
        return !RomDetector.modelContains() && !RomDetector.isModelMatch();
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == -1) {
            loadStatusBarHeight(context);
        }

        return statusBarHeight;
    }

    /**
     * Reads a resource id from a field of a class that is loaded by name and instantiated. On
     * special boards a board-specific field is preferred, otherwise the general field is used. Any
     * reflective failure is printed and leaves the cached value for the fallback below.
     */
    private static void loadStatusBarHeight(Context context) {
        Class<?> classSP = null;
        Object obj = null;
        Field fieldSD = null;
        Field field = null;

        try {
            classSP = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj = classSP.newInstance();
            if (RomDetector.isOnSpecialBoard()) {
                try {
                    fieldSD = classSP.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // 没有找到特殊字段时使用通用字段
            if (fieldSD == null) {
                field = classSP.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                field = fieldSD;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (field != null && obj != null) {
            try {
                // The field value goes through toString and parseInt, so any numeric field type
                // works; the number is then used as a dimension resource id.
                String id = field.get(obj).toString();
                int statusHeight = Integer.parseInt(id);
                statusBarHeight = context.getResources().getDimensionPixelSize(statusHeight);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // On large screens, a height above 25dp becomes 0. Otherwise a non-positive height falls
        // back to 25dp: for example, statusBarScale 3.0 gives (int)(75 + 0.5) = 75 px, and a scale
        // of -1 uses dp2px(25).
        if (RomDetector.isLargeScreenCached(context) && statusBarHeight > DisplayUtils.dp2px(context, 25)) {
            statusBarHeight = 0;
        } else if (statusBarHeight <= 0) {
            if(statusBarScale == -1.0f){
                statusBarHeight = DisplayUtils.dp2px(context, 25);
            }else{
                statusBarHeight = (int) (statusBarScale * 25 + 0.5f);
            }
        }


    }

    public static boolean hasFullScreenFlag(Activity activity) {
        boolean hasFullScreen = false;

        try {
            // Exceptions, such as one from a null activity, are printed, and the method then
            // reports false.
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                hasFullScreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasFullScreen;
    }

    public static void applyCutoutToView(Window window, View v) {
        applyDisplayCutout(window, v);
    }

    public static void setStatusBarScale(float statusBarScale) {
        StatusBarHelper.statusBarScale = statusBarScale;
    }

    public static void setStatusBarAlpha(float statusBarAlpha) {
        StatusBarHelper.statusBarAlpha = statusBarAlpha;
    }

    /**
     * Reads an int constant from a class loaded by name and finds a two-int method on the window's
     * runtime class, then calls it as (value, mask): passing the constant twice sets the bit, and
     * passing 0 clears it. Returns true only if every reflective step succeeds; exceptions are
     * swallowed.
     */
    public static boolean setExtraFlagDarkFont(Window window, boolean isDarkFont) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();

            try {
                Class<?> layoutParams = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int extraFlagField = layoutParams.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(layoutParams);
                Method extraFlagMethod = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE, Integer.TYPE);
                if (isDarkFont) {
                    extraFlagMethod.invoke(window, extraFlagField, extraFlagField);
                } else {
                    extraFlagMethod.invoke(window, 0, extraFlagField);
                }

                result = true;
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Applies the decor-view flags first, then reflectively ORs in or clears a static bit mask in
     * a declared int field of LayoutParams and writes the attributes back. Only success of the
     * reflective part makes it return true; the decor change has already happened either way.
     */
    public static boolean setLayoutFlagDarkFont(Window window, boolean darkFont) {
        boolean result = false;
        if (window != null) {
            setDecorDarkFont(window, darkFont);

            try {
                WindowManager.LayoutParams attributes = window.getAttributes();
                Field tranFormat = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Field flags = WindowManager.LayoutParams.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tranFormat.setAccessible(true);
                flags.setAccessible(true);
                int bits = tranFormat.getInt((Object) null);
                int value = flags.getInt(attributes);
                if (darkFont) {
                    value |= bits;
                } else {
                    value &= ~bits;
                }

                flags.setInt(attributes, value);
                window.setAttributes(attributes);
                result = true;
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * 首次调用时依次尝试各方式, 并记住成功的方式
     */
    public static boolean applyBestDarkFont(Activity activity) {
        // A null activity or a matching model returns false without trying anything. A recorded
        // mode is reused as is, with no fallback to the other methods if it fails now.
        if (activity == null) {
            return false;
        } else if (RomDetector.isModelMatch()) {
            return false;
        } else if (mode != MODE_NONE) {
            return applyMode(activity, mode);
        }

        // Methods are tried in order: extra flag (only where supportsDarkFont holds), then layout
        // flag, then decor flags on M and later. The first one to succeed is recorded in mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (supportsDarkFont() && setExtraFlagDarkFont(activity.getWindow(), true)) {
                mode = MODE_EXTRA_FLAG;
                return true;
            }

            if (setLayoutFlagDarkFont(activity.getWindow(), true)) {
                mode = MODE_LAYOUT_FLAG;
                return true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setDecorDarkFont(activity.getWindow(), true);
                mode = MODE_DECOR_VIEW;
                return true;
            }
        }

        return false;
    }

    /**
     * The mode parameter shadows the static field. It maps a stored mode back to its setter with
     * dark font on; an unknown value gives false.
     */
    private static boolean applyMode(Activity activity, int mode){
        if (mode == MODE_EXTRA_FLAG) {
            return setExtraFlagDarkFont(activity.getWindow(), true);
        } else if (mode == MODE_LAYOUT_FLAG) {
            return setLayoutFlagDarkFont(activity.getWindow(), true);
        } else if (mode == MODE_DECOR_VIEW) {
            return setDecorDarkFont(activity.getWindow(), true);
        } else {
            return false;
        }
    }

    /**
     * Turns dark font off with the recorded method. With no recorded mode, or an unknown one,
     * there is nothing to undo and the method returns true.
     */
    public static boolean applyStatusBarMode(Activity activity) {
        if (activity == null) {
            return false;
        } else if (mode == MODE_NONE) {
            return true;
        } else if (mode == MODE_EXTRA_FLAG) {
            return setExtraFlagDarkFont(activity.getWindow(), false);
        } else if (mode == MODE_LAYOUT_FLAG) {
            return setLayoutFlagDarkFont(activity.getWindow(), false);
        } else {
            return mode == MODE_DECOR_VIEW ? setDecorDarkFont(activity.getWindow(), false) : true;
        }
    }

    private static boolean supportsDarkFont() {
        // Kind-four ROMs qualify only below M; kinds one, two, three and five qualify at any SDK
        // level.
        if (RomDetector.isRomKindFour() && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return RomDetector.isRomKindFive() || RomDetector.isRomKindOne() || RomDetector.isRomKindThree() || RomDetector.isRomKindTwo();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setDecorDarkFont(Window window, boolean darkFont) {
        // Clearing dark font uses LAYOUT_STABLE as the base instead of 0, so LIGHT_STATUS_BAR is
        // removed while stable layout is kept.
        int lightColor = darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        lightColor = buildDecorFlags(window, lightColor);
        window.getDecorView().setSystemUiVisibility(lightColor);
        // Kind-four ROMs also get the extra-flag call. Its result is ignored, and this method
        // returns true in every case.
        if (RomDetector.isRomKindFour()) {
            setExtraFlagDarkFont(window, darkFont);
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int buildDecorFlags(Window window, int lightColor) {
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_FULLSCREEN);
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        lightColor = addFlagIfSet(window, lightColor, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return lightColor;
    }

    public static int addFlagIfSet(Window window, int newFlags, int flag) {
        // Every bit of flag must already be set, not just some. For example, current flags 0x0600
        // with flag 0x0400 add 0x0400 to newFlags.
        if ((window.getDecorView().getSystemUiVisibility() & flag) == flag) {
            newFlags |= flag;
        }

        return newFlags;
    }


    /**
     * Scans the system shared library names; a later match overwrites an earlier one, and each
     * match selects a decoded View field name. That field's static int value is cached. If no
     * library matches, or the field is missing or not an int, null is returned and the scan runs
     * again on the next call.
     */
    public static Integer getCachedViewFlag(Context context){
        if(cachedViewFlag != null){
            return cachedViewFlag;
        }
        String[] systemSharedLibraryNames = context.getPackageManager().getSystemSharedLibraryNames();
        String name = null;
        for (String lib : systemSharedLibraryNames) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(lib)) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (lib.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }

        Field field = null;

        try {
            if (name != null) {
                field = View.class.getField(name);
                if (field != null && field.getType() == Integer.TYPE) {
                    cachedViewFlag = field.getInt((Object)null);
                }
            }
        } catch (Exception e) {
        }

        return cachedViewFlag;
    }
}
