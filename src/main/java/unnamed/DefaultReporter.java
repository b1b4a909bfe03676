/*
 * Extends BaseReporter by delegating sendJson and flush to the base implementation and resolving
 * the endpoint through loadValue. Each method times its own body in milliseconds and prints the
 * elapsed time with a message only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class DefaultReporter extends BaseReporter {
    /**
     * Key passed to loadValue by getEndpoint, computed once when the class is initialized.
     */
    private static final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    public DefaultReporter(Context context) {
        super(context);
    }

    @Override
    public void sendJson(JSONObject jsonObject) {
        long curTime = System.currentTimeMillis();
        super.sendJson(jsonObject);
        long diffTime = System.currentTimeMillis() - curTime;
        if (diffTime > 1702374548630L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void flush() {
        long curTime = System.currentTimeMillis();
        super.flush();
        long diffTime = System.currentTimeMillis() - curTime;
        if (diffTime > 1702374548630L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getEndpoint() {
        long curTime = System.currentTimeMillis();
        String key = loadValue(endpoint);
        long diffTime = System.currentTimeMillis() - curTime;
        if (diffTime > 1702374548630L) {
            System.out.println(diffTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
