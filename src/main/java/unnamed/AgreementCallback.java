package unnamed;

/**
 * 隐私协议同意回调
 */
public interface AgreementCallback {

    /**
     * @param status 0 弹窗显示，1 同意，2 拒绝
     */
    void onStatusChanged(int status);

    void onAgreed();
}
