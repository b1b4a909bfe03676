/*
 * Immutable event carrying a foreground state code: 1 for foreground, 2 for background.
 */
package unnamed;

/**
 * 前后台切换事件：1 进入前台，2 进入后台
 */
public class ForegroundEvent {
    public final int state;

    public ForegroundEvent(int state) {
        this.state = state;
    }
}
