/*
 * Reports runtime environment flags: whether the app is built debuggable, whether the DEBUG
 * constant is on, and whether a debugger is attached.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

/**
 * 运行环境检查：是否可调试包、是否连着调试器
 */
public class EnvironmentChecker {
    /**
     * 运行环境：可调试包为 1，否则为 0
     */
    public static int getEnvironment(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }

    /**
     * 环境类型：调试开关打开为 1，否则为 0
     */
    public static int getEnvironmentType() {
        return DebugFlags.isDebug() ? 1 : 0;
    }

    /**
     * 非可调试包且没有连着调试器
     */
    public static boolean passesAllChecks(Context context) {
        // True only for a non-debuggable build with no debugger attached at the moment of the
        // call.
        return getEnvironment(context) == 0 && !Debug.isDebuggerConnected();
    }
}
