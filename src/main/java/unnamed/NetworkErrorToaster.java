/*
 * Turns an error into a short toast message. handleError and handleException both call showError
 * with no message, and handleError first turns any argument that is not an Exception into null.
 * showError picks a string resource by Volley error subtype and falls back to the generic network
 * error text for a blank message. It shows the toast at once on the main thread or posts it there
 * from other threads, and returns true only for VolleyError instances.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.yao.guang.base.R;
import com.yao.guang.base.net.YGServerError;

/**
 * @description：Network error toast util
 */
public class NetworkErrorToaster {

    /**
     * 处理网络类型异常统一toast提示
     */
    public static boolean handleError(final Context context, final Object exception) {
        Exception exception1 = null;
        // A null argument, or one that is not an Exception such as a String or an Error, becomes
        // null, so only the generic text is shown and false is returned.
        if (exception != null) {
            if (exception instanceof Exception) {
                exception1 = (Exception) exception;
            }
        }

        return showError(context, exception1, null);
    }

    public static boolean showError(final Context context, final Exception exception,
                                    String message) {
        // Exits first because every later step needs the context, either for string resources or
        // for the toast itself.
        if (context == null) {
            return false;
        }

        boolean isHandled = false;
        if (exception != null) {
            // A caller's message survives only when exception is null or not a VolleyError; any
            // VolleyError replaces it.
            if (exception instanceof VolleyError) {
                isHandled = true;
                if (exception instanceof YGServerError) {
                    // Uses the exception's own text instead of a fixed resource; if that text is
                    // null or blank, the check below substitutes the generic message.
                    message = exception.getMessage();
                } else if (exception instanceof TimeoutError) {
                    message = context.getString(R.string.yg_sdk_network_error_timeout_tips);
                } else if (exception instanceof ServerError) {
                    message = context.getString(R.string.yg_sdk_network_error_server_error_tips);
                } else if (exception instanceof ParseError) {
                    message = context.getString(R.string.yg_sdk_network_error_parse_error_tips);
                } else if (exception instanceof NetworkError) {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                } else if (exception instanceof AuthFailureError) {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                } else {
                    message = context.getString(R.string.yg_sdk_net_work_error);
                }
            }
        }

        // For example, a YGServerError whose message is "  " trims to empty, so the generic
        // network error text is shown.
        if (message == null || TextUtils.isEmpty(message.trim())) {
            message = context.getString(R.string.yg_sdk_net_work_error);
        }

        // Off the main thread, the message is copied into a final local so the posted Runnable can
        // capture it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils2.makeToast(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            ThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ToastUtils2.makeToast(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        // This reports whether the error was recognised as a VolleyError, not whether a toast
        // appeared, since a toast is shown in every case past the null context check.
        return isHandled;
    }

    /**
     * 处理网络类型异常统一toast提示
     */
    public static boolean handleException(final Context context, final Exception exception) {
        return showError(context, exception, null);
    }
}
