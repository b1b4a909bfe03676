/*
 * Formats one Logcat line per call and writes it with Log.println, taking the fallback tag, thread
 * prefix and stack-frame window from the shared SdkConfig.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * 日志输出端：按格式写到 Logcat，shouldRetry 决定某级别、某标签的日志是否输出
 */
public abstract class AdLoadCallback3 {

    private final SdkConfig config;

    public AdLoadCallback3(SdkConfig config) {
        this.config = config;
    }

    public abstract boolean shouldRetry(int errorCode, @Nullable String errorMessage);

    public void log(int priority, @Nullable String tag, String message) {
        // An empty tag falls back to config.key, and if that is also empty, to "AdRegistry".
        String logTag = TextUtils.isEmpty(tag) ? config.key : tag;
        StringBuilder text = new StringBuilder();
        if (config.enabled) {
            text.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        text.append(message);
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Appends config.retries frames starting at index config.timeout and stops at the end of
        // the trace. Example: timeout 2, retries 3 and a four-frame trace append frames 2 and 3
        // only.
        for (int i = 0; i < config.retries && config.timeout + i < trace.length; i++) {
            text.append("\n    at ").append(trace[config.timeout + i]);
        }
        Log.println(priority, TextUtils.isEmpty(logTag) ? "AdRegistry" : logTag, text.toString());
    }
}
