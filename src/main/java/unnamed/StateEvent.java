package unnamed;

/**
 * 请求状态事件（EventBus）：1 开始，2 成功，3 失败
 */
public class StateEvent {
    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
