/*
 * Event object carrying one boolean flag, fixed at construction.
 */
package unnamed;

/**
 * 开屏开关变化事件（粘性）
 */
public class SplashScreenEventHandler {
    public final boolean flag;

    public SplashScreenEventHandler(boolean flag) {
        this.flag = flag;
    }
}
