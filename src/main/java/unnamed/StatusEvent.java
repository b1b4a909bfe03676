/*
 * Immutable event holding one integer event type, fixed at construction.
 */
package unnamed;

/**
 * 状态事件
 */
public class StatusEvent {
    public final int eventType;

    public StatusEvent(int eventType) {
        this.eventType = eventType;
    }
}
