/*
 * Receives the countdown's remaining seconds to show, one call per update.
 */
package unnamed;

/**
 * 倒计时文字的更新者
 */
public interface ViewProvider {

    void updateCountdown(int second);
}
