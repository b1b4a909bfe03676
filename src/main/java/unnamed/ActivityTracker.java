/*
 * Keeps a static weak reference to the most recently created, started or resumed activity, and
 * counts started activities to detect when the app moves to the foreground or background. It is
 * registered as Application.ActivityLifecycleCallbacks. When the count goes from 0 to 1 it
 * refreshes user info, posts ForegroundEvent(1) on the default EventBus and starts UserService.
 * When the count drops back to 0 it posts ForegroundEvent(2). Creation, start and stop are also
 * forwarded to an ActivityTimeTracker, which exists only when the config names a non-empty splash
 * class. Any caller can read the tracked activity through getCurrentActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Null when the config is null or its splash class is empty, so every call site checks for
     * null before forwarding.
     */
    private final ActivityTimeTracker reporter;

    private boolean firstCreate = true;

    /**
     * Static so getCurrentActivity works without an instance, and weak so the tracker never keeps
     * a finished activity alive; all tracker instances share this one reference.
     */
    private static WeakReference<Activity> currentActivityRef;

    /**
     * Number of activities between onActivityStarted and onActivityStopped, starting at 0. For
     * example, A starts (1), B starts (2), then A stops (1): the app stays in the foreground
     * because the count never reached 0.
     */
    private int startedCount;

    public ActivityTracker(final AdConfig2 config) {
        String splashClass = config == null ? null : config.getSplashClass();
        reporter = TextUtils.isEmpty(splashClass) ? null
                : new ActivityTimeTracker(splashClass);
    }

    /**
     * If the reference points at a different activity it is cleared, which makes get() return null
     * so the second check wraps the new activity. If it already points at this activity, nothing
     * changes.
     */
    private void trackActivity(Activity activity) {
        long start = System.currentTimeMillis();
        if (currentActivityRef != null && currentActivityRef.get() != activity) {
            currentActivityRef.clear();
        }
        if (currentActivityRef == null || currentActivityRef.get() == null) {
            currentActivityRef = new WeakReference<>(activity);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if nothing was tracked yet, if the tracked activity was destroyed and cleared,
     * or if it was garbage collected.
     */
    public static Activity getCurrentActivity() {
        long start = System.currentTimeMillis();
        Activity result = null;
        result = currentActivityRef == null ? null : currentActivityRef.get();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        long start = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        // track current activity
        trackActivity(activity);
        if (reporter != null) {
            reporter.onActivityResumed(activity);
        }
        if (firstCreate) {
            firstCreate = false;
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long start = System.currentTimeMillis();
        // Clears only when the destroyed activity is the tracked one. When A opens B, B is usually
        // resumed before A is destroyed, so the reference already points at B and survives.
        if (currentActivityRef != null && currentActivityRef.get() == activity) {
            currentActivityRef.clear();
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity current) {
        long start = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + current.getLocalClassName());

        // track current activity
        trackActivity(current);

        // Runs after trackActivity, so getCurrentActivity already returns this activity while the
        // check runs; it is repeated on every resume.
        StandardCheckManager.showDialogIfNeeded(current);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long start = System.currentTimeMillis();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long start = System.currentTimeMillis();
        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());

        // track current activity
        trackActivity(activity);

        // Incremented before the check below, so the value 1 marks exactly the transition from no
        // started activities to one.
        startedCount++;

        if (startedCount == 1) {
            // 进入前台
            // refresh user info
            UserSessionManager.getInstance().refreshUserInfoOnSchedule();
            // post event
            EventBus.getDefault().post(new ForegroundEvent(1));
            // start UserService
            ModuleRegistry.getInstance(UserService.class).start();
        }

        if (reporter != null) {
            // The reporter receives the count after the increment, so the first visible activity
            // reports 1.
            reporter.onActivityStarted(activity, startedCount);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long start = System.currentTimeMillis();
        // Decremented before the check, so 0 means the last started activity has just stopped and
        // none remain visible.
        startedCount--;

        if (startedCount == 0) {
            // 进入后台
            EventBus.getDefault().post(new ForegroundEvent(2));
        }

        if (reporter != null) {
            // The reporter receives the count after the decrement, so 0 here matches the
            // background event posted above.
            reporter.onActivityStopped(activity, startedCount);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548420L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
