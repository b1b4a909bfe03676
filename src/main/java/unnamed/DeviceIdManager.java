/*
 * Resolves a device identifier from the FMAgent SDK and hands it to waiting callers through
 * DeviceIdCallback. init starts two sources: the SDK callback fills primaryResult, and a
 * background call to FMAgent.onEvent fills fallbackResult, and both go through notifyResult.
 * requestDeviceId answers at once from those results or from a saved id less than seven days old;
 * otherwise it queues the callback until a result arrives or a saved delay runs out. The resolved
 * flag, pendingCallbacks and cachedDeviceId are shared between these paths and the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {
   /**
    * These codes match the second element of primaryResult (0) and fallbackResult (1); -1 is
    * passed to EventTracker when a delivery is tracked rather than a source.
    */
   public static final int SOURCE_NONE = -1;
   public static final int SOURCE_PRIMARY = 0;
   public static final int SOURCE_FALLBACK = 1;
   /**
    * Stays null until the first delivery to a callback, and is then replaced on each later
    * delivery.
    */
   private static String cachedDeviceId = null;
   public static final String LOG_TAG;
   /**
    * Set when the class loads and reset by init, so later elapsed times count from the most recent
    * init.
    */
   public static long startTime;
   public static Pair<String, Integer> primaryResult;
   public static Pair<String, Integer> fallbackResult;
   /**
    * A copy-on-write list, so callers can add to it from any thread while the main thread iterates
    * and clears it.
    */
   private static final List<DeviceIdCallback> pendingCallbacks;
   /**
    * Cleared at the start of each requestDeviceId and set once callbacks have been answered, so
    * one id is delivered per request round.
    */
   private static final AtomicBoolean resolved;
   /**
    * Makes the first-result tracking in notifyResult happen once per process.
    */
   private static final AtomicBoolean initialized;

   static {
      LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
      startTime = SystemClock.elapsedRealtime();
      pendingCallbacks = new CopyOnWriteArrayList<>();
      resolved = new AtomicBoolean(false);
      initialized = new AtomicBoolean(false);
   }

   /**
    * The parameter hides the static startTime field; only the value passed in is logged and saved.
    * requestDeviceId reads it back through KeyValueCache.getTimestamp as its wait in milliseconds.
    */
   public static void recordElapsed(long startTime) {
      long begin = System.currentTimeMillis();
      Logger.info(
         LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                        + startTime
      );
      KeyValueCache.saveTimestamp(startTime);
      long elapsed = System.currentTimeMillis() - begin;
      if (elapsed > 1702374548528L) {
         System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }
   }

   /**
    * Returns the primary SDK result if present, else the fallback one, else an empty string; a
    * found result is also tracked with its source code and the time since startTime. A pair
    * holding an empty id still counts as present and wins over the other pair.
    */
   private static String readCachedId() {
      long begin = System.currentTimeMillis();
      String id;
      if (primaryResult != null) {
         EventTracker.logAndTrackBoolean(true, primaryResult.second, SystemClock.elapsedRealtime() - startTime);
         id = primaryResult.first;
         long elapsed = System.currentTimeMillis() - begin;
         if (elapsed > 1702374548528L) {
            System.out.println(
               elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
         }

         return id;
      } else {
         if (fallbackResult != null) {
            EventTracker.logAndTrackBoolean(true, fallbackResult.second, SystemClock.elapsedRealtime() - startTime);
            id = fallbackResult.first;
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1702374548528L) {
               System.out.println(
                  elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }

            return id;
         } else {
            begin = System.currentTimeMillis() - begin;
            if (begin > 1702374548528L) {
               System.out.println(
                  begin + StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }

            return "";
         }
      }
   }

   /**
    * Returns null before any callback has been answered, and otherwise the id from the last
    * delivery, which may be empty.
    */
   public static String getDeviceId() {
      long begin = System.currentTimeMillis();
      String id = cachedDeviceId;
      begin = System.currentTimeMillis() - begin;
      if (begin > 1702374548528L) {
         System.out.println(
            begin + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }

      return id;
   }

   /**
    * Runs on the main thread so that callbacks and state changes happen on one thread. The id is
    * delivered only when it is non-empty, at least one callback is waiting and this round is not
    * yet resolved. Otherwise the result is not passed on, but the caller has already stored it in
    * its pair, where readCachedId can find it later.
    */
   private static void notifyResult(String deviceId, int source, long startTime) {
      long begin = System.currentTimeMillis();
      ThreadPoster.postToMainThread(() -> {
         long taskBegin = System.currentTimeMillis();
         if (!TextUtils.isEmpty(deviceId) && pendingCallbacks.size() > 0 && !resolved.get()) {
            resolved.set(true);
            cachedDeviceId = deviceId;

            for (DeviceIdCallback callback : pendingCallbacks) {
               callback.onDeviceIdResolved(deviceId);
            }

            pendingCallbacks.clear();
            // The id is known to be non-empty at this point, so the tracked flag is always true
            // here.
            EventTracker.logAndTrackBoolean(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);
            Logger.info(
               LOG_TAG,
               StringDecoder.decode(new byte[]{}, new byte[]{})
                  + deviceId
                  + StringDecoder.decode(new byte[]{}, new byte[]{})
                  + source
            );
         }

         // Runs whether or not the id was delivered, so the first result is tracked even if it is
         // empty or nobody is waiting.
         if (initialized.get()) {
            long taskElapsed = System.currentTimeMillis() - taskBegin;
            if (taskElapsed > 1702374548528L) {
               System.out.println(
                  taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }
         } else {
            // The first result from either source is tracked once
            initialized.set(true);
            EventTracker.trackLongEventWithFlags(false, SystemClock.elapsedRealtime() - startTime, source);
            long taskElapsed = System.currentTimeMillis() - taskBegin;
            if (taskElapsed > 1702374548528L) {
               System.out.println(
                  taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }
         }
      });
      long elapsed = System.currentTimeMillis() - begin;
      if (elapsed > 1702374548528L) {
         System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }
   }

   /**
    * Public entry used by the SDK callback; it only passes through to notifyResult.
    */
   public static void reportResult(String deviceId, int source, long startTime) {
      long begin = System.currentTimeMillis();
      notifyResult(deviceId, source, startTime);
      long elapsed = System.currentTimeMillis() - begin;
      if (elapsed > 1702374548528L) {
         System.out.println(
            elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }
   }

   /**
    * Returns before either source has answered: option building happens on the calling thread, and
    * SDK start-up runs on a background thread.
    */
   public static void init(Context context) {
      long begin = System.currentTimeMillis();
      String tag = LOG_TAG;
      Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      startTime = SystemClock.elapsedRealtime();
      TDOption option = new FMAgent.Builder()
         .production(true)
         .disableInstallPackageList()
         .disableSensor()
         .callback(new FMCallback() {
            @Override
            public void onEvent(String deviceId) {
               long callbackBegin = System.currentTimeMillis();
               Logger.info(
                  StringDecoder.decode(new byte[]{}, new byte[]{}),
                  StringDecoder.decode(new byte[]{}, new byte[]{})
                     + (SystemClock.elapsedRealtime() - DeviceIdManager.startTime)
                     + StringDecoder.decode(new byte[]{}, new byte[]{})
                     + deviceId
               );
               // The pair is stored before reportResult so that any later readCachedId sees this
               // result even if notifyResult does not deliver it.
               DeviceIdManager.primaryResult = new Pair<>(deviceId, 0);
               DeviceIdManager.reportResult(deviceId, 0, DeviceIdManager.startTime);
               // Only a non-empty id is saved, which keeps the seven-day lookup in requestDeviceId
               // from finding an empty id.
               if (!TextUtils.isEmpty(deviceId)) {
                  KeyValueCache.saveText(deviceId);
               }

               // The request is sent even when the id is empty.
               new HttpRequester(context).postWithParam(deviceId, null, null);
               long callbackElapsed = System.currentTimeMillis() - callbackBegin;
               if (callbackElapsed > 1702374548528L) {
                  System.out.println(
                     callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                  );
               }
            }
         })
         .build();
      ThreadPoster.runInBackground(() -> {
         long taskBegin = System.currentTimeMillis();

         try {
            // A failed init is logged, and onEvent is still called after it.
            FMAgent.init(context, option);
         } catch (Exception e) {
            Logger.info(
               LOG_TAG,
               StringDecoder.decode(new byte[]{}, new byte[]{})
            );
            e.printStackTrace();
         }

         // Gives a second, synchronous result on this background thread, independent of the SDK
         // callback.
         String deviceId = FMAgent.onEvent(context);
         Logger.info(
            LOG_TAG,
            StringDecoder.decode(new byte[]{}, new byte[]{})
               + (SystemClock.elapsedRealtime() - startTime)
               + StringDecoder.decode(new byte[]{}, new byte[]{})
               + deviceId
         );
         fallbackResult = new Pair<>(deviceId, 1);
         notifyResult(deviceId, 1, startTime);
         long taskElapsed = System.currentTimeMillis() - taskBegin;
         if (taskElapsed > 1702374548528L) {
            System.out.println(
               taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
         }
      });
      Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - begin;
      if (elapsed > 1702374548528L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Reports whether the current request round has been answered.
    */
   public static boolean isResolved() {
      long begin = System.currentTimeMillis();
      boolean result = resolved.get();
      begin = System.currentTimeMillis() - begin;
      if (begin > 1702374548528L) {
         System.out.println(
            begin + StringDecoder.decode(new byte[]{}, new byte[]{})
         );
      }

      return result;
   }

   /**
    * A null callback marks the round resolved and returns. Otherwise the id comes from the
    * in-memory results, then from the saved id. If there is still no id and a non-zero delay has
    * been saved, the callback waits for notifyResult or for that delay. In every other case it is
    * answered at once on the calling thread.
    */
   public static void requestDeviceId(DeviceIdCallback callback) {
      long begin = System.currentTimeMillis();
      String tag = LOG_TAG;
      Logger.info(
         tag, StringDecoder.decode(new byte[]{}, new byte[]{})
                  + callback
      );
      // Reopening the round lets notifyResult and the delayed task deliver again.
      resolved.set(false);
      if (callback == null) {
         resolved.set(true);
         long elapsed = System.currentTimeMillis() - begin;
         if (elapsed > 1702374548528L) {
            System.out.println(
               elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
            );
         }

      } else {
         String deviceId = readCachedId();
         if (TextUtils.isEmpty(deviceId)) {
            long savedTime = KeyValueCache.getSavedTime();
            // Use the saved id only if it was stored within the last seven days
            if (System.currentTimeMillis() - savedTime < 604800000L) {
               // For example, an id saved 8 days ago is 691200000 ms old, which is over the limit,
               // so deviceId stays empty.
               deviceId = KeyValueCache.getSavedText();
               Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            } else {
               Logger.info(
                  tag,
                  StringDecoder.decode(new byte[]{}, new byte[]{})
               );
            }
         }

         final long delay = KeyValueCache.getTimestamp();
         Logger.info(
            tag,
            StringDecoder.decode(new byte[]{}, new byte[]{})
               + delay
         );
         // With a delay of 0 and no id, this branch is skipped and the callback gets an empty
         // string immediately.
         if (TextUtils.isEmpty(deviceId) && delay != 0L) {
            pendingCallbacks.add(callback);
            // When the delay runs out with the round still unresolved, the waiting callbacks are
            // given whatever readCachedId returns, which may be empty.
            ThreadPoster.postDelayedBackground(() -> {
               long taskBegin = System.currentTimeMillis();
               if (!resolved.get() && pendingCallbacks.size() >= 1) {
                  ThreadPoster.postToMainThread(() -> {
                     long innerBegin = System.currentTimeMillis();
                     resolved.set(true);
                     // Read on the main thread, so a result that came in during the delay is used.
                     String id = readCachedId();
                     cachedDeviceId = id;

                     for (DeviceIdCallback pending : pendingCallbacks) {
                        pending.onDeviceIdResolved(id);
                     }

                     String logTag = LOG_TAG;
                     String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
                     String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
                     List<DeviceIdCallback> callbacks = pendingCallbacks;
                     Logger.info(logTag, prefix + id + separator + callbacks.size());
                     callbacks.clear();
                     EventTracker.logAndTrackBoolean(!TextUtils.isEmpty(id), -1, SystemClock.elapsedRealtime() - startTime);
                     long innerElapsed = System.currentTimeMillis() - innerBegin;
                     if (innerElapsed > 1702374548528L) {
                        System.out.println(
                           innerElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                     }
                  });
                  long taskElapsed = System.currentTimeMillis() - taskBegin;
                  if (taskElapsed > 1702374548528L) {
                     System.out.println(
                        taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{})
                     );
                  }
               } else {
                  taskBegin = System.currentTimeMillis() - taskBegin;
                  if (taskBegin > 1702374548528L) {
                     System.out.println(
                        taskBegin + StringDecoder.decode(new byte[]{}, new byte[]{})
                     );
                  }
               }
            }, delay);
         } else {
            // This path answers only the given callback and leaves pendingCallbacks unchanged.
            resolved.set(true);
            cachedDeviceId = deviceId;
            callback.onDeviceIdResolved(deviceId);
            EventTracker.logAndTrackBoolean(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);
            Logger.info(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
         }

         long elapsed = System.currentTimeMillis() - begin;
         if (elapsed > 1702374548528L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Invoked on the main thread for queued callbacks, and on the requesting thread when
    * requestDeviceId answers at once.
    */
   public interface DeviceIdCallback {
      void onDeviceIdResolved(String deviceId);
   }
}
