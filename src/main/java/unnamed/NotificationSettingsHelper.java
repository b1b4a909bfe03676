/*
 * Opens the app's notification settings screen and reports whether notifications are allowed,
 * choosing a route by device model and Android API level. openNotificationSettings checks
 * isTargetDeviceModel first and otherwise branches on the SDK level. If launching the built intent
 * throws, it retries with the app-details settings intent from IntentUtils.
 * areNotificationsEnabled2 uses the two reflection names held in static fields on API 19 to 23 and
 * NotificationManagerCompat from API 24 on. Intent actions, extra keys and reflected names are all
 * decoded at runtime by StringDecoder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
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
 * 通知管理工具类：处理不同设备和系统版本的通知权限相关操作
 */
public class NotificationSettingsHelper {

    // 低版本系统反射检查通知权限时所用的方法名和字段名
    private static final String opMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Decoded once during class initialization and read only by the reflective branch of
     * areNotificationsEnabled2.
     */
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void openNotificationSettings(Context context) {
        long methodStartTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent();
        // The context need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 处理特定设备型号的通知设置跳转
        if (isTargetDeviceModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uri.fromParts with a null fragment builds an opaque uri from the decoded scheme and
            // this app's package name.
            Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
            intent.setData(uri);
        } else {
            // 根据系统版本跳转到对应的通知设置页面
            int sdkVersion = Build.VERSION.SDK_INT;
            if (sdkVersion >= Build.VERSION_CODES.O) { // 8.0（API 26）及以上
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This branch identifies the app through two extras, the package name and the uid
                // from ApplicationInfo, instead of a data uri.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (sdkVersion > Build.VERSION_CODES.LOLLIPOP) { // API 22-25
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else { // API 21及以下
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
                intent.setData(uri);
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Any exception from the first launch, such as ActivityNotFoundException, falls back
            // to the app-details screen built by IntentUtils with a new task requested. An
            // exception from this second launch is not caught and reaches the caller, skipping the
            // timing block.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548450L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查通知权限是否已开启（兼容低版本系统）
     *
     * @param context 上下文对象，不可为null
     * @return 通知权限是否开启
     */
    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        long methodStartTimeMillis = System.currentTimeMillis();
        // 低于4.4版本直接返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
            if (methodExecutionDuration > 1702374548450L){
                System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean notificationsEnabled2;
        // 低于7.0版本使用反射检查通知权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // The service name is decoded at runtime and the result cast to AppOpsManager; the
            // package name comes from the application context, while the uid comes from
            // ApplicationInfo.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                Class<?> appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                // The lookup needs a public method taking (int, int, String), matching the invoke
                // order below: op value, uid, package name.
                Method checkOpMethod = appOpsManagerClass.getMethod(opMethodName, int.class, int.class, String.class);
                Field opField = appOpsManagerClass.getDeclaredField(opFieldName);
                // Field.get ignores its argument for a static field, so Integer.class only fills
                // the parameter. A missing member, a non-static field or a non-Integer result all
                // throw and end in the catch.
                int opValue = (Integer) opField.get(Integer.class);
                int result = (Integer) checkOpMethod.invoke(appOpsManager, opValue, uid, packageName);
                // AppOpsManager.MODE_ALLOWED（0）表示允许通知
                notificationsEnabled2 = (result == 0);
            } catch (Exception e) {
                // Any reflection failure is reported as notifications disabled, so this path
                // returns false.
                e.printStackTrace();
                long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
                if (methodExecutionDuration > 1702374548450L){
                    System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
            if (methodExecutionDuration > 1702374548450L){
                System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return notificationsEnabled2;
        }
        // 7.0及以上版本使用NotificationManagerCompat检查
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548450L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return notificationsEnabled;
    }

    /**
     * 判断是否为特定型号设备（用于设备适配）
     *
     * @return 是否为目标设备
     */
    public static boolean isTargetDeviceModel() {
        long methodStartTimeMillis = System.currentTimeMillis();
        // Calling equals on the decoded string makes this an exact, case-sensitive match against
        // Build.MODEL and keeps a null model from throwing.
        boolean isTargetModel = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long methodExecutionDuration = System.currentTimeMillis() - methodStartTimeMillis;
        if (methodExecutionDuration > 1702374548450L){
            System.out.println(methodExecutionDuration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isTargetModel;
    }
}
