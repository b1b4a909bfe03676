/*
 * Implements the ad manager's reporting hook by passing an event name and its JSON data to the
 * component manager's event provider, but only for names in the allow list; the context is unused.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 将白名单中的事件转发给组件处理
 */
public class EventForwarder implements AdManagerService {

    //允许转发的事件名
    private static final List<String> allowedEvents = Arrays.asList(
    );

    @Override
    public void reportEvent(Context context, String eventName, JSONObject eventData) {
        if (allowedEvents.contains(eventName)) {
            ComponentManager.Companion.getInstance().getEventProvider().dispatchEvent(eventName, eventData);
        }
    }

}
