/*
 * Wraps the Bugly CrashReport SDK. initBugly builds a UserStrategy from the caller's device,
 * channel and version values and sends crash callbacks on to a CrashCallback. It then starts
 * reporting with the value stored under a decoded manifest meta-data key as the SDK's app ID.
 * getProcessName supplies the check that keeps uploads to the process named after the package. The
 * other static methods pass straight through to the SDK or PackageManager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class CrashReporter {

  /**
   * These three methods make the SDK raise test crashes of each kind: Java, native and ANR.
   */
  public static void testJavaCrash(){
    CrashReport.testJavaCrash();
  }
  public static void testNativeCrash(){
    CrashReport.testNativeCrash();
  }
  public static void testAnrCrash(){
    CrashReport.testANRCrash();
  }

  /**
   * Any exception during setup, such as missing meta-data, is printed and swallowed, so a failure
   * before initCrashReport leaves reporting unstarted.
   */
  public static void initBugly(Context context, String channel, String deviceId, String deviceModel,
    String version, String versionCode, boolean isLog, final CrashCallback listener) {

    try {
      String packageName = context.getPackageName();
      //通过文件的方式获取当前进程的ProcessName
      String processName = getProcessName(android.os.Process.myPid());
      //设置是否为上报进程
      CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
      // A null process name counts as the main process, so uploads stay on when the name cannot be
      // read; a process named, say, package plus ":remote" differs from the package name and gets
      // uploads turned off.
      strategy.setUploadProcess(processName == null || processName.equals(packageName));
      strategy.setDeviceID(deviceId);
      strategy.setDeviceModel(deviceModel);
      strategy.setAppChannel(channel);
      //设置当前app的版本号
      strategy.setAppVersion(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), version, versionCode));
      strategy.setAppPackageName(packageName);
      strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

        // Synchronized on this callback object, so concurrent crashes reach the listener one at a
        // time; listener must be non-null.
        @Override public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
          String errorMessage, String errorStack) {

          return listener.onCrashHandleStart2(crashType, errorType, errorMessage, errorStack);
        }
      });
      PackageManager pm = context.getPackageManager();
      // GET_META_DATA is needed for metaData to be filled; without it the key lookup below has no
      // bundle to read.
      ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      CrashReport.initCrashReport(context, ai.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{})),
        isLog, strategy);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when PackageManager gives no info, the empty string when the package is not
   * found, and otherwise the version name.
   */
  public static String getVersionName(Context context) {

    try {
      PackageInfo packageInfo =
        context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo == null ? null : packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Reads and trims the first line of a file whose path is built around the pid; any failure,
   * including a missing file, gives null, and an empty first line is returned unchanged.
   */
  public static String getProcessName(int pid) {

    BufferedReader localBufferedReader = null;
    try {
      localBufferedReader =
        new BufferedReader(new FileReader(StringDecoder.decode(new byte[]{}, new byte[]{}) + pid + StringDecoder.decode(new byte[]{}, new byte[]{}))
        );
      String str = localBufferedReader.readLine();
      if (!TextUtils.isEmpty(str)) {
        str = str.trim();
      }
      return str;
    } catch (Throwable t) {
      t.printStackTrace();
    } finally {
      // Closing in finally frees the reader whether the read succeeded or threw.
      if (localBufferedReader != null) {
        try {
          localBufferedReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  /**
   * Sends an exception the app already caught to the SDK as a non-fatal report.
   */
  public static void reportException(Throwable e){
    CrashReport.postCatchedException(e);
  }

  /**
   * Implemented by the caller; the returned map is extra key-value data the SDK attaches to the
   * crash report.
   */
  public static interface CrashCallback {
    Map<String, String> onCrashHandleStart2(int crashType, String errorType, String errorMessage,
      String errorStack);
  }
}
