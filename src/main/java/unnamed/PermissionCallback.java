/*
 * Listener for the three states of a permission check: requesting, granted and denied.
 */
package unnamed;

/**
 * 主业务的权限检查结果
 */
public interface PermissionCallback {

    void onRequesting();

    void onGranted();

    void onDenied();
}
