package unnamed;

public interface ResultCallback {
    String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 处理返回的结果。
     *
     * @param loginResult 结果对象
     */
    void onResult(LoginResult loginResult);

    /**
     * 处理取消操作的情况。
     */
    void onCancel();

    /**
     * 处理出现的错误。
     *
     * @param msg 错误消息
     */
    void onError(String msg);
}
