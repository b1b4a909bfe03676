/*
 * Holds one static map reference. store replaces it without copying, and nothing in this class
 * reads it back.
 */
package unnamed;

import java.util.Map;

/**
 * 保存登录接口返回的附加数据
 */
public final class LoginExtrasStore {
    private static Map<String, Object> extras;

    private LoginExtrasStore() {
    }

    public static void store(Map<String, Object> value) {
        extras = value;
    }
}
