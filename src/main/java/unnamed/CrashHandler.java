/*
 * Catches uncaught exceptions app-wide, saves each crash as a text log file and later tells the
 * user about saved logs. install records the previous default handler, registers this one and
 * stores the Context; most other methods need that Context, so it must be called first. On a
 * crash, reportException fills the shared deviceInfo Properties with package, build, storage and
 * memory values, custom data and the stack trace, then writeCrashLog writes them as key=value
 * lines via storeProperties. uncaughtException then forwards to the previous handler in SILENT
 * mode or restarts the process otherwise. On a later launch, handleStoredCrashes lists the saved
 * files and shows a toast or a notification for one of them.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StatFs;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.syvetor.basis.R;
import com.syvetor.basis.crashreport.CrashReportDialog;
import com.syvetor.basis.crashreport.ReportingInteractionMode;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Log tag used for every AppLog call in this class.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Public names shared with other code; prefixMarker starts the file name of reports flagged
     * through crashFlagKey, fileSuffix ends every log name, and extraMessageKey is the intent
     * extra that carries the crash file name to CrashReportDialog.
     */
    public static final String crashTypeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String crashFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefixMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String fileSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String extraMessageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keys under which collectDeviceInfo and reportException store values in deviceInfo; each
     * becomes one key=value line in the log file.
     */
    private static final String versionNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionCodeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String packageNameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filesDirKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceModelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String osVersionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String boardKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String brandKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String displayKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String fingerprintKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String hostKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String buildModelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String productKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tagsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String totalStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String freeStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String customDataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String stackTraceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Substrings looked for in the stack trace by writeCrashLog; finding them suppresses
     * onCrashCallback.
     */
    private static final String memoryMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memoryMarkerAlt = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String nativeMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String densityKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String maxMemoryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Handler that was the default before install; uncaughtException forwards SILENT crashes to
     * it, so install must have run first.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * One Properties object reused for every report; entries are overwritten by later reports but
     * never removed here, so a flag such as crashFlagKey stays set once put.
     */
    private Properties deviceInfo = new Properties();
    public Map<String, String> customData = new HashMap<>();
    /**
     * Mode used when none is passed; SILENT unless setReportingMode changes it.
     */
    private ReportingInteractionMode reportingMode = ReportingInteractionMode.SILENT;
    /**
     * Holds the resource ids read for the toast and notification texts and icon; getInt returns 0
     * for a missing key.
     */
    private Bundle extras = new Bundle();
    /**
     * Cached by getLogDir on first use; null means not yet built.
     */
    private String logDirPath = null;
    /**
     * Reset by reportException, set by writeCrashLog from the stack trace, then read by
     * reportException.
     */
    private boolean hasMemoryMarker = false;
    private boolean hasNativeMarker = false;
    private static final int maxRetries = 5;
    private static Uri uploadUri;
    /**
     * Lazily created singleton; getInstance guards creation with the class lock.
     */
    private static CrashHandler instance;

    /**
     * Free bytes on the data partition: available blocks times block size. Both are widened to
     * long before multiplying so, for example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000
     * rather than overflowing int.
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = (long) statFs.getBlockSize();
        return ((long) statFs.getAvailableBlocks()) * blockSizeLong;
    }

    private static void uploadReport(final Context context, final Properties properties) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        final URL postUrl = new URL(uploadUri.toString());
        AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + postUrl.toString());
        HttpFormPoster.postForm(properties, postUrl);
    }

    /**
     * Synchronized so two threads calling at once still share one instance.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * Any exception during collection is logged and swallowed, so the entries put before the
     * failure remain and the report still gets written.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (pi != null) {
                deviceInfo.put(versionNameKey, pi.versionName == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : pi.versionName);
                deviceInfo.put(versionCodeKey, "" + pi.versionCode);
            } else {
                deviceInfo.put(packageNameKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            deviceInfo.put(packageNameKey, context.getPackageName());
            deviceInfo.put(deviceModelKey, Build.MODEL);
            deviceInfo.put(osVersionKey, Build.VERSION.RELEASE);
            deviceInfo.put(boardKey, Build.BOARD);
            deviceInfo.put(brandKey, Build.BRAND);
            deviceInfo.put(deviceKey, Build.DEVICE);
            deviceInfo.put(displayKey, Build.DISPLAY);
            deviceInfo.put(fingerprintKey, Build.FINGERPRINT);
            deviceInfo.put(hostKey, Build.HOST);
            deviceInfo.put(buildIdKey, Build.ID);
            deviceInfo.put(buildModelKey, Build.MODEL);
            // The version code from AppUtils2 is appended to the product value after two separator
            // pieces.
            int vCode = AppUtils2.getVersionCode(context, context.getPackageName());
            deviceInfo.put(productKey, Build.PRODUCT + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + vCode);
            deviceInfo.put(tagsKey, Build.TAGS);
            deviceInfo.put(timeKey, "" + Build.TIME);
            deviceInfo.put(typeKey, Build.TYPE);
            deviceInfo.put(userKey, Build.USER);
            deviceInfo.put(totalStorageKey, "" + getTotalStorage());
            deviceInfo.put(freeStorageKey, "" + getAvailableStorage());
            deviceInfo.put(filesDirKey, context.getFilesDir().getAbsolutePath());
            // Memory dump text from MemoryMonitor, built with the handler's stored context; a null
            // result is replaced by a placeholder so the key is always present.
            String dumpMemory = new MemoryMonitor(this.context).dumpMemoryInfo();
            if (dumpMemory != null)
                deviceInfo.put(deviceIdKey, dumpMemory);
            else
                deviceInfo.put(deviceIdKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
            deviceInfo.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));
            // maxMemory in bytes is integer-divided to whole megabytes, e.g. 268,435,456 becomes
            // 256, then a unit suffix is appended.
            deviceInfo.put(maxMemoryKey, Integer.toString((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Joins each custom entry as key, separator, value and newline; order follows HashMap
     * iteration, and an empty map gives an empty string.
     */
    private String formatCustomData() {
        String strFormatCustomData = "";
        for (Map.Entry<String, String> entry : customData.entrySet()) {
            strFormatCustomData += entry.getKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.getValue() + "\n";
        }
        return strFormatCustomData;
    }

    /**
     * Writes deviceInfo to a new log file and returns its path, or null if anything throws. The
     * stack trace must already be in deviceInfo under stackTraceKey.
     */
    private String writeCrashLog() {
        try {
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis = System.currentTimeMillis();
            // Name is log dir, optional prefixMarker (only when crashFlagKey is set), a fixed
            // piece, the current millis and fileSuffix; the prefix is what allStartWithPrefix
            // later tests.
            String filename = getLogDir() + File.separator + ((this.deviceInfo.getProperty(crashFlagKey) != null) ? prefixMarker : "") + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTimeMillis + fileSuffix;
            FileOutputStream fileOutputStream = new FileOutputStream(new File(filename), true);
            AppLog.info(logTag, filename, this);
            String deviceInfo1 = this.deviceInfo.getProperty(stackTraceKey);
            // Memory needs both markers; the native marker is checked only when the memory pair is
            // absent, so at most one flag is set.
            if (deviceInfo1.contains(memoryMarker) && deviceInfo1.contains(memoryMarkerAlt)) {
                this.hasMemoryMarker = true;
            } else if (deviceInfo1.contains(nativeMarker)) {
                this.hasNativeMarker = true;
            }
            // Rewrites matches of a pattern in the stack trace to newlines before writing;
            // replaceAll treats its first argument as a regular expression.
            this.deviceInfo.setProperty(stackTraceKey, deviceInfo1.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
            // storeProperties only flushes its writer, so the stream is closed here after it
            // returns.
            storeProperties(fileOutputStream, this.deviceInfo);
            fileOutputStream.flush();
            fileOutputStream.close();
            return filename;
        } catch (Exception e) {
            AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Total bytes on the data partition, computed like getAvailableStorage but with the block
     * count.
     */
    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeLong = (long) statFs.getBlockSize();
        return ((long) statFs.getBlockCount()) * blockSizeLong;
    }

    /**
     * Builds the directory from the external storage root, the provider suffix from
     * AppContextProvider2 and fixed pieces, creates it if missing, and caches the path for the
     * life of the instance.
     */
    private String getLogDir() {
        if (this.logDirPath == null) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            this.logDirPath = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.logDirPath += AppContextProvider2.getInstance().getProvider().getSuffix() + StringDecoder.decode(new byte[]{}, new byte[]{});
            this.logDirPath += str;
            File file = new File(this.logDirPath);
            if (!file.exists())
                file.mkdirs();
        }
        return this.logDirPath;
    }

    /**
     * Static accessor so anonymous threads can read the extras of a given handler.
     */
    public static Bundle getExtras(CrashHandler crashHandler) {
        return crashHandler.extras;
    }

    /**
     * No-op unless install captured a previous handler.
     */
    public void restoreDefaultHandler() {
        if (this.defaultHandler != null)
            Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
    }

    /**
     * Returns null before install sets a context, and File.list also returns null if the directory
     * cannot be read. Names are filtered by a fixed ending, and their order is not guaranteed by
     * File.list.
     */
    public String[] listCrashFiles() {
        if (this.context == null) {
            return null;
        }
        File logDir = new File(getLogDir());
        return logDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File file, String str) {
                return str != null && str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    /**
     * Writes a header line with the current date, then one key=value line per entry, in Properties
     * iteration order. Unlike Properties.store, nothing is escaped, so a value containing line
     * breaks spans several lines. Keys and values are cast to String, so every entry must be a
     * String.
     */
    public synchronized void storeProperties(OutputStream out, Properties map) throws IOException {
        if (map == null)
            return;
        // The line separator comes from a system property, falling back to a newline if it is
        // absent.
        String lineSep = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (lineSep == null)
            lineSep = "\n";
        StringBuilder sb = new StringBuilder(200);
        OutputStreamWriter ow = new OutputStreamWriter(out, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ow.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ow.write(new Date().toString());
        ow.write(lineSep);
        for (Map.Entry<Object, Object> stringEntry : map.entrySet()) {
            sb.append((String) stringEntry.getKey());
            sb.append('=');
            sb.append((String) stringEntry.getValue());
            sb.append(lineSep);
            ow.write(sb.toString());
            sb.setLength(0);
        }
        ow.flush();
    }

    /**
     * The previous default is read before this handler replaces it, so it can later be forwarded
     * to or restored.
     */
    public void install(Context ctx) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = ctx;
    }

    public void setReportingMode(ReportingInteractionMode mode) {
        this.reportingMode = mode;
    }

    /**
     * Picks a notice for the last name in the list: SILENT and TOAST, or NOTIFICATION when every
     * name starts with prefixMarker, start a CrashTipThread (TOAST also shows a toast first).
     * NOTIFICATION with any unprefixed name shows a notification instead. For example, names
     * {prefixed one, "b"} in NOTIFICATION mode give a notification for "b". Files are not deleted
     * here.
     */
    public void handleStoredCrashes() {
        String[] crashes = listCrashFiles();
        if (crashes != null && crashes.length > 0) {
            boolean prefixed = allStartWithPrefix(crashes);
            if (this.reportingMode == ReportingInteractionMode.SILENT
                    || this.reportingMode == ReportingInteractionMode.TOAST
                    || (this.reportingMode == ReportingInteractionMode.NOTIFICATION && prefixed)) {
                if (this.reportingMode == ReportingInteractionMode.TOAST)
                    ToastUtils2.makeToastFromResId(context, extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
                CrashTipThread tipThread = new CrashTipThread();
                // The file name is passed as the message; CrashTipThread hands it to showCrashTip
                // as a file name.
                tipThread.setMessage(crashes[crashes.length - 1]);
                tipThread.start();
            } else if (this.reportingMode == ReportingInteractionMode.NOTIFICATION) {
                getInstance().showCrashNotification(crashes[crashes.length - 1]);
            }
        }
    }

    /**
     * Builds and posts the crash notification; the icon falls back to the platform error icon, but
     * the ticker, title and text resource ids must be in extras, because a missing key gives 0,
     * which getText cannot resolve.
     */
    public void showCrashNotification(String crashMsg) {
        NotificationManager noticeMgr = context.getSystemService(NotificationManager.class);
        int icon = extras.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{})) ? extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) : android.R.drawable.stat_notify_error;
        CharSequence tickerText = context.getText(extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = context.getText(extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        CharSequence contentText = context.getText(extras.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A fixed id of 1008 is used for cancel and notify, so each call replaces the previous
        // crash notification.
        noticeMgr.cancel(1008);
        // Tapping opens CrashReportDialog, which receives the crash file name under
        // extraMessageKey.
        Intent notificationIntent = new Intent(context, CrashReportDialog.class);
        notificationIntent.putExtra(extraMessageKey, crashMsg);
        PendingIntent contentIntent = null;
        AppLog.info(logTag, crashMsg, this);
        // The PushAutoTrackHelper calls surround getActivity and notify so its tracking sees the
        // same intent, flags and notification.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras,
        // so the dialog gets the newest file name.
        contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(icon).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).setWhen(when).setTicker(tickerText);
        Notification notification = builder.build();
        noticeMgr.notify(1008, notification);
        PushAutoTrackHelper.onNotify(noticeMgr, 1008, notification);
    }

    /**
     * Deletes every file listCrashFiles matches; results of delete are ignored, and a null list
     * deletes nothing.
     */
    public void deleteCrashFiles() {
        String[] crashes = listCrashFiles();
        if (crashes != null) {
            for (String crash : crashes) {
                File file = new File(getLogDir(), crash);
                file.delete();
            }
        }
    }

    public synchronized void setUploadUri(Uri uri) {
        CrashHandler.uploadUri = uri;
    }

    /**
     * Stored entries go into every later report through formatCustomData; a repeated key
     * overwrites the old value.
     */
    public void putCustomData(String key, String value) {
        this.customData.put(key, value);
    }

    public void handleThrowable(Throwable e) {
        reportException(e, this.reportingMode);
    }

    /**
     * An empty array returns true; handleStoredCrashes only calls this with at least one name.
     */
    public boolean allStartWithPrefix(String[] files) {
        for (String file : files) {
            if (!file.startsWith(prefixMarker))
                return false;
        }
        return true;
    }

    /**
     * Setting crashFlagKey makes writeCrashLog put prefixMarker on this file name and on every
     * later one, since the key stays in deviceInfo.
     */
    public void handleSilentException(Throwable e) {
        deviceInfo.put(crashFlagKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportException(e, ReportingInteractionMode.SILENT);
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * A null mode falls back to the configured mode and a null throwable to a placeholder
     * exception, so the steps below always have both.
     */
    public void reportException(Throwable e, ReportingInteractionMode mode) {
        if (mode == null)
            mode = this.reportingMode;
        if (e == null)
            e = new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The toast runs on a new thread that prepares its own Looper, because Toast needs one and
        // the crashing thread may have none; Looper.loop keeps that thread alive to show it.
        if (mode == ReportingInteractionMode.TOAST) {
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils2.makeToastFromResId(context, getExtras(CrashHandler.this).getInt(StringDecoder.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
        }
        collectDeviceInfo(context);
        deviceInfo.put(customDataKey, formatCustomData());
        StringWriter error = new StringWriter();
        PrintWriter pw = new PrintWriter(error);
        // The message is written first; Writer.append writes "null" when the message is null.
        pw.append(e.getMessage());
        e.printStackTrace(pw);
        AppLog.getStackTraceString(e);
        Throwable cause = e.getCause();
        // Each cause in the chain is printed again after the main trace.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        String pureStacktrace = error.toString();
        this.deviceInfo.put(stackTraceKey, pureStacktrace);
        pw.close();
        // Flags are cleared before writeCrashLog so values from a previous report cannot carry
        // over.
        this.hasMemoryMarker = false;
        this.hasNativeMarker = false;
        String crashLogPath = this.writeCrashLog();
        AppLog.info(logTag, crashLogPath, this);
        // The callback fires only in SILENT or TOAST mode and only when neither marker was found
        // in the stack trace.
        if (!this.hasMemoryMarker && !this.hasNativeMarker) {
            if (mode == ReportingInteractionMode.SILENT || mode == ReportingInteractionMode.TOAST) {
                this.onCrashCallback(context, null);
            }
        }
    }

    /**
     * Called after a crash is recorded in silent or toast mode; does nothing by default.
     */
    public void onCrashCallback(Context ctx, String reportUrl){

    }

    /**
     * Restores the previous handler first, then records the crash; any exception while recording
     * is swallowed so the steps after it still run.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        try {
            restoreDefaultHandler();
            handleThrowable(exception);
        } catch (Exception ignor) {
        }
        // In TOAST mode the thread sleeps four seconds so the toast can appear before the process
        // goes down.
        if (reportingMode == ReportingInteractionMode.TOAST) {
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }
        // SILENT hands the crash to the previous handler, which must be non-null. Every other mode
        // restarts the process instead.
        if (reportingMode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, exception);
        } else {
            CharSequence title = StringDecoder.decode(new byte[]{}, new byte[]{});
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), 0);
                // The app label is only used in the log message; if the lookup fails, the finally
                // block still restarts the process.
                title = app.loadLabel(pm);
                AppLog.error(logTag, title + StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage(), exception);
            } catch (PackageManager.NameNotFoundException e) {
                AppLog.error(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            } finally {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + Process.myPid(), this);
                // restart the app process
                ProcessPhoenix.triggerRebirth(this.context);
            }
        }
    }

    /**
     * Background thread that shows the crash tip for the file name given through setMessage, using
     * the handler's stored context; exceptions are logged as a warning.
     */
    public final class CrashTipThread extends Thread {
        private String fileName = null;
        private String message = null;

        public CrashTipThread() {
        }

        /**
         * Fills in the handler's context only if none is set yet, leaving an existing one in
         * place.
         */
        public void ensureContext(Context ctx) {
            if (CrashHandler.getContext(CrashHandler.this) == null)
                CrashHandler.setContext(CrashHandler.this, ctx);
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            try {
                showCrashTipFor(CrashHandler.this, CrashHandler.getContext(CrashHandler.this), message);
            } catch (Exception e) {
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), "", this);
            }
        }
    }

    /**
     * Reads the file text and name, then shows the crash_tip toast on a new Looper thread using
     * the handler's stored context, not the context parameter.
     */
    private void showCrashTip(final Context context, String filename) {
        final String content = FileUtils3.readTextFile(filename);
        final String dateString = FileUtils3.getFileName(filename);
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                ToastUtils2.makeToastFromResId(CrashHandler.getContext(CrashHandler.this), R.string.crash_tip, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }.start();
    }

    /**
     * Static bridge that lets the inner thread call the private showCrashTip.
     */
    public static void showCrashTipFor(CrashHandler crashHandler, Context ctx, String filename) {
        crashHandler.showCrashTip(ctx, filename);
    }

    /**
     * Static accessors used by the inner classes to read and replace the handler's context;
     * setContext returns the value it stored.
     */
    public static Context setContext(CrashHandler crashHandler, Context context2) {
        crashHandler.context = context2;
        return context2;
    }

    public static Context getContext(CrashHandler crashHandler) {
        return crashHandler.context;
    }
}
