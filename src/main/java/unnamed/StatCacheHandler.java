/*
 * Queues statistics work onto one Handler and runs each database step on that handler's thread,
 * one message at a time, in the order they were posted. The public methods addStat, addJson,
 * requestInit and requestFlush only post a message. handleMessage receives it and passes it to
 * dispatchMessage, which inserts a stat, deletes rows by id, or drains the table inside a Room
 * transaction and hands the rows to a StatBatchReporter. A database-locked failure is posted again
 * after a delay through retryLater; full-disk and disk-I/O failures are printed and the message is
 * dropped. Before each message, the Room invalidation tracker's runnable is wrapped by reflection
 * so that its exceptions are logged, until one wrap succeeds.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.yao.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so that the handler itself can be passed to runInTransaction, whose call()
 * drains the table.
 */
public final class StatCacheHandler implements Handler.Callback, Callable {
    /**
     * These are the message codes that dispatchMessage switches on; any other code reaches the
     * default branch and does nothing.
     */
    private static final int MSG_CHECK_SESSIONS = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_FLUSH = 103;
    private static final int MSG_ADD_STAT = 104;
    /**
     * May be null; dispatchMessage checks it before scheduling a flush.
     */
    private final StatFlusher listener;
    private final Handler handler;
    /**
     * Receives the drained rows through dispatchStats after a successful flush transaction.
     */
    private final StatBatchReporter buffer;
    /**
     * Set only after a wrap succeeds, so a null runnable or a reflection failure leaves it false
     * and the hook is tried again on the next message.
     */
    private volatile boolean hooked = false;

