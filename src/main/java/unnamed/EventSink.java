/*
 * Analytics sink: track records a named event with its properties, and flush sends the buffered
 * events.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件的接收端：记录事件，flush 时把缓存的事件送出
 */
public interface EventSink {

    void track(String eventName, JSONObject properties);

    void flush();
}
