/*
 * Lets windows draw into display-cutout areas. On API 28 and up it sets the short-edges cutout
 * mode. On API 26 and 27, for one brand only, it calls a static method by reflection and, if that
 * returns an expected value, adds layout flags through a reflectively found Window method. The top
 * inset is computed once per process and then cached.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class WindowCutoutHelper {
  /**
   * These values equal WindowManager.LayoutParams' FLAG_LAYOUT_IN_SCREEN, FLAG_LAYOUT_NO_LIMITS
   * and FLAG_FULLSCREEN.
   */
  public static final int FLAG_LAYOUT_IN_SCREEN = 0x00000100;
  public static final int FLAG_LAYOUT_NO_LIMITS = 0x00000200;
  public static final int FLAG_FULLSCREEN = 0x00000400;

  /**
   * -1 marks "not yet computed". After the first activity fills it in, every later activity gets
   * that same value.
   */
  private static int cachedInset = -1;

  /**
   * getAttributes returns the params to change; setAttributes is needed to apply the new mode to
   * the window.
   */
  public static void enableShortEdgeCutout(Window window) {
    // API 28+
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return;
    }
    android.view.WindowManager.LayoutParams lp = window.getAttributes();
    // layoutInDisplayCutoutMode = LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    lp.layoutInDisplayCutoutMode =
        android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    window.setAttributes(lp);
  }

  public static void enableCutoutForActivity(Activity activity) {
    enableShortEdgeCutout(activity.getWindow());
  }

  /**
   * On any failure, such as a missing class or method or a wrong return type, this returns arg2,
   * so arg2 acts as the default. Passing clazz as the receiver works because a static method
   * ignores it.
   */
  private static String reflectStringCall(String arg1, String arg2) {
    try {
      Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
      Method method = clazz.getMethod(StringDecoder.decode(new byte[] {}, new byte[] {}), String.class, String.class);
      return (String) method.invoke(clazz, arg1, arg2);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return arg2;
  }

  /**
   * Only one of the two steps can act on a given device: the cutout mode needs API 28 or higher,
   * and the brand workaround needs API 26 or 27.
   */
  public static void applyWindowFlags(Activity activity) {
    enableCutoutForActivity(activity);
    applyWindowFlagsToActivity(activity);
  }

  public static void applyOemWindowFlags(Window window) {
    applyBrandWorkaround(window);
  }

  public static void applyBrandWorkaround(Window window) {
    // Runs only on Android 8.0 and 8.1; every other level returns at once.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
      return;
    }
    if (!Build.BRAND.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      return;
    }
    String mode = reflectStringCall(
        StringDecoder.decode(new byte[] {}, new byte[] {}),
        StringDecoder.decode(new byte[] {}, new byte[] {})
    );
    // If the reflective call fails, its fallback value is compared here, so whether the flags are
    // set depends on that default matching.
    if (!mode.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
      return;
    }
    try {
      Method method = Window.class.getMethod(
          StringDecoder.decode(new byte[] {}, new byte[] {}),
          int.class
      );
      // OR of the two flags: 0x100 | 0x200 = 0x300. A failure only prints a stack trace and leaves
      // the window unchanged.
      method.invoke(window, FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_NO_LIMITS);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A null activity returns 0 without touching the cache, so a later non-null call still computes
   * the inset.
   */
  public static int getCutoutInset(Activity activity) {
    if (activity == null) {
      return 0;
    }
    if (cachedInset == -1) {
      cachedInset = SystemBarInsets.getActivityTopInset(activity);
    }
    return cachedInset;
  }

  public static boolean hasCutout(Activity activity) {
    return SystemBarInsets.hasActivityCutout(activity);
  }

  public static void applyWindowFlagsToActivity(Activity activity) {
    applyBrandWorkaround(activity.getWindow());
  }
}
