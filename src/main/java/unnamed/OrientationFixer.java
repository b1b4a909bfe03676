/*
 * Sets an activity's requested screen orientation to unspecified on API 26 only, and only when a
 * reflective style check returns true. Both helpers work by reflection and catch every exception,
 * printing its stack trace.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OrientationFixer {

    /**
     * Reads a public static int[] field by reflection and gets the activity's styled attributes
     * for it. It passes the TypedArray to a static ActivityInfo method and returns that method's
     * Boolean. Any failure yields false.
     */
    private static boolean isTranslucentOrFloating(Activity activity){
        boolean result = false;
        try{
            Field field = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{})).getField(StringDecoder
                    .decode(new byte[]{}, new byte[]{}));
            int[] styleableRes = (int[])field.get(null);
            final TypedArray typedArray = activity.obtainStyledAttributes(styleableRes);
            Method getActivityOptionsMethod = ActivityInfo.class
                    .getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            getActivityOptionsMethod.setAccessible(true);
            result = (Boolean)getActivityOptionsMethod.invoke(null, typedArray);
            getActivityOptionsMethod.setAccessible(false);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void fixOrientation(Activity activity) {
        // The && short-circuits, so the reflective check runs only on API 26.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            forceUnspecifiedOrientation(activity);
        }
    }

    /**
     * Returns true once the orientation is written and false on any exception. fixOrientation
     * ignores this result.
     */
    private static boolean forceUnspecifiedOrientation(Activity activity) {
        try {
            Field activityInfoField = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            activityInfoField.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) activityInfoField.get(activity);
            // Edits the activity's own ActivityInfo object in place, so later reads of it see the
            // unspecified orientation.
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfoField.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
