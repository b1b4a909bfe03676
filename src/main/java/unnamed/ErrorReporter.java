/*
 * Ad module service that reports error data as a JSON object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 错误上报服务，经 ServiceLocator 取得
 */
public interface ErrorReporter extends AdModule {
    void report(JSONObject data);
}
