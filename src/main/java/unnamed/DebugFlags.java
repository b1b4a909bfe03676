/*
 * Static accessors for the AppConstants.DEBUG flag under four names that all return the same
 * value, plus the shared Context from AppContextProvider.
 */
package unnamed;

import android.content.Context;

/**
 * 调试开关（跟随 AppConstants.DEBUG）与应用上下文
 */
public class DebugFlags {

    public static boolean isDebug() {
        return AppConstants.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static boolean getDebugFlag() {
        return isDebug();
    }

    public static Context getContext() {
        return AppContextProvider.getInstance().getContext();
    }
}
