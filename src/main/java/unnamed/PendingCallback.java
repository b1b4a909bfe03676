package unnamed;

/**
 * 账号状态检查结果回调
 */
public interface PendingCallback {

    /**
     * @param handled 账号状态已处理（不可用或已提示退出）
     */
    void onResult(boolean handled);

    void onCancel();
}
