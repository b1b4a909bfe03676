/*
 * execute only stores the given NetworkRequestBuilder in a static field, replacing any earlier
 * one.
 */
package unnamed;

/**
 * 持有播放器的全局设置
 */
public class RequestExecutor {

    private static NetworkRequestBuilder config;

    public static void execute(NetworkRequestBuilder newConfig) {
        config = newConfig;
    }
}
