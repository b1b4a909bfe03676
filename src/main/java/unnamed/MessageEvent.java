/*
 * Immutable event pairing an integer tag with a string payload, both fixed at construction.
 */
package unnamed;

/**
 * 网页发往 EventBus 的消息
 */
public class MessageEvent {

    public final int tag;
    public final String obj;

    public MessageEvent(int tag, String obj) {
        this.tag = tag;
        this.obj = obj;
    }
}
