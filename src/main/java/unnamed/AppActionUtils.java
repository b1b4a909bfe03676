/*
 * Static helpers that act on the app's environment through the Application returned by
 * AppContextProvider. They share text, open the store page or a file with intents, list
 * user-installed apps, read the device id and MAC, and show two kinds of dialog. Install checks go
 * through isInstalledWithConfig, where a stored property can force the answer when DebugFlags is
 * enabled before AppUtils2 decides. getOrCreateUniqueId builds an id lazily and saves it in cache
 * preferences, so later calls return the same value. The intents that shareText and openAppMarket
 * start from the application context carry FLAG_ACTIVITY_NEW_TASK.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * APP相关操作工具类
 */
public class AppActionUtils {
    private AppActionUtils() {}

    /**
     * Builds a send intent whose action, extra keys and type all come from decoded strings, with
     * subject and text as the two extras. It then wraps it in an untitled chooser so the user
     * picks the target app.
     */
    public static void shareText(String str, String subject) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent5 = Intent.createChooser(intent, null);
        // started from the application context, so a new task is required
        intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent5);
    }

    /**
     * Opens the store listing for this app. The data URI is a decoded prefix followed by the
     * running package name, so the same code targets whatever package it is built into.
     */
    public static void openAppMarket() {
        Context context = getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns a map from package name to visible label for installed apps that are not system
     * apps. A null context gives an empty map, not an exception.
     */
    public static Map<String, String> getUserAppNames(Context context) {
        Map<String, String> map = new HashMap<>();
        if (null != context) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // skip system apps
                if ((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) <= 0) {
                    //get packageName of user App.
                    String packageName = packageInfo.packageName;
                    //get lable of user App.
                    CharSequence loadLable = packageManager.getApplicationLabel(packages.get(i).applicationInfo);
                    // Apps whose label equals their package name are left out, so each entry has a
                    // label that differs from its key.
                    if (!loadLable.equals(packageName)) {
                        map.put(packageName, String.valueOf(loadLable));
                    }
                }
            }
        }
        return map;
    }

    /**
     * Asks whether to retry a permission request: the positive button calls request.again(true)
     * and the negative button calls again(false). The dialog stays cancelable, so dismissing it
     * with back or an outside touch calls neither.
     */
    public static void showRationaleDialog(final Activity activity, String message, final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(message)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(true);
                        // The click is reported to the analytics helper only after the request
                        // callback has run.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Helpers that take no context argument get theirs from here.
     */
    public static Application getApplication() {
        return AppContextProvider.getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * Shows the same dialog as showExitDialog, but never finishes the host activity.
     */
    public static void showAlert(Context context, String urlPath) {
        showExitDialog(context, urlPath, false);
    }

    /**
     * Checks one fixed decoded package name, so the answer is open to the debug override in
     * isInstalledWithConfig.
     */
    public static boolean isAppInstalledPrimary() {
        return isInstalledWithConfig(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isAppInstalledFor(Context context) {
        return isInstalledWithConfig(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Appends five random decimal digits to the current time in milliseconds. For example, millis
     * 123 with digits 4, 0, 7, 1, 9 gives "12340719". Two calls in the same millisecond can
     * produce the same value if their digits match.
     */
    private static String generateUniqueId() {
        StringBuilder stringBuilder = new StringBuilder();
        // 获取当前时间戳，并添加到字符串中
        stringBuilder.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        // 添加5个随机数到stringBuilder中
        for (int i = 0; i < 5; i++) {
            stringBuilder.append(random.nextInt(10)); // 生成0-9之间的随机数
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a two-slot array with the device id at index 0 and the MAC at index 1. Both slots
     * stay null for a null context or when the id lookup throws; if only the MAC lookup throws,
     * the id is kept.
     */
    public static String[] getDeviceIdAndMac(Context context) {
        String[] iderAndMac = new String[2];
        if (null != context) {
            try {
                iderAndMac[0] = DeviceConfig.getDeviceId(context);
                iderAndMac[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return iderAndMac;
    }

    /**
     * Creates an intent with a decoded action, lets FileUriUtils attach the file with a decoded
     * argument, and starts it through AppUtils2.startActivitySafely instead of calling
     * startActivity directly.
     */
    public static void openFile(final String file, Context context) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file2 = new File(file);
        FileUriUtils.setIntentFileData(context, intent, StringDecoder.decode(new byte[]{}, new byte[]{}), file2, false);
        AppUtils2.startActivitySafely(context, intent);
    }

    public static boolean isAppInstalledSecondary() {
        return isInstalledWithConfig(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Shows a two-button dialog with str as its message. Either button dismisses it and, when
     * finished is true, finishes the activity behind context; only the positive button then opens
     * the store page through openAppMarket.
     */
    public static void showExitDialog(final Context context, String str, final boolean finished) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setMessage(str);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finished) {
                    // The context may not belong to an activity, so a null result is skipped
                    // instead of finished.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (null != activity) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finished) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                openAppMarket();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // Not cancelable, so the dialog closes only when the user presses one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * When DebugFlags is enabled, a stored property can force the answer for four known package
     * names. Otherwise, or when the property holds neither decoded value,
     * AppUtils2.isPackageInstalled decides.
     */
    public static boolean isInstalledWithConfig(Context context, String packageName) {
        if (DebugFlags.isEnabled()) {
            int index = -1;
            // The hash picks a candidate and equals confirms it, because different strings can
            // share a hash; any other name leaves index at -1.
            switch (packageName.hashCode()) {
                case -973170826:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (packageName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String value;
            // Each index reads its own property key with its own default from PropertyStore; an
            // unknown name gets an empty value.
            switch (index) {
                case 0:
                    value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    value = PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    value = "";
                    break;
            }

            // One decoded value forces true and another forces false; any other value falls
            // through to the real check.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return true;

            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                return false;
            }
        }
        return AppUtils2.isPackageInstalled(context, packageName);
    }

    public static boolean isAppInstalledTertiary() {
        return isInstalledWithConfig(getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the id from cache preferences, and only when it is empty generates a new one and
     * commits it. The id therefore stays the same across calls for as long as that store keeps it.
     */
    public static String getOrCreateUniqueId() {
        PreferenceStore2 cahccePrefs = PreferenceStore2.getCachePrefs(getApplication());
        String uniqueId = cahccePrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateUniqueId();
            cahccePrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), uniqueId);
            // Committed before returning, so the next call finds the stored id instead of
            // generating a new one.
            cahccePrefs.commit2();
        }
        return uniqueId;
    }
}
