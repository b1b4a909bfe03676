/*
 * Swaps the Handler inside a Toast's internal TN object for a ForwardingHandler that wraps the
 * original one. It does this by reflection, with the fields resolved once in the static block and
 * then reused for every toast passed to hookToastHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHandlerHook extends Toast {

    public ToastHandlerHook(Context context) {
        super(context);
    }

    private static Field toastTnField, tnHandlerField;

    // 通过反射取得 Toast 内部的 TN 对象字段及其 Handler 字段
    static {
        try {
            toastTnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            toastTnField.setAccessible(true);

            // This field is looked up on the declared type of the TN field, so it depends on the
            // first lookup succeeding.
            tnHandlerField = toastTnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnHandlerField.setAccessible(true);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any reflection failure, including null fields left by a failed static lookup, is caught and
     * printed. Because the set call comes last, a failure leaves the toast unchanged.
     */
    public static void hookToastHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) tnHandlerField.get(tn);
            tnHandlerField.set(tn, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
