/*
 * Replaces the Handler inside a Toast's internal helper object with a ForwardingHandler that wraps
 * the original handler. The static block looks up the two private fields by reflection once.
 * hookToastHandler then reads the helper from the toast, reads the handler from the helper, and
 * writes the wrapper back in its place.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 通过反射替换 Toast 内部的 handler
 */
public class ToastHandlerHook2 extends Toast {
    private static Field toastField;
    private static Field handlerField;

    static {
        // If either lookup fails, the fields stay null; hookToastHandler then throws inside its
        // try, prints the stack trace, and leaves the toast unchanged.
        try {
            toastField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            toastField.setAccessible(true);
            // The handler field is looked up on the declared type of the first field, not on the
            // runtime class of its value.
            handlerField = toastField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception ignored) {

        }
    }

    public ToastHandlerHook2(Context context) {
        super(context);
    }

    // 使用反射 hook handler
    public static void hookToastHandler(Toast toast) {
        long startTime = System.currentTimeMillis();
        try {
            Object tnObj = toastField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tnObj);
            // 替换toast原生handler
            handlerField.set(tnObj, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1702374548687L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
