/*
 * Checks whether the app may post notifications and opens the matching system settings screen.
 * areNotificationsAllowed chooses a check by SDK level: it returns true before KitKat, uses
 * reflection on AppOpsManager up to Marshmallow, and uses NotificationManagerCompat from Nougat
 * on. isNotificationChannelEnabled builds on that result for one channel. openAppSettings picks an
 * intent by device model and SDK level and falls back to the app details screen. The method,
 * field, action, extra and model names all come from StringCodec.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知相关
 */

public class NotificationUtils {

    /**
     * Name of the AppOpsManager method called reflectively in areNotificationsAllowed.
     */
    private static final String opMethodName = StringCodec.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the AppOpsManager static field that supplies the op code passed to that method.
     */
    private static final String opFieldName = StringCodec.decode(new byte[]{}, new byte[]{});


    /**
     * Returns false as soon as notifications are off app-wide. On O and above, an unknown channel
     * (null) counts as enabled, and only IMPORTANCE_NONE disables it. Below O it returns true.
     */
    public static boolean isNotificationChannelEnabled(Context context, String channelId) {
        if (!areNotificationsAllowed(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;

        }
        return true;
    }

    public static boolean isSpecificModel() {
        String modelName = StringCodec.decode(new byte[]{}, new byte[]{});
        // Exact, case-sensitive comparison against the device's Build.MODEL.
        return modelName.equals(Build.MODEL);
    }

    /**
     * Looks up a system service by a decoded name and calls a no-argument method on it through
     * reflection. The method name is picked by whether the SDK is at most JELLY_BEAN, and any
     * failure is only printed.
     */
    public static void invokeSystemServiceMethod(Context context) {
        Object systemService = context.getSystemService(StringCodec.decode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(StringCodec.decode(new byte[]{}, new byte[]{}));
            Method method;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                method = clazz.getMethod(StringCodec.decode(new byte[]{}, new byte[]{}));
            } else {
                method = clazz.getMethod(StringCodec.decode(new byte[]{}, new byte[]{}));
            }
            method.setAccessible(true);
            method.invoke(systemService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转设置页面，失败时跳转应用详情设置页
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecificModel()) {
            intent.setAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringCodec.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringCodec.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringCodec.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringCodec.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringCodec.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringCodec.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringCodec.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The fallback start is not wrapped, so an exception here propagates to the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }
    @SuppressLint("NewApi")
    public static boolean areNotificationsAllowed(Context context) {
        int cvis = Build.VERSION.SDK_INT;

        // Below API 19 there is no per-app check, so notifications are assumed allowed.
        if (cvis < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (cvis < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringCodec.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                // Looking up AppOpsManager's own name yields AppOpsManager.class itself.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());

                // The reflected method takes two ints and a String, called below as op code, uid
                // and package name.
                Method opMethod = appOpsClass.getMethod(opMethodName, Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);

                // The field is read as a static, so the object argument to get is ignored.
                int value = (Integer) opField.get(Integer.class);
                // Only a result of 0 counts as allowed; any other mode returns false.
                return ((Integer) opMethod.invoke(mAppOps, value, uid, pkg) == 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        // Reached only when the reflective check throws, so a failed check reports not allowed.
        return false;
    }
}
