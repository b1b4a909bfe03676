/*
 * Declares a logging contract under a shared tag: counting events, logging events, and logging
 * results with an integer code.
 */
package unnamed;

public interface EventLogger {

    String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    int countEvents(String str, String str2, String str3, boolean z, boolean z2);

    void logEvent(String str, String str2, String str3);

    void logResult(String str, String str2, String str3, int i, String str4);
}
