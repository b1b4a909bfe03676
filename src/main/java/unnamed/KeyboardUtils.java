/*
 * Thin wrappers over InputMethodManager, fetched from the Context by a service name from
 * StringDecoder, to test whether an input method is active and to show or hide the soft keyboard
 * for a view. hideKeyboardIfActive asks isKeyboardActive first, which treats a null manager as
 * inactive, while hideKeyboard and showKeyboard call the manager directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static boolean isKeyboardActive(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]));
        return manager != null && manager.isActive();
    }

    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }

    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]))).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[0], new byte[0]))).showSoftInput(view, 0);
    }
}
