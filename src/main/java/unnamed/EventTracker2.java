/*
 * Wraps a DefaultReporter as a process-wide singleton and routes events through an optional filter
 * before they reach the reporter. track hands an event to the reporter unless the installed
 * filter's accept returns true, in which case the event is only logged. setFilter also hooks
 * activity lifecycle callbacks on the application from ModuleRegistry. Those callbacks count
 * started activities and flush the reporter once the count drops to zero or below, that is, when
 * no activity is in the foreground.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * 事件跟踪管理类，负责事件记录、过滤和自动刷新
 */
public final class EventTracker2 implements EventSink {

    /**
     * Created once in the constructor. It receives every flush and every event the filter does not
     * claim.
     */
    private final EventSink sink;
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance.
     */
    private static volatile EventTracker2 instance;
    /**
     * Null until setFilter is called. While it is null, every event is forwarded.
     */
    private AdStrategy filter;

    private EventTracker2(Context context) {
        sink = new DefaultReporter(context);
    }

    /**
     * 获取单例实例
     */
    public static EventTracker2 getInstance(Context context) {
        long t111 = System.currentTimeMillis();
        // Double-checked locking: only the first caller's context builds the reporter, and the
        // contexts of later calls are ignored.
        if (EventTracker2.instance == null) {
            synchronized (EventTracker2.class) {
                try {
                    if (EventTracker2.instance == null) {
                        EventTracker2.instance = new EventTracker2(context);
                    }
                } catch (Throwable e) {
                    long t113 = System.currentTimeMillis() - t111;
                    if (t113 > 1702374548627L) {
                        System.out.println(t113 + StringDecoder.decode(new byte[]{},
                                new byte[]{}
                        ));
                    }
                    // Construction failures are rethrown unchanged. instance stays null, so a
                    // later call tries to build it again.
                    throw e;
                }
            }
        }
        long t112 = System.currentTimeMillis() - t111;
        if (t112 > 1702374548627L) {
            System.out.println(t112 + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
        return EventTracker2.instance;
    }

    /**
     * 设置过滤器，并在所有Activity停止时flush
     */
    public void setFilter(AdStrategy filter) {
        long t12 = System.currentTimeMillis();
        this.filter = filter;
        // Each call registers one more callback object with its own counter, and an earlier
        // registration is never removed.
        ModuleRegistry.getInstance(SdkConfig2.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Starts at zero when the callback is registered, so activities already started before
            // setFilter are not counted.
            private int startedActivities;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long t1 = System.currentTimeMillis();
                // During navigation the next activity starts before the previous one stops. Going
                // from A to B therefore moves the count 1 → 2 → 1, and no flush happens.
                startedActivities++;
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long t1 = System.currentTimeMillis();
                // The decrement must come before flushIfIdle, so that the stop of the last visible
                // activity sees a count of zero.
                startedActivities--;
                // 没有已启动的Activity时自动flush数据
                flushIfIdle();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long t1 = System.currentTimeMillis();
                long t2 = System.currentTimeMillis() - t1;
                if (t2 > 1702374548627L) {
                    System.out.println(t2 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }

            private void flushIfIdle() {
                long t11 = System.currentTimeMillis();
                // A positive count means some activity is still started, so nothing is flushed.
                // Zero or a negative count falls through to flush.
                if (startedActivities > 0) {
                    long t12 = System.currentTimeMillis() - t11;
                    if (t12 > 1702374548627L) {
                        System.out.println(t12 + StringDecoder.decode(new byte[]{},
                                new byte[]{}
                        ));
                    }
                    return;
                }
                // Calls the outer tracker's flush, which forwards to the reporter.
                EventTracker2.this.flush();
                long t13 = System.currentTimeMillis() - t11;
                if (t13 > 1702374548627L) {
                    System.out.println(t13 + StringDecoder.decode(new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        });
        long t13 = System.currentTimeMillis() - t12;
        if (t13 > 1702374548627L) {
            System.out.println(t13 + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public void flush() {
        long t15 = System.currentTimeMillis();
        // Flushes immediately with no check for pending events. How the flush is done is left to
        // the reporter.
        sink.flush();
        long t17 = System.currentTimeMillis() - t15;
        if (t17 > 1702374548627L) {
            System.out.println(t17 + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public void track(String eventData, JSONObject propertyJson) {
        long t19 = System.currentTimeMillis();
        // When accept returns true, the event is kept from the reporter and only a debug line
        // naming eventData is logged. A null filter or a false result forwards the event with its
        // properties unchanged.
        if (filter == null || !filter.accept(eventData, propertyJson)) {
            sink.track(eventData, propertyJson);
        } else {
            Logger.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ), StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ) + eventData + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
        long t110 = System.currentTimeMillis() - t19;
        if (t110 > 1702374548627L) {
            System.out.println(t110 + StringDecoder.decode(new byte[]{},
                    new byte[]{}
            ));
        }
    }
}
