/*
 * JSON object that keeps keys in insertion order and writes itself through a JSONStringer. put
 * rejects null names, removes the key on a null value and checks numbers with
 * JsonValues.checkFinite. wrap turns any Java value into a JsonObject, a JsonArray or a JSON-ready
 * scalar, recursing through maps. toString serializes through writeTo and returns null on failure.
 */
package unnamed;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import org.json.JSONException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 保持键写入顺序的 JSON 对象
 */
public class JsonObject {

    /** JSON 的 null */
    public static final Object NULL = new Object() {
        // Equal to itself and to null, hashes to 0 and prints "null". It stands for JSON null
        // inside the map, where a real Java null would remove the key instead.
        @Override
        public boolean equals(Object o) {
            return o == this || o == null;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    public JsonObject put(String name, Object value) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        // put(name, null) deletes any earlier entry; to keep an explicit null, pass NULL.
        if (value == null) {
            values.remove(name);
            return this;
        }
        if (value instanceof Number) {
            JsonValues.checkFinite(((Number) value).doubleValue());
        }
        values.put(name, value);
        return this;
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.object();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            stringer.key(entry.getKey()).value(entry.getValue());
        }
        stringer.endObject();
    }

    /** 把普通的 Java 值换成能放进 JSON 的值 */
    public static Object wrap(Object o) {
        if (o == null) {
            return NULL;
        }
        if (o instanceof JsonArray || o instanceof JsonObject || o == NULL || o instanceof String
                || o instanceof Number || o instanceof Boolean || o instanceof Character) {
            return o;
        }
        try {
            if (o instanceof Collection) {
                return new JsonArray((Collection) o);
            }
            if (o.getClass().isArray()) {
                return new JsonArray(o);
            }
            if (o instanceof Map) {
                JsonObject object = new JsonObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    // Keys go through String.valueOf, so a null key becomes "null". Values are
                    // wrapped recursively, and a null value becomes NULL rather than null, so put
                    // stores it instead of removing the key.
                    object.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
                }
                return object;
            }
        } catch (JSONException e) {
            // A failure while building an array or a nested value makes the whole wrap return
            // null.
            return null;
        }
        return o.toString();
    }

    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
