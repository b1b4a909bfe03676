/*
 * Event object carrying one success flag, fixed at construction.
 */
package unnamed;

/**
 * 启动流程结束事件（粘性）：结果是否成功
 */
public class SplashEventHandler {
    public final boolean success;

    public SplashEventHandler(boolean success) {
        this.success = success;
    }
}
