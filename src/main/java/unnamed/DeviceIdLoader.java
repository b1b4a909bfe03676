/*
 * Fetches a device ID through the cn.shuzilm.core SDK and reports it to a DeviceIdCallback, with a
 * main-thread timeout as a fallback. init arms a 3000 ms timeout on the main looper, sets up the
 * SDK with the context, key and two config pairs, then asks for the ID on a background poster 200
 * ms later. If the listener runs first, it cancels the timeout and reports either the ID or
 * ERROR_CODE. If the timeout runs first, it reports 500 and drops the callback. The anonymous
 * classes reach the shared callback, handler and timeoutTask fields through the static accessors.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

public class DeviceIdLoader {
    /**
     * Passed to onError when the ID is null, empty or equal to one of three rejected values.
     */
    public static final int ERROR_CODE = -1;
    /**
     * Delay before the ID request runs, counted after the timeout is already armed.
     */
    public static final int START_DELAY_MS = 200;
    /**
     * Same value as the literal 500 that onTimeout passes to onError.
     */
    public static final int TIMEOUT_CODE = 500;
    /**
     * How long after init the timeout fires if the listener has not run by then.
     */
    private static final long TIMEOUT_MS = 3000;

    /**
     * Only onTimeout sets this to null. The listener only reads it.
     */
    private DeviceIdCallback callback;
    /**
     * Set by init and set back to null by the listener, together with timeoutTask, once the ID
     * arrives.
     */
    private Handler handler;
    private Runnable timeoutTask;

    public DeviceIdLoader(DeviceIdCallback callback) {
        this.callback = callback;
    }

    // Reports a timeout once if no ID arrived in time
    private void onTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Null when a timeout was already reported or when no callback was given.
            if (this.callback == null) {
                return;
            }
            this.callback.onError(500);
            Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Clearing the callback means an ID that arrives later is logged but reaches no one.
            this.callback = null;

        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * Expects one call per instance. The listener cancels only the handler and timeout task held
     * in the fields, so an earlier posted timeout would stay pending.
     */
    public void init(final Context context, String apiKey) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.handler = new Handler(Looper.getMainLooper());
            this.timeoutTask = DeviceIdLoader.this::onTimeout;
            // Armed before Main.init, so the SDK setup and the 200 ms delay both count toward the
            // 3000 ms limit.
            this.handler.postDelayed(this.timeoutTask, TIMEOUT_MS);
            Main.init(context, apiKey);
            Main.setConfig(StringDecoder.decode(new byte[]{}
                    , new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ID request runs off the main thread, START_DELAY_MS after the setup calls
            // return.
            ThreadPoster.postDelayedBackground(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    try {
                        Main.getOpenAnmsID(context, new Listener() {
                            @Override
                            public void handler(String id) {
                                long handlerStartTime = System.currentTimeMillis();
                                try {
                                    // The ID arrived, so the timeout is no longer needed
                                    if (DeviceIdLoader.getHandler(DeviceIdLoader.this) != null) {
                                        DeviceIdLoader.getHandler(DeviceIdLoader.this).removeCallbacks(DeviceIdLoader.getTimeoutTask(DeviceIdLoader.this));
                                        DeviceIdLoader.setTimeoutTask(DeviceIdLoader.this, null);
                                        // Nulling both fields makes a second listener call skip
                                        // the cancel step.
                                        DeviceIdLoader.setHandler(DeviceIdLoader.this, null);
                                    }
                                    // TextUtils.isEmpty treats null as empty, so a null ID takes
                                    // the else branch and leads to onError(ERROR_CODE).
                                    if (!TextUtils.isEmpty(id)
                                            && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                                            && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)
                                            && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(id)) {
                                        Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                                        // Null here if the timeout fired first. The ID is then
                                        // logged but not delivered.
                                        if (DeviceIdLoader.getCallback(DeviceIdLoader.this) != null) {
                                            DeviceIdLoader.getCallback(DeviceIdLoader.this).onSuccess(id);
                                        }
                                    } else {
                                        Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                                        if (DeviceIdLoader.getCallback(DeviceIdLoader.this) != null) {
                                            DeviceIdLoader.getCallback(DeviceIdLoader.this).onError(ERROR_CODE);
                                        }
                                    }
                                } finally {
                                    long offsetTime = System.currentTimeMillis() - handlerStartTime;
                                    if (offsetTime > 1702374548447L) {
                                        System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                                                new byte[]{}));
                                    }
                                }
                            }
                        });
                    } finally {
                        long offsetTime = System.currentTimeMillis() - runStartTime;
                        if (offsetTime > 1702374548447L) {
                            System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }
                }
            }, START_DELAY_MS);
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * These static accessors let the anonymous Runnable and Listener read and write the fields
     * through the outer instance. Each setter returns the value it stored.
     */
    public static Runnable getTimeoutTask(DeviceIdLoader instance) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return instance.timeoutTask;
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static Runnable setTimeoutTask(DeviceIdLoader instance, Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            instance.timeoutTask = runnable;
            return runnable;
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static Handler getHandler(DeviceIdLoader instance) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return instance.handler;
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static Handler setHandler(DeviceIdLoader instance, Handler handler) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            instance.handler = handler;
            return handler;
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    public static DeviceIdCallback getCallback(DeviceIdLoader instance) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            return instance.callback;
        } finally {
            long offsetTime = System.currentTimeMillis() - currentTimeMillis;
            if (offsetTime > 1702374548447L) {
                System.out.println(offsetTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }

    /**
     * onError receives ERROR_CODE for a rejected ID or 500 for a timeout.
     */
    public interface DeviceIdCallback {
        void onError(int errCode);

        void onSuccess(@NonNull String id);
    }
}
