/*
 * Static entry points behind a JavaScript bridge: each reads its parameters from a JSONObject and
 * calls into routing (ARouter), component providers, MmkvHelper storage, the file downloader,
 * connectivity and system services. Most JSON keys and labels come from StringDecoder rather than
 * literals. Results go back either as return values or through a dsbridge CompletionHandler, which
 * streams interim data with setProgressData and ends with complete. The class keeps no state; the
 * only object carried across calls is the LoadingV2Dialog that showLoading returns and the caller
 * later hands to dismissLoading. downloadFile and checkDownloadedFiles must resolve the same
 * directory and file name from the same request fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * JSBridge
 */
public final class JsBridgeApi {

    /**
     * 获取用户信息（JSON）
     *
     * @return
     */
    public static String getUserInfo2() {
        // Whatever the user provider returns is serialized by fastjson.
        return JSON.toJSONString(ComponentManager.Companion.getInstance().getUserProvider().getUserInfo());
    }


    /**
     * 跳转页面
     *
     * @param data
     * @param handler
     */
    public static void navigate(JSONObject data, NavCallback handler) {
        // A null request returns without navigating and without calling the handler.
        if (data == null) {
            return;
        }
        // Both keys come from StringDecoder; a missing URL reads as an empty string and a missing
        // flag as false.
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean needResult = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Postcard postcard = ARouter.getInstance().build(Uri.parse(url));

            // When the flag is set, navigation gets a null context and the caller's NavCallback,
            // so route events reach the caller; otherwise a plain navigation with no callback.
            if (needResult) {
                postcard.navigation(null, handler);
            } else {
                postcard.navigation();
            }
        } catch (Exception ex) {
            // Any parse or routing exception is printed and swallowed, so the caller gets no
            // failure signal.
            ex.printStackTrace();
        }
    }

    /**
     * 注销账号
     *
     * @param context
     * @param handler
     */
    public static void logout(Context context, CompletionHandler handler) {
        // The reply to JavaScript is sent only when the account provider runs its callback, and it
        // is always the empty object "{}".
        ComponentManager.Companion.getInstance().getAccountProvider()
                .logout(context, () -> handler.complete(new JSONObject().toString()));
    }

    /**
     * 读取缓存数据
     *
     * @param data
     * @return
     */
    public static String getDeviceData(JSONObject data) {
        // The whole request object is passed on; which fields are read is decided by MmkvHelper.
        return MmkvHelper.get(data);
    }

    /**
     * 判断数据是否存在
     *
     * @param data
     * @return
     */
    public static boolean hasDeviceData(JSONObject data) {

        // Same delegation as getDeviceData, answering whether MmkvHelper holds the entry.
        return MmkvHelper.contains(data);
    }

    /**
     * 缓存数据
     *
     * @param data
     */
    public static void saveData(JSONObject data) {
        // Writes through MmkvHelper using the same request shape the read methods take.
        MmkvHelper.put(data);
    }

    /**
     * 加入时间戳后编码，失败时返回原始JSON
     *
     * @param data
     * @return
     */
    public static String encodeWithTimestamp(JSONObject data) {
        try {
            // The timestamp is written into the caller's own object, so the caller sees the added
            // field after this returns.
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The JSON text is turned into bytes and passed through ByteDecoder.encode with mode
            // 3; NO_WRAP below keeps the Base64 output on one line.
            byte[] result = ByteDecoder.encode(data.toString().getBytes(), 3);
            // 用Base64对byte数组进行编码并转换成字符串
            return new String(Base64.encode(result, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback path: if put succeeded but encoding failed, the plain JSON returned already
        // contains the timestamp.
        return data.toString();
    }

    /**
     * 显示加载框 （空：则创建dialog，显示）
     *
     * @param context
     * @param dialog
     * @param data
     */
    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog dialog, JSONObject data) {
        // A passed-in dialog is reused; only a null one triggers creation from the context's
        // activity, then the top of ActivityStack.
        if (dialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            // 取不到时使用栈顶activity
            if (activity == null) {
                activity = ActivityStack.getInstance().getTopActivity();
            }
            // With no activity found, dialog stays null, nothing is shown and null is returned.
            if (activity != null) {
                dialog = new LoadingV2Dialog(activity);
            }
        }
        if (dialog != null) {
            // Options are applied only when data is given; a missing image URL becomes "" and
            // cancelable defaults to false.
            if (data != null) {
                String imgURL = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                boolean cancelable = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                dialog.setImageUrl(imgURL);
                dialog.setCancelable(cancelable);
            }
            dialog.show();
        }
        // The caller must keep this instance to reuse it on later calls and to pass it to
        // dismissLoading.
        return dialog;
    }

    /**
     * 关闭加载框
     *
     * @param dialog dialog
     */
    public static void dismissLoading(LoadingV2Dialog dialog) {
        // Null-tolerant so callers can dismiss even when showLoading returned null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 检查scheme是否可用
     *
     * @param context
     * @param intent
     * @param handler
     */
    public static void checkAppInstalled(final Context context, final JSONObject intent, final CompletionHandler handler) {
        String scheme = intent.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ret = new JSONObject();
        try {
            // IntentUtils2 decides whether the scheme can be handled; the answer is stored as a
            // boolean under a decoded key.
            if (IntentUtils2.canHandleScheme(context, scheme)) {
                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {
                ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is completed in every case; if put threw, the reply is just "{}".
        handler.complete(ret.toString());
    }

    /**
     * 下载文件
     *
     * @param data
     * @param handler
     */
    public static void downloadFile(JSONObject data, CompletionHandler handler) {
        // The file name defaults to the URL itself, and the directory name to another decoded
        // string; checkDownloadedFiles uses the same defaults.
        String downloadURL = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadURL);
        String dirName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns without starting anything and without completing the handler.
        if (!TextUtils.isEmpty(downloadURL)) {
            UpdateParam updateParam = new UpdateParam();
            // Plain file download, so installation is switched off.
            updateParam.setAutoInstall(false);
            updateParam.setUrl(downloadURL);
            updateParam.setFileName(fileName);

            FileParam fileParam = FileParam.create();


            // CacheDirStore keyed by dirName decides where the file lands; checkDownloadedFiles
            // looks in CacheDirStore.getCacheDir2 with the same name.
            fileParam.setDirStore(new CacheDirStore(dirName));
            fileParam.setDownloadHandler(new DefaultDownloadHandler());
            fileParam.setDownloadListener(new DownloadListenerAdapter(new DownloadCallback() {

                                          // Status -1 on failure; complete ends the JavaScript
                                          // call.
                                          @Override
                                          public void onError(Throwable e) {
                                              JSONObject ret = new JSONObject();
                                              try {
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                                              } catch (JSONException ex) {
                                                  ex.printStackTrace();
                                              }
                                              handler.complete(ret.toString());
                                          }

                                          @Override
                                          public void onProgress(long bytesDownloaded, long totalBytes) {
                                              JSONObject ret = new JSONObject();
                                              // Ratio of received to total bytes, e.g. 512 of 2048
                                              // gives 0.25, formatted from 25.0 and followed by a
                                              // decoded suffix.
                                              double percent = bytesDownloaded / (double) totalBytes;
                                              // A ratio above 1 is replaced by a fixed decoded
                                              // text instead of a formatted number.
                                              String percentText = percent > 1
                                                      ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                                      : String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), percent * 100)
                                                      + StringDecoder.decode(new byte[]{}, new byte[]{});
                                              try {

                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bytesDownloaded);
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), totalBytes);
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), percentText);
                                                  // Status 1 marks a progress update.
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                              } catch (JSONException e) {
                                                  e.printStackTrace();
                                              }
                                              // setProgressData sends interim data while keeping
                                              // the call open, so many updates can precede the
                                              // final reply.
                                              handler.setProgressData(ret.toString());
                                          }

                                          @Override
                                          public void onComplete(File file) {
                                              JSONObject ret = new JSONObject();
                                              try {
                                                  // Status 2 marks success; the downloaded File itself
                                                  // is not reported.
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                                              } catch (JSONException ex) {
                                                  ex.printStackTrace();
                                              }
                                              handler.complete(ret.toString());
                                          }

                                          @Override
                                          public void onStart() {
                                              JSONObject ret = new JSONObject();
                                              try {
                                                  // Status 0 marks the start, sent as interim data so
                                                  // later progress and completion still reach the
                                                  // caller.
                                                  ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                              } catch (JSONException ex) {
                                                  ex.printStackTrace();
                                              }
                                              handler.setProgressData(ret.toString());
                                          }
                                      }
            ));


            // The download runs asynchronously; every outcome arrives through the listener above.
            FileDownloader.getInstance().start(updateParam, fileParam);
        }
    }

    /**
     * 以太网是否已连接或正在连接
     *
     * @return
     */
    public static boolean isEthernetConnected() {
        // The system service name comes from StringDecoder and the result is cast to
        // ConnectivityManager.
        ConnectivityManager connMgr = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connMgr == null) return false;

        NetworkInfo ethernetInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (ethernetInfo == null) return false;
        NetworkInfo.State state = ethernetInfo.getState();
        if (state == null) return false;

        // A link that is still connecting also counts as connected.
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    /**
     * 当前活动网络信息
     *
     * @return
     */
    public static NetworkInfo getActiveNetworkInfo() {
        // Returns null when either the manager or the active network is unavailable.
        ConnectivityManager connMgr = (ConnectivityManager) Utils.getApp()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connMgr == null) {
            return null;
        }
        return connMgr.getActiveNetworkInfo();
    }

    /**
     * 请求网络类型
     *
     * @return
     */
    public static String getNetworkType() {
        // This default stays when the device is connected but the active network is missing or
        // unavailable.
        String netType = StringDecoder.decode(new byte[]{}, new byte[]{});
        NetworkInfo info;
        if (NetworkUtils.isConnected()) {
            // Ethernet is checked first, so it wins over Wi-Fi or mobile data when both are up.
            if (isEthernetConnected()) {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                info = getActiveNetworkInfo();
                if ((info != null && info.isAvailable())) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Each group of TelephonyManager radio types below maps to one decoded
                        // label.
                        switch (info.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                            default:
                                // Unlisted subtypes get one label when the subtype name matches
                                // none of three decoded names case-insensitively, and another when
                                // it matches any.
                                String subtypeName = info.getSubtypeName();
                                netType = !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                        : StringDecoder.decode(new byte[]{}, new byte[]{});
                                break;
                        }

                    } else {
                        // An active network that is neither Wi-Fi nor mobile gets its own decoded
                        // label.
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                }
            }
        } else {
            // With no connection at all, the reported type is an empty string.
            netType = "";
        }
        JSONObject ret = new JSONObject();
        try {

            // The label is wrapped in a JSON object under a decoded key.
            ret.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }


    /**
     * 开启震动
     *
     * @param data
     */
    public static void vibrate(JSONObject data) {
        //震动的时间
        int milliseconds = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        // The duration defaults to 500 ms when the request has no value; the service name comes
        // from StringDecoder.
        Vibrator vibrator = (Vibrator) AppActionUtils.getContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Devices without vibration hardware are skipped silently.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 显示Toast
     *
     * @param data
     */
    public static void showToast(JSONObject data) {
        // A null request or empty message shows nothing.
        if (data == null) return;
        String message = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(message)) return;

        // Toasts must be shown on the main thread, so the call is posted there through
        // ThreadHelper.
        ThreadHelper.runOnUiThread(() -> ToastUtils2.makeToast(AppActionUtils.getContext(), message, Toast.LENGTH_SHORT).show());
    }


    /**
     * 下载更新
     *
     * @param data
     */
    public static void startUpdate(JSONObject data) {
        // Unlike downloadFile, the URL is not checked for emptiness here; the file name defaults
        // to the current time in milliseconds as decimal digits.
        boolean autoInstall = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String filename = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        UpdateParam updateParam = new UpdateParam();
        updateParam.setAutoInstall(autoInstall);
        updateParam.setUrl(url);
        updateParam.setFileName(filename);

        FileParam fileParam = FileParam.create();
        // Update packages go to UpdateDirStore rather than the per-request cache directory used by
        // downloadFile.
        fileParam.setDirStore(new UpdateDirStore());
        if (!autoInstall) {
            // The progress listener is attached only when auto-install is off.
            fileParam.setDownloadListener(new UpdateProgressListener());
        }
        // Installation is handed to NotificationInstallCreator; the request reports no result back
        // to JavaScript.
        fileParam.setInstallCreator(new NotificationInstallCreator());
        fileParam.setDownloadHandler(new DefaultDownloadHandler());

        FileDownloader.getInstance().start(updateParam, fileParam);


    }

    /**
     * Returns the cutout inset from WindowCutoutHelper passed through ImageUtils.dpToPx and
     * widened to double.
     */
    public static double getBrightness(Activity activity) {
        return ImageUtils.dpToPx(WindowCutoutHelper.getCutoutInset(activity));
    }


    /**
     * @param data
     * @return
     */
    public static boolean isAppInstalled(JSONObject data) {
        // A null request or empty package name returns false without querying the package manager.
        if (data == null) return false;
        String packageName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(packageName)) return false;
        return AppUtils2.isPackageInstalled(AppActionUtils.getContext(), packageName);
    }

    /**
     * 校验已下载的文件
     *
     * @param data
     * @param handler
     */

    public static void checkDownloadedFiles(JSONObject data, CompletionHandler handler) {
        // A missing or non-array entry returns at once and the handler is never completed.
        final JSONArray pathArray = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pathArray == null) {
            return;
        }
        // The length is taken before the task is queued; the loop runs on a TaskExecutor3 thread.
        int pathLength = pathArray.length();
        /*在线程池中执行，返回校验成功的文件信息*/
        TaskExecutor3.getInstance().execute(() -> {
            try {
                JSONArray ret = new JSONArray();
                for (int i = 0; i < pathLength; i++) {
                    // A non-object element makes getJSONObject throw, which ends the whole task in
                    // the catch below.
                    JSONObject item = pathArray.getJSONObject(i);
                    String url = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    // Same defaults as downloadFile, so a request item resolves to the file that
                    // download wrote.
                    String fileName = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    String dirName = item.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    File file = CacheDirStore.getCacheDir2(dirName);
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            // A match needs the CacheDirStore.toFileName form of the name and a
                            // regular file, not a directory.
                            if (f.getName().equals(CacheDirStore.toFileName(fileName)) && !f.isDirectory()) {
                                // Only archives that AppUtils2 accepts are kept, and the request
                                // item is echoed back unchanged.
                                if (AppUtils2.isArchiveValid(
                                        AppActionUtils.getContext(), f.getAbsolutePath())) {
                                    ret.put(item);
                                }
                                // The scan stops at the first name match whether or not the
                                // archive was valid.
                                break;
                            }
                        }
                    }

                }
                JSONObject result = new JSONObject();
                // The kept items are returned as one array, e.g. three requested with one valid
                // gives an array of one.
                result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ret);
                /*返回调用结果*/

                handler.complete(result.toString());

            } catch (Exception e) {
                // Any failure is only printed, so the JavaScript call never completes.
                e.printStackTrace();
            }
        });

    }

}
