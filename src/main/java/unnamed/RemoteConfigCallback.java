/*
 * Receives the loaded RemoteConfig on success, or an error message on failure.
 */
package unnamed;

/**
 * 远程配置加载结果
 */
public interface RemoteConfigCallback {
    void onSuccess(RemoteConfig config);

    void onFailure(String message);
}
