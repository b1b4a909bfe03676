/*
 * Lifecycle contract for a timer: start, stop, pause and resume.
 */
package unnamed;

/**
 * 计时器控制
 */
public interface TimerControl {

    void start();

    void stop();

    void pause();

    void resume();
}