    public StatCacheHandler(ReportCallback callback, StatFlusher listener) {
        buffer = new StatBatchReporter(callback);
        this.listener = listener;
        // The handler's callback is this object, so every posted message reaches handleMessage on
        // the handler's looper thread one at a time, which serializes all DAO calls made here.
        handler = StatUtils.createThreadHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);

    }

    private void dispatchMessage(Message msg) {
        long _iii = System.currentTimeMillis();
        Object obj = msg.obj;
        switch (msg.what) {
            case MSG_ADD_STAT:
                // A first attempt carries the Stat directly, while a retried message carries it
                // inside a RetryMessage, so both forms are unwrapped here.
                Stat stat = obj instanceof RetryMessage ? (Stat) ((RetryMessage) obj).payload : (Stat) obj;
                try {
                    StatDatabaseHolder.getStatDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                // Also runs when the insert above failed with a full database, in which case the
                // stat is lost.
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            case MSG_CHECK_SESSIONS:
                StatDatabaseHolder.getStatDao().deleteAll();
                StatDatabaseHolder.getStatDao().deleteSent();
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_ADD_JSON:
                JSONObject jsonObject = obj instanceof RetryMessage ? (JSONObject) ((RetryMessage) obj).payload : (JSONObject) obj;
                // A null or empty list skips the delete.
                List ids = StatUtils.parseStringList(jsonObject);
                if (ids == null || ids.isEmpty()) {
                    break;
                }
                StatDatabaseHolder.getStatDao().deleteByIds(ids);
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + ids);
                break;
            case MSG_FLUSH:
                StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This is the minimum number of rows needed before a drain; requestFlushAll sends
                // 0.
                int threshold = obj instanceof RetryMessage ? (int) ((RetryMessage) obj).payload : (int) obj;
                // Stays 0 if count throws, so a failed count neither schedules a flush nor drains.
                int size = 0;
                try {
                    size = StatDatabaseHolder.getStatDao().count();
                } catch (Exception e) {
                    Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // Runs whenever any rows remain, even below the threshold: with a threshold of 20
                // and 15 rows, scheduleFlush(2) is called but nothing is drained.
                if (listener != null && size != 0) {
                    listener.scheduleFlush(2);
                }
                // The size check matters for a threshold of 0, because an empty table would
                // otherwise pass 0 >= 0 and start a drain.
                if (size != 0 && size >= threshold) {
                    // When the config reports disabled, the rows stay in the table.
                    if (ModuleRegistry.getInstance(SdkConfig2.class).isDisabled()) {
                        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction calls this.call(), and so drainStats, inside one
                        // transaction, which makes the read and the delete commit together. Only
                        // SQLiteFullException is caught here, so a locked database still reaches
                        // handleMessage and is retried.
                        List<Stat> drained = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                        buffer.dispatchStats(drained);
                        StatUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + drained);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void installInvalidationHook() {
        long _iii = System.currentTimeMillis();
        if (hooked) {
            long _iil = System.currentTimeMillis() - _iii;
            if (_iil > 1702374548629L) {
                System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            // getDeclaredField searches only the tracker's runtime class and not its superclasses;
            // a missing field throws and is logged below.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable originalRunnable = (Runnable) field.get(tracker);
            // If the runnable is null, nothing is wrapped and hooked stays false.
            if (originalRunnable != null) {
                // Wrap the tracker's runnable so exceptions it throws are logged instead of propagated
                field.set(tracker, new Runnable() {
                    @Override
                    public void run() {
                        long _iii = System.currentTimeMillis();
                        try {
                            // Only Exception is caught, so Errors thrown by the tracker still
                            // propagate.
                            originalRunnable.run();
                        } catch (Exception e) {
                            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                        }
                        long _iil = System.currentTimeMillis() - _iii;
                        if (_iil > 1702374548628L) {
                            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                hooked = true;
            }
        } catch (Exception e) {
            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Re-posts a message that failed because the database was locked, tracking attempts through a
     * RetryMessage stored in msg.obj.
     */
    private void retryLater(Message msg, SQLiteDatabaseLockedException e) {
        long _iii = System.currentTimeMillis();
        Object obj = msg.obj;
        if (obj instanceof RetryMessage) {
            // A message already wrapped with retries equal to 1 ends the current transaction and
            // is posted again after 5000 ms. Any other count rethrows the lock exception on the
            // handler thread.
            if (((RetryMessage) obj).retries == 1) {
                StatDatabaseHolder.getDatabase().endTransaction();
                Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                handler.sendMessageDelayed(msg, 5000L);
            } else {
                long _iil = System.currentTimeMillis() - _iii;
                if (_iil > 1702374548629L) {
                    System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        } else {
            // On the first failure, the original payload is wrapped so that the unwrapping in
            // dispatchMessage still finds it, marked with 1 retry, and posted again after 3000 ms.
            RetryMessage retryMessage = new RetryMessage();
            retryMessage.retries = 1;
            retryMessage.payload = obj;
            msg.obj = retryMessage;
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            handler.sendMessageDelayed(msg, 3000L);
        }
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object call() throws Exception {
        long _iii = System.currentTimeMillis();
        List<Stat> drainedStats = drainStats();
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drainedStats;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long _iii = System.currentTimeMillis();
        if (msg == null) {
            long _iil = System.currentTimeMillis() - _iii;
            if (_iil > 1702374548629L) {
                System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Tried before every message until the wrap succeeds.
        installInvalidationHook();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // A copy is posted because the Looper recycles the original message once handleMessage
            // returns.
            retryLater(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            // Full-disk and disk-I/O errors are printed only, and the message is not retried.
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Only the extraction through getOptJsonObject happens on the caller's thread; parsing the ids
     * and deleting them happen on the handler thread.
     */
    public void addJson(JSONObject logUrls) {
        long _iii = System.currentTimeMillis();
        JSONObject optJsonObject = DeviceReportBuilder.getOptJsonObject(logUrls);
        Message message = handler.obtainMessage(MSG_ADD_JSON, optJsonObject);
        handler.sendMessage(message);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Calls deleteSent first, then reads every row. If the read throws, an empty list is returned
     * and nothing more is deleted. Otherwise the sessionId of each row is collected, those rows
     * are deleted, and the rows that were read are returned; this is meant to run inside the
     * transaction started from call().
     */
    public List<Stat> drainStats() throws Exception {
        long _iii = System.currentTimeMillis();
        StatDatabaseHolder.getStatDao().deleteSent();
        List<Stat> statsSnapshot;
        try {
            statsSnapshot = StatDatabaseHolder.getStatDao().getAll();
        } catch (Exception e) {
            statsSnapshot = new ArrayList<>();
            Logger.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> ids = new ArrayList<>();
        if (statsSnapshot.isEmpty()) {
            long _iil = System.currentTimeMillis() - _iii;
            if (_iil > 1702374548629L) {
                System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statsSnapshot;
        }
        for (Stat stat : statsSnapshot) {
            // Ids are added as they are, so two rows sharing a sessionId put that id in the list
            // twice.
            ids.add(stat.sessionId);
        }
        StatDatabaseHolder.getStatDao().deleteByIdList(ids);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statsSnapshot;
    }

    /**
     * The Stat is built on the caller's thread, and the insert runs later on the handler thread.
     */
    public void addStat(String tag, JSONObject source) {
        long _iii = System.currentTimeMillis();
        Stat stat = StatUtils.createStat(tag, source);
        Message message = handler.obtainMessage(MSG_ADD_STAT, stat);
        handler.sendMessage(message);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The posted message makes dispatchMessage call deleteAll and then deleteSent.
     */
    public void requestInit() {
        long _iii = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_CHECK_SESSIONS);
        handler.sendMessage(message);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestFlush(int sessionCount) {
        long _iii = System.currentTimeMillis();
        // The count is boxed into msg.obj and unboxed by the int cast in dispatchMessage.
        Message message = handler.obtainMessage(MSG_FLUSH, sessionCount);
        handler.sendMessage(message);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void requestFlushAll() {
        long _iii = System.currentTimeMillis();
        // A threshold of 0 lets any non-empty table drain.
        requestFlush(0);
        long _iil = System.currentTimeMillis() - _iii;
        if (_iil > 1702374548629L) {
            System.out.println(_iil + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the original msg.obj in payload and the number of attempts in retries, as set by
     * retryLater.
     */
    public static class RetryMessage {
        public int retries;
        public Object payload;
    }
}
