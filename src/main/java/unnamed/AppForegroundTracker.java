/*
 * Tracks whether the app is in the foreground by counting activities between onStart and onStop,
 * and keeps ActivityStack in step with activity creation, resume and destruction. When the count
 * rises from 0 to 1, it resumes SessionTimer, compares the time spent in the background with a
 * timeout from preferences, may open a route through ARouter, and cancels any background tasks.
 * When the count falls to 0, it stops the timer, records the stop time, and may schedule a delayed
 * task plus a repeating 10-second tick. registerLifecycleCallbacks must be called once with the
 * Application on the shared instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {

    /**
     * The holder's static initializer creates the one instance when the holder class loads.
     */
    public static class SingletonHolder {
        private static final AppForegroundTracker instance = new AppForegroundTracker();

        private SingletonHolder() {
        }

        public static AppForegroundTracker getInstance() {
            return instance;
        }
    }

    /**
     * Reads the holder's instance during class initialization, so both getInstance methods return
     * the same object.
     */
    private static final AppForegroundTracker instance = SingletonHolder.getInstance();

    public static AppForegroundTracker getInstance() {
        return instance;
    }

    /**
     * A change from 0 to 1 means the app came to the foreground, and a change from 1 to 0 means it
     * went to the background.
     */
    private int activityCount;
    private int elapsedSeconds = 0;
    private long lastStartTime = System.currentTimeMillis();
    /**
     * -1 means no background period is waiting to be measured; onActivityStopped sets it, and the
     * foreground check and MainActivity creation clear it.
     */
    private long lastStopTime = -1L;
    /**
     * The same instance goes to runDelayed and to cancelRun, so the cancel matches what was
     * scheduled.
     */
    private Runnable pendingTask = () -> {
    };
    /**
     * Filled once in the static block and compared exactly with getLocalClassName, not with the
     * full class name.
     */
    private static final List<String> ignoredActivityNames = new ArrayList<>();

    static {
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ignoredActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns true for listed names. Otherwise, for class names containing configRoute, it returns
     * the boolean from a static method found by reflection. Any exception, such as a missing class
     * or method or a non-Boolean result failing the cast, is logged and gives false.
     */
    private boolean isIgnoredActivity(Activity activity) {
        if (ignoredActivityNames.contains(activity.getLocalClassName())) {
            return true;
        }

        // for these activities a helper class found by reflection decides
        if (activity.getClass().getName().contains(AppConstants.configRoute)) {
            try {
                Class<?> configHintClz = Class.forName(AppConstants.configHint);
                Method methodInvoke = configHintClz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                // The null receiver means the method found here must be static.
                Object invokeObj = methodInvoke.invoke(null, activity);
                return (boolean) invokeObj;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Each run adds 10 to elapsedSeconds and posts itself again 10 s later, so once started it
     * repeats until onActivityStarted removes tickTask; elapsedSeconds keeps accumulating across
     * background periods.
     */
    private void scheduleNextTick() {
        elapsedSeconds += 10;

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String tickMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + elapsedSeconds;

        ThreadHelper.postDelayed(tickTask, 10000);
    }

    /**
     * One Runnable instance is used for both postDelayed and removeCallbacks, so removal matches
     * the posted callbacks.
     */
    private Runnable tickTask = () -> scheduleNextTick();

    /**
     * Registering more than once would count each start and stop several times and upset the 0/1
     * transitions.
     */
    public void registerLifecycleCallbacks(Application application) {

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String createMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                String className = activity.getLocalClassName();
                // Only activities whose local name contains either substring are pushed onto
                // ActivityStack; the early return for the untracked name also skips the
                // MainActivity handling below.
                if (className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getMainProvider().getUntrackedActivityName(), className)) {
                        return;
                    }
                    ActivityStack.getInstance().addActivity(activity);
                }

                // Clearing lastStopTime when the main screen is created means the next foreground
                // transition does no timeout check.
                if (activity instanceof MainActivity) {
                    lastStopTime = -1L;
                    if (!PrefsHelper.getInstance().isStoredFalse()) {
                        AppBootstrap.getInstance().enableDataCollection();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String startMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // For example, A starts (1, foreground), B starts (2), then A stops (1): only the
                // first step is a transition.
                ++activityCount;
                if (activityCount == 1) {
                    SessionTimer.getInstance().resume();
                    lastStartTime = System.currentTimeMillis();

                    if (lastStopTime != -1L) {

                        // isIgnoredActivity runs up to three times per transition, and each call
                        // may use reflection.
                        String backgroundDuration = StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity);
                        if (!isIgnoredActivity(activity)) {

                            long cachedMapInt = PrefsHelper.getInstance().getCachedMapInt();
                            // Converts seconds to milliseconds, e.g. 30 becomes 30000; a negative
                            // value falls back to configTimeoutMs, and 0 makes any positive gap
                            // exceed it.
                            long timeoutMillis = cachedMapInt * 1000;
                            if (timeoutMillis < 0) {
                                timeoutMillis = AppConstants.configTimeoutMs;
                            }

                            // back to the foreground after longer than the timeout
                            if ((lastStartTime - lastStopTime) > timeoutMillis) {
                                if (PrefsHelper.getInstance().isDefaultEnabled()) {
                                    if (PrefsHelper.getInstance().isStoredFalse()) {

                                        StringDecoder.decode(new byte[]{}, new byte[]{});
                                        StringDecoder.decode(new byte[]{}, new byte[]{});

                                        boolean isSkipFilter = ComponentManager.Companion.getInstance().getAppProvider().isNavigationBlocked();
                                        if (!isSkipFilter) {
                                            // withTransition(0, 0) opens the route without
                                            // animation, using this activity as the navigation
                                            // context.
                                            ARouter.getInstance()
                                                    .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                    .withTransition(0, 0)
                                                    .navigation(activity);
                                        }
                                    }
                                }
                            }
                        }

                        // Cleared even for ignored activities, so each background gap is judged
                        // only once.
                        lastStopTime = -1L;
                    }

                    // Cancels the delayed task and the tick chain that onActivityStopped may have
                    // started.
                    ThreadHelper.cancelRun(pendingTask);

                    ThreadHelper.removeCallbacks(tickTask);

                    if (!isIgnoredActivity(activity)) {
                        ComponentManager.Companion.getInstance().getAppProvider().onAppForeground();
                    }
                }
            }


            @Override
            public void onActivityResumed(Activity activity) {

                ActivityStack.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

                StringDecoder.decode(new byte[]{}, new byte[]{});
                String stopMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();

                // Reaching 0 means no activity of the app is started any more.
                --activityCount;

                if (activityCount == 0) {    //程序所有页面都end
                    SessionTimer.getInstance().stop();
                    lastStopTime = System.currentTimeMillis();
                    PreferenceStore2 cachePrefs = PreferenceStore2.getCachePrefs(AppContextProvider.getApplication());
                    boolean configKey = cachePrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    // With the default of 0, no delayed task or tick is scheduled.
                    int delaySeconds = cachePrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String finishMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + configKey + delaySeconds;

                    // For example, a delay of 5 runs pendingTask after 5000 ms and starts the tick
                    // after 10000 ms, but only when the flag is false and isFeatureEnabled is
                    // false.
                    if (!configKey && !PrefsHelper.getInstance().isFeatureEnabled() && delaySeconds > 0) {
                        ThreadHelper.runDelayed(pendingTask, delaySeconds * 1000);
                        ThreadHelper.postDelayed(tickTask, 10000);
                    }

                    // Called on every background transition, while onAppForeground is skipped for
                    // ignored activities.
                    ComponentManager.Companion.getInstance().getAppProvider().onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

                // Called for every destroyed activity, including those never added in
                // onActivityCreated.
                ActivityStack.getInstance().removeActivity(activity);
            }
        });
    }

    private AppForegroundTracker() {
    }
}
