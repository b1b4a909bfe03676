/*
 * Creates and shows Android toasts, reusing one shared Toast for messages. showMessage and
 * showMessageWithDuration pass a Runnable to ThreadPoster.postOrRun. That Runnable lazily creates
 * the shared toast under a class lock, then sets its text and shows it, so successive messages
 * replace the text of one toast. Each toast created here on API level 25 (N_MR1) is passed to
 * ToastHandlerHook2.hookToastHandler. makeToastFromResId and makeToast build separate toasts that
 * are not shared.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    /**
     * Shared toast reused by both show methods; once set, it keeps the length chosen by whichever
     * call created it.
     */
    private static Toast currentToast;

    public static Toast makeToastFromResId(Context context, @StringRes int resId, int toastLength) {
        long start = System.currentTimeMillis();
        // Resolves the string resource with the given context before passing the text to
        // makeToast.
        CharSequence text = context.getResources().getText(resId);
        Toast result = makeToast(context, text, toastLength);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns its argument so the call can be chained; it neither shows nor cancels the toast it
     * replaces.
     */
    public static Toast setCurrentToast(Toast toast) {
        long start = System.currentTimeMillis();
        currentToast = toast;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }

    public static Toast getCurrentToast() {
        long start = System.currentTimeMillis();
        Toast result = currentToast;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void showMessage(final Context context, final String message) {
        long start = System.currentTimeMillis();
        ThreadPoster.postOrRun(new Runnable() {

            @Override
            public void run() {
                long start = System.currentTimeMillis();
                // The outer check skips locking once the toast exists; the inner check under the
                // class lock stops two runs from each creating one.
                if (getCurrentToast() == null) {
                    try {
                        synchronized(ToastUtils2.class) {
                            if (getCurrentToast() == null) {
                                // Created with empty text and the application context; the real
                                // text is set below on every call, and the length is fixed at
                                // LENGTH_LONG.
                                setCurrentToast(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG));
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                    ToastHandlerHook2.hookToastHandler(getCurrentToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long duration = System.currentTimeMillis() - start;
                        if (duration > 1702374548687L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        // Any failure while creating or hooking the toast is rethrown, so setText
                        // and show below are skipped for this message.
                        throw e;
                    }
                }
                // Reads the shared field again rather than a local variable, so setText and show
                // act on whatever toast is current at that moment.
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1702374548687L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showMessageWithDuration(final Context context, final String message, final boolean longDuration) {
        long start = System.currentTimeMillis();
        ThreadPoster.postOrRun(new Runnable() {

            @Override
            public void run() {
                long start = System.currentTimeMillis();
                if (getCurrentToast() == null) {
                    try {
                        synchronized(ToastUtils2.class) {
                            if (getCurrentToast() == null) {
                                // The length choice matters only when this call creates the shared
                                // toast. For example, after showMessage has run,
                                // showMessageWithDuration(..., false) still shows a long toast.
                                setCurrentToast(Toast.makeText(context.getApplicationContext(), "", longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
                                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                    ToastHandlerHook2.hookToastHandler(getCurrentToast());
                                }
                            }
                        }
                    } catch (Throwable e) {
                        long duration = System.currentTimeMillis() - start;
                        if (duration > 1702374548687L) {
                            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw e;
                    }
                }
                getCurrentToast().setText(message);
                getCurrentToast().show();
                long duration = System.currentTimeMillis() - start;
                if (duration > 1702374548687L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parameter named cancel is passed to Toast.makeText as the duration; each call returns a
     * new toast and leaves currentToast unchanged.
     */
    public static Toast makeToast(Context context, CharSequence text, int cancel) {
        long start = System.currentTimeMillis();
        Toast toast = Toast.makeText(context, text, cancel);
        // The hook is applied only when SDK_INT is exactly 25, not on any other level.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastHandlerHook2.hookToastHandler(toast);
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548688L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return toast;
    }
}
