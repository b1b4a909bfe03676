/*
 * Looks up a class named by decoded strings, calls a static method on it to get an instance, then
 * calls a second method on that instance and returns its Boolean result. Any missing piece, wrong
 * result type or thrown failure yields false. Failures are printed only when DebugFlags.isDebug is
 * true.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;

public class ReflectionUtil {

    // Reads a boolean flag from an instance obtained through a static method via reflection.
    public static boolean isReflectedFlagEnabled() {
        try {
            // Devices below API 21 get false without any reflection.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }

            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, new byte[] {}));
            Method instanceMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (instanceMethod == null) {
                return false;
            }

            // A null receiver works only when the method is static, and any other case throws into
            // the catch block.
            Object instance = instanceMethod.invoke(null);
            if (instance == null) {
                return false;
            }

            Method flagMethod = clazz.getDeclaredMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (flagMethod == null) {
                return false;
            }

            Object result = flagMethod.invoke(instance);
            // A null or non-Boolean result falls through to the final return false.
            if (result instanceof Boolean) {
                return (Boolean) result;
            }
        } catch (Throwable throwable) {
            if (DebugFlags.isDebug()) {
                throwable.printStackTrace();
            }
        }

        return false;
    }

}
