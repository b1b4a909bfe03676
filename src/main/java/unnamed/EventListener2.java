/*
 * Account binding result: a success flag plus a message.
 */
package unnamed;

/**
 * 账号绑定结果
 */
public interface EventListener2 {
    void onResult(boolean success, String msg);
}
