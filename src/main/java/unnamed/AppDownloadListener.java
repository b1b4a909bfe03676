/*
 * Receives download and install events from the ad SDK through the TTAppDownloadListener
 * interface. Only onInstalled does real work: it joins the file name and app name around a decoded
 * separator and passes the result to Logger.error under a decoded tag. Every callback records a
 * start time, computes the elapsed milliseconds after its body, and prints that figure with a
 * decoded suffix only when it exceeds a fixed long constant. The class keeps no fields, so the
 * order in which the SDK calls these methods changes nothing here.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AppDownloadListener implements TTAppDownloadListener {
    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // String concatenation turns a null fileName or appName into the text "null" instead of
        // throwing.
        String message = fileName + StringDecoder.decode(new byte[] {}, new byte[] {}) + appName;
        Logger.error(StringDecoder.decode(new byte[] {}, new byte[] {}), message);

        // Despite its name, endTime holds an elapsed duration in milliseconds, not a timestamp.
        long endTime = System.currentTimeMillis() - startTime;
        // The print runs only when that duration is greater than the long literal, and each
        // callback below repeats the same check.
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        // The progress arguments and names are ignored, so only the timing check runs.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        // As in onDownloadActive, the failure arguments are not read.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // As in onDownloadActive, the finished size and names are not read.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                 String appName) {
        // As in onDownloadActive, the paused progress is not read.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }

    @Override
    public void onIdle() {
        // No arguments, so the method does nothing beyond the timing check.
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1702374548738L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {},
                    new byte[] {}));
        }
    }
}
