/*
 * All three ResultCallback methods are no-ops, so subclasses override only the ones they need.
 */
package unnamed;

/**
 * ResultCallback 的空实现
 */
public class LoginCallbackAdapter implements ResultCallback {
    @Override
    public void onResult(LoginResult loginResult) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String msg) {
    }
}
