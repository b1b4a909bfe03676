/*
 * Tracks apps that a user clicked to download and reports each one once it shows up as installed.
 * Pending clicks sit in a concurrent map keyed by package name, which is shared by the calling
 * thread, a dedicated HandlerThread and TaskExecutor3. The constructor restores that map as JSON
 * from an MMKV store. enqueue adds a record and starts a check, and refresh restarts checking for
 * restored entries. Each check drops expired records, reports installed ones through
 * EventReporter4, saves the map, and runs again every minute while records remain.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用安装跟踪器
 */
public class InstallTracker {
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String TIME_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * The MMKV store is opened once in the constructor and holds the JSON form of pendingApps.
     */
    private final MMKV storage;
    /**
     * Created and started lazily on the first scheduleCheck, and reused after that.
     */
    private CheckThread scheduler;
    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record.
     * ConcurrentHashMap lets checkApps iterate while another thread adds entries, without a
     * ConcurrentModificationException.
     */
    private final Map<String, ClickRecord> pendingApps = new ConcurrentHashMap<>();

    /**
     * lazy loading and thread-safe singleton
     */
    public static class InstanceHolder {

        /**
         * The JVM initializes this field on first access to the holder class, so the constructor
         * and its MMKV read run exactly once, on whichever thread first calls getInstance.
         */
        private static final InstallTracker INSTANCE = new InstallTracker();

        private InstanceHolder() {}

        public static InstallTracker get() {
            long start = System.currentTimeMillis();
            InstallTracker tracker = INSTANCE;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tracker;
        }
    }

    /**
     * A background looper thread that runs only the check task it was built with.
     */
    public static class CheckThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }


        public static void startThread(CheckThread thread) {
            long start = System.currentTimeMillis();
            thread.initHandler();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * start() must come before getLooper(), which blocks until the looper is ready. A second
         * start() on the same thread throws IllegalThreadStateException, so scheduleCheck calls
         * this only when it creates the thread.
         */
        private void initHandler() {
            long start = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Any queued run is cleared first, so at most one check waits at a time. For example, a 0
         * ms post from scheduleCheck replaces a pending 60000 ms recheck. This needs initHandler
         * to have run first, or handler is null.
         */
        private void schedule(long delay) {
            long start = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public static void scheduleIn(CheckThread thread, long delay) {
            long start = System.currentTimeMillis();
            thread.schedule(delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static InstallTracker getInstance() {
        long start = System.currentTimeMillis();
        InstallTracker tracker = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tracker;
    }

    /**
     * An empty or missing stored value leaves the map empty, and a null parse result is ignored.
     * No check is scheduled here, so restored records wait until refresh or enqueue.
     */
    private InstallTracker() {
        storage = MmkvStore.openStore(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String value = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(value)) {
            Map<String, ClickRecord> storedApps = GsonUtils.fromJson(value, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (storedApps != null) {
                pendingApps.putAll(storedApps);
            }
        }
    }

    /**
     * A package that is already installed is logged and never recorded. Otherwise the record keeps
     * the request timestamp as the click time and the request's source serialized as JSON as the
     * click id. The new record is not saved here; it is persisted by the postSave at the end of
     * the check that scheduleCheck triggers.
     */
    private void addApp(TimedRequest timedRequest) {
        long start = System.currentTimeMillis();
        ClickRecord clickRecord = new ClickRecord();
        String packageName = timedRequest.getId();
        if(AppUtils.isAppInstalled(packageName)){
            Logger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        clickRecord.setAdAppPackageName(packageName);
        clickRecord.setClickTime(timedRequest.getTimestamp());
        String json = GsonUtils.toJson(timedRequest.source);
        clickRecord.setClickId(json);
        pendingApps.put(packageName, clickRecord);
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Serializing and writing run on TaskExecutor3 rather than on the calling check thread.
     */
    private void postSave() {
        long start = System.currentTimeMillis();
        TaskExecutor3.getInstance().execute(this::saveToStorage);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This runs on the CheckThread. Expired records are dropped without a report. Installed ones
     * are removed whether or not they carry a click id. Records for apps not yet installed stay
     * for the next round.
     */
    private void checkApps() {
        long start = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AppBootstrap2.isDebug()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingApps);
        }
        // Removals are collected during the scan and applied afterwards. With three records, one
        // expired, one installed and one still pending, two are removed and a recheck is queued
        // for 60 s later.
        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> removeList = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            if (pendingApps.get(packageName).isExpired()) {
                Logger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeList.add(packageName);
                continue;
            }
            if (AppUtils.isAppInstalled(packageName)) {
                Logger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String clickId = pendingApps.get(packageName).getClickId();
                if (clickId != null) {
                    // The click id holds the JSON made from the request source in addApp; it is
                    // parsed back into an ItemRecord and marked enabled before it is reported.
                    ItemRecord itemRecord = GsonUtils.fromJson(clickId, ItemRecord.class);
                    itemRecord.setEnabled(true);
                    EventReporter4.reportItem(itemRecord);
                }
                removeList.add(packageName);
            } else {
                Logger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        for (String packageName : removeList) {
            pendingApps.remove(packageName);
        }
        // This saves after the removals, so storage no longer holds reported or expired packages.
        postSave();
        if (!pendingApps.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            CheckThread.scheduleIn(scheduler, 60000L);
        } else {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The thread is created only when scheduler is null, which keeps the CheckThread started once.
     * A non-empty map gets an immediate check that replaces any queued recheck.
     */
    private void scheduleCheck() {
        long start = System.currentTimeMillis();
        if (scheduler == null) {
            Runnable task = this::checkApps;
            scheduler = new CheckThread(task);
            CheckThread.startThread(scheduler);
        }
        if (!pendingApps.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            CheckThread.scheduleIn(scheduler, 0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When tracking is enabled and records are pending, for example ones restored from storage,
     * this starts an immediate check.
     */
    public void refresh() {
        long start = System.currentTimeMillis();
        if (!AppBootstrap2.getAppConfig().isEnabled()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingApps.isEmpty()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        scheduleCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void enqueue(TimedRequest timedRequest) {
        long start = System.currentTimeMillis();
        // The enabled check comes before the null check, so a disabled config logs and returns
        // even for a null request.
        if (!AppBootstrap2.getAppConfig().isEnabled()) {
            Logger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (timedRequest == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1702374548351L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        addApp(timedRequest);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void saveToStorage() {
        long start = System.currentTimeMillis();
        // This writes a snapshot of the whole map under CACHE_KEY and overwrites the previous
        // value. An empty map is written as "{}".
        storage.encode(CACHE_KEY, GsonUtils.toJson(pendingApps));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548351L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
