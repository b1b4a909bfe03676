/*
 * Static helpers that ask the PackageManager about installed packages (labels, icons, versions,
 * install time), build and start Intents, and find the current process name. The methods stand
 * alone except where they delegate. openUriForOwnPackage, openUriForPackage, startDefaultActivity
 * and startFileIntent start their Intents through startActivitySafely. startFileIntent builds its
 * Intent with createFileIntent, and getProcessName falls back to getReflectedString. The only
 * shared state is cachedInstallTime, which the first successful getFirstInstallTime call fills.
 * Every method times itself with System.currentTimeMillis and prints the elapsed milliseconds with
 * a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * Holds this app's firstInstallTime once it has been read. Zero means it has not been read
     * yet, so a failed lookup, or a stored value that really is zero, makes getFirstInstallTime
     * query again on the next call. No lock guards it, so concurrent first calls may each run the
     * query.
     */
    private static long cachedInstallTime;

    /**
     * Loads a class whose name is decoded and invokes a no-argument static method on it whose name
     * is also decoded. The result is returned only if it is a String; otherwise the method returns
     * null. Any Throwable, including a missing class or method or an exception thrown by the
     * target, is swallowed and also gives null.
     */
    public static String getReflectedString() {
        long start = System.currentTimeMillis();

        String returnValue = null;
        try {
            // Passing false defers the class's static initializers; invoking a static method on it
            // below initializes the class at that point if needed.
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            Method declaredMethod = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows a non-public method to be invoked; invoke(null) works because
            // the target is static.
            declaredMethod.setAccessible(true);

            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                returnValue = (String) invoke;
            }
        } catch (Throwable e) {
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        // Wall-clock elapsed milliseconds are compared with a fixed threshold, and a line is
        // printed only above it. The same block closes every method in this class, including each
        // early return.
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return returnValue;
    }

    /**
     * 获取外部存储目录的路径，存储状态不符时返回null
     */
    public static String getExternalStorageDirPath() {
        long start = System.currentTimeMillis();

        String sysCachePath = null;
        // The storage state is compared case-insensitively with a decoded value. Any other state
        // leaves the result null, so callers must handle null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            sysCachePath = Environment.getExternalStorageDirectory().toString();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return sysCachePath;
    }

    /**
     * Returns null when either argument is null. Otherwise it returns loadIcon on the given info,
     * resolved through the PackageManager of context.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();

        if (context == null || applicationInfo == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return drawable;
    }

    /**
     * Returns the PackageManager's launch Intent for the package name. The result is null when
     * either argument is null or when the package has no launchable activity.
     */
    public static Intent getLaunchIntent(String strPacketUri, Context context) {
        long start = System.currentTimeMillis();

        if (strPacketUri == null || context == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(strPacketUri);

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return intent;
    }

    /**
     * 用本应用包名拼出的Uri打开页面，无法解析时改用第二种Uri
     */
    public static void openUriForOwnPackage(Context context) {
        long start = System.currentTimeMillis();

        // The Uri is a decoded prefix followed by this app's own package name, so the page opened
        // concerns the calling package.
        Uri packageURI = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(packageURI);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity checks for a handler before anything is started. An unresolvable first
        // Uri therefore falls through to the second form instead of throwing. If neither form
        // resolves, nothing starts and the caller is not told.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            PackageUtils.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
            // setFlags replaces all flags, so NEW_TASK is set again here. NEW_TASK is required
            // when context is not an Activity, or startActivity throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                PackageUtils.startActivitySafely(context, intent);
            }
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * 获取本地是否安装了对应的App
     */
    public static boolean isPackageInstalled(Context context, String packagename) {

        long start = System.currentTimeMillis();

        if (context == null || packagename == null) {

            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package the PackageManager cannot
            // see. The catch maps that exception, or any other, to null, and null becomes false
            // below.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (Exception e) {
            packageInfo = null;
        }

        boolean isInstalled = false;
        if (packageInfo != null) {
            isInstalled = true;
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isInstalled;

    }

    /**
     * Returns null, not an empty list, for a null context. Otherwise it returns the names of
     * packages whose application flags lack FLAG_SYSTEM, in the order the PackageManager lists
     * them.
     */
    public static List<String> getUserPackageNames(Context ctx) {
        long start = System.currentTimeMillis();

        if (ctx == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        List<PackageInfo> list = ctx.getPackageManager().getInstalledPackages(0);
        List<String> packages = new ArrayList<>();
        for (PackageInfo pi : list) {
            // This is a bitwise test: any flags value with the FLAG_SYSTEM bit set gives a nonzero
            // result and is skipped. Updated system apps keep that bit, so they are excluded too.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(pi.packageName);
            }
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return packages;
    }

    /**
     * 安装时间
     */
    public static long getFirstInstallTime(Context context) {
        long start = System.currentTimeMillis();

        // A nonzero cache returns at once without touching context, so after the first success
        // context is not used at all.
        if (cachedInstallTime != 0) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads this app's own PackageInfo. firstInstallTime and lastUpdateTime are epoch
            // milliseconds, and both are logged on the next line.
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            long first = info.firstInstallTime;
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + first + StringDecoder.decode(new byte[]{}, new byte[]{}) + info.lastUpdateTime);
            // The cache is written only on success. On failure the stack trace is printed and the
            // method returns the cache, still zero, so the next call retries.
            cachedInstallTime = first;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cachedInstallTime;
    }

    /**
     * 获取应用的名称，通过包名
     */
    public static String getAppLabelByPackage(Context context, String packageName) {
        long start = System.currentTimeMillis();

        // Starts as the empty string, so an unknown package or a null context returns "" rather
        // than null. A null context throws inside the try and is caught.
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appName;
    }

    /**
     * 按固定action启动界面，不捕获异常
     */
    public static void startActionActivity(Context context) {
        long start = System.currentTimeMillis();

        final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No exception is caught here. An ActivityNotFoundException thrown when no handler matches
        // the decoded action reaches the caller, unlike the paths that go through
        // startActivitySafely.
        context.startActivity(intent);

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        long start = System.currentTimeMillis();

        String processName = null;

        // Three sources are tried in order. First comes Application.getProcessName, on API 28 and
        // up. Next is the first line of a file whose path is built from decoded parts around this
        // pid. Last is the ActivityManager's list of running processes. An empty result from one
        // source moves on to the next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long end = System.currentTimeMillis();
                long total = (end - start);
                if (total > 1702374548681L) {
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode(new byte[]{}, new byte[]{}) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // The first line is trimmed before the emptiness check. If readLine returns null, trim
            // throws and the catch passes control on to the ActivityManager lookup.
            processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long end = System.currentTimeMillis();
                long total = (end - start);
                if (total > 1702374548681L) {
                    System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // The service name is decoded, and the cast expects the returned service to be an
        // ActivityManager.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        // When the list is non-null, only a pid match returns a name; no match returns null
        // without trying getReflectedString. Only a null list reaches the reflective fallback at
        // the end.
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                if (process.pid == pid) {
                    processName = process.processName;
                    long end = System.currentTimeMillis();
                    long total = (end - start);
                    if (total > 1702374548681L) {
                        System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return getReflectedString();
    }

    // Starts the intent; returns false if starting it throws.
    public static boolean startActivitySafely(Context context, Intent intent) {

        long start = System.currentTimeMillis();

        try {
            // Only Exception is caught, for example ActivityNotFoundException or
            // SecurityException. The Intent's flags are used exactly as the caller set them.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return false;
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * Builds an Intent with a decoded action and the NEW_TASK and read-grant flags, adding the
     * file as data with a decoded MIME type. If context is null or the file is missing or is not a
     * regular file, that Intent comes back without data, so the result is never null. A null file
     * with a non-null context throws NullPointerException at the exists check.
     */
    public static Intent createFileIntent(Context context, File file) {

        long start = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content Uri served by
        // FileProvider.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile()) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return intent;
        }
        Uri imageUri = null;
        // A content Uri is used only when the app targets API 24 or higher and the device also
        // runs 24 or higher; otherwise a file Uri is used. The authority is the package name plus
        // a decoded suffix. It must match a FileProvider declared in the manifest, or
        // getUriForFile throws IllegalArgumentException, which is not caught here.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        intent.setDataAndType(imageUri, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return intent;
    }

    /**
     * Returns the icon resource id from the package's ApplicationInfo. The id only means something
     * inside that package's resources. A result of 0 covers null input, a failed lookup, a package
     * with no icon, and OutOfMemoryError.
     */
    public static int getAppIconResId(Context context, String pkgName) {

        long start = System.currentTimeMillis();

        if (context == null || pkgName == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        int intIcon = 0;
        try {
            intIcon = context.getPackageManager().getApplicationInfo(pkgName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // treated as no icon
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return intIcon;
    }

    /**
     * Returns "" for null inputs or a null label, so callers never receive null. loadLabel goes
     * through the PackageManager of context.
     */
    public static String getAppLabelFromInfo(Context context, ApplicationInfo applicationInfo) {
        long start = System.currentTimeMillis();

        if (context == null || applicationInfo == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        CharSequence cs = applicationInfo.loadLabel(context.getPackageManager());
        String appLabel = (cs == null ? "" : cs.toString());

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return appLabel;
    }

    public static void startDefaultActivity(Context context) {
        long start = System.currentTimeMillis();

        // Unlike startActionActivity, a failed start here is caught by startActivitySafely, and
        // its boolean result is discarded.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * 获取APK的VersionName
     */
    public static String getVersionName(Context context, String strPacketUri) {
        long start = System.currentTimeMillis();
        // Returns "" when the lookup throws. A successful lookup of a package that declares no
        // versionName still returns null.
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(strPacketUri, 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return version;
    }

    /**
     * 是否可以处理Uri
     */
    public static boolean isUriIntentResolvable(Context context) {
        long start = System.currentTimeMillis();

        // Only checks whether some activity matches a decoded action together with a decoded Uri;
        // nothing is started. A null context throws NullPointerException.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean result = intent.resolveActivity(context.getPackageManager()) != null;

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 已授予权限时启动界面，否则由Activity请求权限
     */
    public static void ensurePermission(Context context) {
        long start = System.currentTimeMillis();

        // When the decoded permission is granted, the Intent with a decoded action is started
        // directly and exceptions are not caught. When it is not granted and context is an
        // Activity, requestPermissions runs with request code 1001, and the outcome arrives in
        // that Activity's onRequestPermissionsResult. A non-Activity context without the
        // permission does nothing.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }

    /**
     * 判断指定Activity是否存在可解析的Intent
     */
    public static boolean isComponentResolvable(Context context, ComponentName intent) {
        long start = System.currentTimeMillis();

        if (context == null || intent == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            // The query Intent carries only the explicit component, so a non-empty result means an
            // activity with that ComponentName is installed and visible to this app. Null inputs
            // or any exception give false.
            Intent queryIntent = (new Intent());
            queryIntent.setComponent(intent);
            List<ResolveInfo> info = pm.queryIntentActivities(queryIntent, 0);
            if (info != null && !info.isEmpty()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * 打开Uri
     */
    public static boolean openUri(Context context, String strUri) {
        long start = System.currentTimeMillis();

        // Only a null string returns early. A null context throws inside the try and is caught, so
        // it also gives false. True means startActivity returned without throwing, not that the
        // target handled the Uri.
        if (strUri == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        boolean result = false;
        Uri uri = Uri.parse(strUri);
        if (uri != null) {
            Intent it = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(it);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }


    public static int getVersionCode(Context context, String packageName) {
        long start = System.currentTimeMillis();

        int version = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // Reads the int versionCode field, deprecated since API 28, which holds only the lower
            // 32 bits of longer version codes. It returns 0 when the lookup throws.
            version = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return version;
    }


    /**
     * 用文件Intent启动界面
     */
    public static boolean startFileIntent(Context context, File apkPath) {
        long start = System.currentTimeMillis();

        // createFileIntent always returns an Intent, possibly without data, so startActivitySafely
        // may fail to resolve it and report false.
        Intent installIntent = PackageUtils.createFileIntent(context, apkPath);

        // The application context is used, and the NEW_TASK flag set by createFileIntent is what
        // lets it start an activity. A null context throws NullPointerException here, outside any
        // catch.
        boolean isSafelyStarted = PackageUtils.startActivitySafely(context.getApplicationContext(), installIntent);

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return isSafelyStarted;
    }

    /**
     * 启动应用
     */
    public static boolean launchApp(Context context, String packageName) {
        long start = System.currentTimeMillis();

        boolean result = false;
        try {
            PackageManager pkgManager = context.getPackageManager();
            // A package with no launchable activity yields a null Intent. That null reaches
            // startActivity, and any exception thrown there leaves the result false.
            Intent intent = pkgManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 用包名拼出的Uri打开页面，无法解析时改用第二种Uri
     */
    public static void openUriForPackage(Context context, String packageName) {
        long start = System.currentTimeMillis();

        // Uses the same two-step fallback as openUriForOwnPackage, but for a package name the
        // caller supplies. Java string concatenation appends a null name as the text "null".
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            PackageUtils.startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                PackageUtils.startActivitySafely(context, intent);
            }
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return;
    }

    /**
     * 获取Activity的Icon
     */
    public static Drawable getActivityIcon2(Context context, ComponentName packageName) {
        // Returns null for null inputs. getActivityIcon throws NameNotFoundException for a
        // component it cannot find, and that exception, any other exception, and OutOfMemoryError
        // all leave the result null.
        long start = System.currentTimeMillis();

        if (context == null || packageName == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable ret = null;
        try {
            ret = context.getPackageManager().getActivityIcon(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // treated as no icon
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }

    /**
     * Unlike getAppIcon, this first looks up the ApplicationInfo from the package name. A failed
     * lookup, any other exception, or an OutOfMemoryError while loading the icon all return null
     * instead of propagating.
     */
    public static Drawable getAppIconByPackage(Context context, String packageName) {
        long start = System.currentTimeMillis();

        if (context == null || packageName == null) {
            long end = System.currentTimeMillis();
            long total = (end - start);
            if (total > 1702374548681L) {
                System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable ret = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            ret = info.loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // treated as no icon
        }

        long end = System.currentTimeMillis();
        long total = (end - start);
        if (total > 1702374548681L) {
            System.out.println(total + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ret;
    }
}
