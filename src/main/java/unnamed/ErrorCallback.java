/*
 * Callback receiving an ApiError when a request fails.
 */
package unnamed;

/**
 * 失败结果回调
 */
public interface ErrorCallback {
    void onError(ApiError error);
}
