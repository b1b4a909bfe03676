/*
 * Downloads files through the Android DownloadManager and follows each one, by a caller-supplied
 * pending name, until it is opened and optionally launched. startDownloadAsync runs startDownload
 * on a new thread, which enqueues the request and records the download id against the pending
 * name. Two broadcast receivers, registered when the singleton is built, finish the flow: the
 * completion receiver looks up the file path, opens it and drops the name from pendingNames, and
 * the install receiver launches a marked package and drops it from autoInstallNames. When both
 * lists are empty, releaseIfIdle unregisters the receivers and clears the singleton, so the next
 * getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ApkDownloader {

    /**
     * Subdirectory under the standard downloads directory, used both to find an old file and as
     * the enqueue destination.
     */
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator
            + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ApkDownloader instance;
    private Context context;
    private DownloadManager downloadManager;
    /**
     * Names whose download has not yet finished; synchronized because the download thread adds to
     * it and the receivers remove from it.
     */
    private List<String> pendingNames;
    /**
     * Names whose package should be launched once its install broadcast arrives.
     */
    private List<String> autoInstallNames;
    private BroadcastReceiver installReceiver;
    private BroadcastReceiver completeReceiver;
    /**
     * Maps each enqueue id to its pending name, because the completion broadcast carries only the
     * id.
     */
    private ConcurrentHashMap<Long, String> downloadIds;
    private ApkDownloader(Context context) {
        // Keeps the application context, so the singleton never holds an activity and the
        // receivers outlive any one screen.
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        autoInstallNames = Collections.synchronizedList(new ArrayList<String>());
        downloadIds = new ConcurrentHashMap<Long, String>();
        registerReceivers();
    }
    private void releaseResources() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must run at most once per instance.
        context.unregisterReceiver(installReceiver);
        context.unregisterReceiver(completeReceiver);
        pendingNames.clear();
        autoInstallNames.clear();
        downloadIds.clear();
        // Clearing the singleton makes the next getInstance build a new instance and register
        // fresh receivers.
        instance = null;
    }
    private void startDownload(String name, String url, String pendingName, boolean autoInstallAfterDownload) {
        if (downloadManager == null)
            downloadManager = context.getSystemService(DownloadManager.class);
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = name;
            if (fileName == null)
                fileName = String.valueOf(System.currentTimeMillis());
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + fileName);
            // Removes whatever is already at the target location before the new download is
            // enqueued.
            if (file.exists())
                file.delete();
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, fileName);
            request.setDescription((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);
            // Only downloads with a non-empty pendingName are tracked; for example, pendingName
            // "game" with auto-install gives downloadIds {id→"game"}, pendingNames [game] and
            // autoInstallNames [game].
            if (!TextUtils.isEmpty(pendingName)) {
                downloadIds.put(id, pendingName);
                pendingNames.add(pendingName);
                if (autoInstallAfterDownload)
                    autoInstallNames.add(pendingName);
            }
        } catch (final Exception e) {
            final String finalName = name;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeToast(context, finalName
                            + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT)
                            .show();
                }
            });
        }
    }
    public void startDownloadAsync(final String name, final String url, final String pendingName,
                                   final boolean autoInstallAfterDownload) {
        // Spawns one new thread per call and returns at once; the caller gets no result or error
        // back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name, url, pendingName, autoInstallAfterDownload);
            }
        }).start();
    }

    /**
     * 不管回调了获取没有都释放了，只有在获取安装包名时释放autoInstallNames
     */
    private void registerReceivers() {
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction()
                        .equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Acts only for packages marked for auto-launch, so installs of other apps are
                    // ignored.
                    if (autoInstallNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        autoInstallNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(installReceiver, filter);

        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    // Falls back to -1 when the extra is missing, so the query then matches no
                    // download and path stays null.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String path = null;
                    Cursor cursor = null;
                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            path = cursor
                                    .getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // The file is opened only when the query found a row; a failed query still
                    // clears the tracking below.
                    if (path != null)
                        AppActionUtils.openFile(path, ApkDownloader.this.context);
                    // For a download not started with a pendingName, get returns null and the
                    // remove has no effect.
                    String pendingName = downloadIds.get(downloadId);
                    pendingNames.remove(pendingName);
                    // If auto-install names remain, the instance stays registered until their
                    // install broadcasts arrive.
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(completeReceiver,
                new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }



    /**
     * Static tear-down for callers; does nothing when no instance exists.
     */
    public static void release() {
        if (instance != null) {
            instance.releaseResources();
        }
    }

    private void releaseIfIdle() {
        // Tears down only when no download is pending and no launch is awaited.
        if (pendingNames.isEmpty() && autoInstallNames.isEmpty())
            releaseResources();
    }
    /**
     * The context from the first call is the one kept; later calls ignore their argument.
     */
    public static ApkDownloader getInstance(Context context) {
        if (instance == null) {
            synchronized (ApkDownloader.class) {
                if (instance == null) {
                    instance = new ApkDownloader(context);
                }
            }
        }
        return instance;
    }
}
