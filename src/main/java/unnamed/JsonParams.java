/*
 * JSONObject subclass whose putInt and putParams return this as JsonParams so calls chain; both
 * pass on the JSONException from put.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数：按键写入整数和嵌套参数的 JSON 对象
 */
public class JsonParams extends JSONObject {

    public JsonParams putInt(String key, int value) throws JSONException {
        put(key, value);
        return this;
    }

    public JsonParams putParams(String key, JsonParams value) throws JSONException {
        put(key, value);
        return this;
    }
}
