/*
 * Single shared registry that keeps opened activities in opening order, plus a weakly held current
 * one. getTopActivity prefers the current activity and falls back to the most recently added
 * entry.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈：记录打开的页面和当前在前台的页面
 */
public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();
    private WeakReference<Activity> current;

    public static ActivityStack getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are kept, and remove drops only the first match.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        // Clears current as well when it points at the removed page, so the fallback takes over.
        if (current != null && current.get() == activity) {
            current = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** 当前页面；没有时取最后打开的页面 */
    public Activity getTopActivity() {
        Activity activity = current == null ? null : current.get();
        if (activity == null && !activities.isEmpty()) {
            activity = activities.get(activities.size() - 1);
        }
        return activity;
    }
}
