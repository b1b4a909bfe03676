/*
 * Static Android helpers that ask the package manager and activity manager about installed
 * packages, running tasks and processes, and that start activities or post a short-lived
 * notification. The methods share no state and do not call each other, except that getProcessName
 * ends with getProcessNameFromReflection. Most of them catch exceptions and fall back to false,
 * null, zero or an empty string. System services are fetched by a name built by StringDecoder and
 * then cast to the manager type each method expects.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils2 {
    /**
     * getLaunchIntentForPackage may return null for a package with no launcher entry. Any
     * exception from the lookup or from starting the activity is caught, and the result then stays
     * false.
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean isLaunchSuccessful = false;
        try {
            PackageManager localPackageManager = context.getPackageManager();
            Intent localIntent = localPackageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(localIntent);
            isLaunchSuccessful = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLaunchSuccessful;
    }

    /**
     * Posts a high-priority, auto-cancelling notification and removes it about two seconds later
     * from a separate thread. Exceptions while posting are swallowed. Because the tag and id are
     * fixed, a second call replaces the first notification, and either thread's cancel removes
     * whichever one is showing.
     */
    public static void showNotification(@DrawableRes int iconResId, final Context circleMode, String title, String text) {
        try {
            final NotificationManager container = (NotificationManager) circleMode.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Notification notification = new NotificationCompat.Builder(circleMode)
                    .setSmallIcon(iconResId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String appName = circleMode.getString(R.string.app_name);
            // The later cancel uses the same tag and id pair, which is what makes it remove this
            // notification.
            container.notify(appName, 65670, notification);
            // Reports the same notify call to the analytics tracking helper, with the same
            // arguments.
            PushAutoTrackHelper.onNotify(container, appName, 65670, notification);
            // Dismiss the notification again after two seconds
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // This runs even if the sleep was interrupted, so an interrupt only shortens
                    // the delay.
                    container.cancel(circleMode.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * A result of 0 means either that the lookup failed or that the package reports version code
     * 0.
     */
    public static int getVersionCode(Context pContext, String packageName) {
        int versionCode = 0;
        try {
            versionCode = pContext.getPackageManager()
                    .getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Scans up to 50 running tasks and moves the first task whose top activity belongs to this app
     * to the front. If no task matches, nothing happens, and exceptions are not caught here.
     */
    public static void bringAppToFront(Context pContext) {
        final ActivityManager activeManager = (ActivityManager)
                pContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<RunningTaskInfo> recentTasks = activeManager.getRunningTasks(50);
        for (RunningTaskInfo ti : recentTasks) {
            if (ti.topActivity.getPackageName().equals(pContext.getPackageName())) {
                activeManager.moveTaskToFront(ti.id, 0);
                return;
            }
        }
    }

    /**
     * Returns the user-visible label, or null when the package is unknown or loading the label
     * fails.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starting an activity from a context that is not an Activity needs a new task, so the flag is
     * added to the caller's own intent object. Returns false on any exception.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the top activity's class name from the first of up to 10 tasks whose top or base
     * activity belongs to this package, or null when the list is null or empty. If no task
     * matches, the index stays 0. Example: tasks [other, ours] give ours' top class, while
     * [other1, other2] give other1's top class.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(10);
        String pkgName = context.getPackageName();
        if (runningTaskInfo != null && !runningTaskInfo.isEmpty()) {
            int size = runningTaskInfo.size();
            int topActivityIndex = 0;
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo runningTaskInfo1 = runningTaskInfo.get(i);
                // The top activity is checked before the base activity, so a task started by this
                // app that now shows another app's activity still matches.
                if (runningTaskInfo1.topActivity.getPackageName().equals(pkgName)) {
                    topActivityIndex = i;
                    break;
                }
                if (runningTaskInfo1.baseActivity.getPackageName().equals(pkgName)) {
                    topActivityIndex = i;
                    break;
                }
            }
            ComponentName componentInfo = runningTaskInfo.get(topActivityIndex).topActivity;
            return componentInfo.getClassName();
        }
        return null;
    }

    /**
     * True only if a process marked IMPORTANCE_FOREGROUND has the same name as this app's main
     * process. Other processes of the app do not count.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (process.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for a null context, an empty package name or a failed lookup.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        final PackageManager packageManager = context.getPackageManager();
        Drawable result;
        try {
            result = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Tries its sources in order: Application.getProcessName on API 28 and later, then the first
     * line of a file whose path includes this pid, then the running-process list matched by pid.
     * Reflection is used only when that list is null. A non-null list that lacks this pid yields
     * null.
     */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            BufferedReader localBufferedReader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));

            // readLine returns null at end of file, and trim on null throws. The catch then moves
            // on to the next source, as it does for a missing file.
            String str = localBufferedReader.readLine().trim();
            localBufferedReader.close();
            if (!TextUtils.isEmpty(str)) {
                return str;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> plist = am.getRunningAppProcesses();
        if (plist != null) {
            for (ActivityManager.RunningAppProcessInfo aPlist : plist) {
                if (aPlist.pid == pid)
                    return aPlist.processName;
            }

            return null;
        } else {
            return getProcessNameFromReflection();
        }
    }

    /**
     * Loads a class and invokes a declared no-argument static method on it, both named by decoded
     * strings. Returns the result only if it is a String, and returns null on any Throwable,
     * including a missing class or method.
     */
    public static String getProcessNameFromReflection() {
        try {
            // Passing false loads the class without running its static initializers.
            Class<?> app = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method gpnm = app.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            gpnm.setAccessible(true);
            Object ret = gpnm.invoke(null);
            return ret instanceof String ? (String) ret : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Any exception from getPackageInfo leaves info null, which is read as not installed.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        PackageInfo info = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            info = packageManager.getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }
        return info != null;
    }

    /**
     * True only when the archive at filePath parses and yields a non-empty package name. A null
     * PackageInfo and any exception give false, and the boxed result is never null.
     */
    public static Boolean isArchiveValid(Context context, String filePath) {
        String piPkgName = "";
        try {
            PackageManager pm = context.getPackageManager();

            PackageInfo pi = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                piPkgName = pi.applicationInfo.packageName;
            }
        } catch (Exception localException) {
        }

        return !TextUtils.isEmpty(piPkgName);
    }

    /**
     * Uses the same 50-task scan as bringAppToFront but only reports whether a match exists.
     */
    public static boolean isAppInForegroundTask(Context context) {
        ActivityManager activeManager = (ActivityManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final List<RunningTaskInfo> recentTasks = activeManager.getRunningTasks(50);
        for (RunningTaskInfo ti : recentTasks) {
            if (ti.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string when the lookup fails. A null versionName reported by the package is
     * passed through unchanged.
     */
    public static String getVersionName(Context pContext, String packageName) {
        String versionName = "";
        try {
            versionName = pContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
