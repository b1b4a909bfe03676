/*
 * Keeps one string in a static field, which each setter call replaces.
 */
package unnamed;

/**
 * WebView 的 User-Agent
 */
public class UserAgentStore {

    private static String cachedIdentifier;

    public static void setCachedIdentifier(String userAgent) {
        cachedIdentifier = userAgent;
    }
}
