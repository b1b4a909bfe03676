/*
 * Static helpers for report JSON: a shallow key copy between two objects, and two complementary
 * choices based on a rotation value.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 上报用 JSON 的小工具
 */
public final class JsonReportUtils {

    private JsonReportUtils() {
    }

    /** 把 from 的每个键值复制到 to（同名键覆盖） */
    public static void copyJson(JSONObject from, JSONObject to) {
        if (from == null || to == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Values are copied by reference, so nested objects end up shared by both. A key
                // that put rejects is skipped silently.
                to.put(key, from.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** 屏幕方向为 0 或 2 时取 whenMatched，否则取 otherwise */
    public static int pickValueIfZeroOrTwo(int rotation, int whenMatched, int otherwise) {
        // For rotation 1 this gives otherwise, while pickValueIfNotZeroOrTwo with the same
        // arguments gives whenMatched.
        return rotation == 0 || rotation == 2 ? whenMatched : otherwise;
    }

    /** 屏幕方向不是 0 也不是 2 时取 whenMatched，否则取 otherwise */
    public static int pickValueIfNotZeroOrTwo(int rotation, int whenMatched, int otherwise) {
        return rotation != 0 && rotation != 2 ? whenMatched : otherwise;
    }
}
