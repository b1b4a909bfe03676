/*
 * Two operations: a status check answered through a Boolean callback, and a reset given a Context.
 */
package unnamed;

import android.content.Context;

/**
 * 每日状态检查
 */
public interface LifecycleHooks {
    void checkStatus(ResultCallback3<Boolean> callback);

    void reset(Context context);
}
