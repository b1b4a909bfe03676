/*
 * Delivers success or error results to a BidCallback by posting the call through
 * ThreadPoster.postToMainThread, so the callback runs later from the posted Runnable rather than
 * inside the dispatch call. Each method times two spans: the dispatch itself, which covers only
 * the posting, and the callback's own run inside the Runnable. A timing is printed to standard
 * output, as the cost followed by a decoded suffix, only when it exceeds a fixed threshold. A null
 * callback means nothing is posted, and only the outer timing runs.
 */
package unnamed;

public class CallbackDispatcher {

    /**
     * The Runnable captures data and later passes it unchanged to onSuccess; the type parameter
     * keeps it matched to the callback.
     */
    public static <T> void dispatchSuccess(final BidCallback<T> callback, final T data) {
        long startTime = System.currentTimeMillis();

        if (callback != null) {
            ThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    // Times only the callback's own execution, separately from the dispatch timing
                    // below.
                    long innerStart = System.currentTimeMillis();
                    callback.onSuccess(data);
                    long innerEnd = System.currentTimeMillis();
                    long innerCost = innerEnd - innerStart;
                    if (innerCost > 1702374548660L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(innerCost);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(sb.toString());
                    }
                }
            });
        }

        // This span ends as soon as the Runnable is posted, so it never includes time spent in
        // onSuccess.
        long endTime = System.currentTimeMillis();
        long totalCost = endTime - startTime;
        if (totalCost > 1702374548660L) {
            StringBuilder sb = new StringBuilder();
            sb.append(totalCost);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Same flow as dispatchSuccess, but calls onError with the message. The callback is a raw
     * type, so no result type is checked.
     */
    public static void dispatchError(final BidCallback callback, final String message) {
        long startTime = System.currentTimeMillis();

        if (callback != null) {
            ThreadPoster.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    long innerStart = System.currentTimeMillis();
                    callback.onError(message);
                    long innerEnd = System.currentTimeMillis();
                    long innerCost = innerEnd - innerStart;
                    if (innerCost > 1702374548660L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(innerCost);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(sb.toString());
                    }
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long totalCost = endTime - startTime;
        if (totalCost > 1702374548660L) {
            StringBuilder sb = new StringBuilder();
            sb.append(totalCost);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
