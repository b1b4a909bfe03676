/*
 * Eager singleton that creates one random UUID when the class initialises, so every getRequestId
 * call in the process returns the same string.
 */
package unnamed;

import java.util.UUID;

/**
 * 本进程的请求标识：首次取用时生成，进程内不变
 */
public class RequestIdProvider {

    private static final RequestIdProvider INSTANCE = new RequestIdProvider();

    private final String requestId = UUID.randomUUID().toString();

    public static RequestIdProvider getInstance() {
        return INSTANCE;
    }

    public String getRequestId() {
        return requestId;
    }
}
