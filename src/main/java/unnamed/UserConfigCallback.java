/*
 * Reports a config load: the UserConfig on success, a message on failure.
 */
package unnamed;

/**
 * 用户配置加载结果
 */
public interface UserConfigCallback {
    void onSuccess(UserConfig config);

    void onFailure(String message);
}
