/*
 * Wraps another AdStrategy, forwards each accept call to it and measures the call's wall-clock
 * milliseconds. The duration is printed only when it exceeds a fixed threshold. With a null
 * delegate every call returns false.
 */
package unnamed;

import org.json.JSONObject;

public class TimedJsonFilter implements AdStrategy {

    private final AdStrategy delegate;

    public TimedJsonFilter(AdStrategy delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(String url, JSONObject jsonObject) {
        long start = System.currentTimeMillis();

        boolean result = false;

        if (this.delegate != null) {
            result = this.delegate.accept(url, jsonObject);
        }

        long finish = System.currentTimeMillis() - start;

        if (finish > 1702374548633L) {
            System.out.println(finish + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }
}
