/*
 * Process-wide singleton that fetches ad configuration through a RemoteConfigClient and reports
 * the outcome to a BidCallback. loadRaw passes the global-config result straight to onSuccess.
 * loadJson posts device info and converts the JSON response into AdConfig4 with fastjson before
 * handing it on. On both paths, a request error reaches onError only as the exception's message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class RemoteJsonLoader {
    private static volatile RemoteJsonLoader instance;
    private static final String defaultTag = "";
    private final RemoteConfigClient requester;

    /**
     * Only the application context is kept, so the singleton never holds on to an Activity; the
     * argument must not be null.
     */
    private RemoteJsonLoader(Context context) {
        context = context.getApplicationContext();
        requester = new RemoteConfigClient(context);
    }

    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static RemoteJsonLoader getInstance(Context context) {
        RemoteJsonLoader localRef;
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (RemoteJsonLoader.class) {
                if (instance == null) {
                    instance = new RemoteJsonLoader(context);
                }
                // Reading into a local returns the instance seen here, without a second read of
                // the volatile field.
                localRef = instance;
            }
        } else {
            localRef = instance;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548272L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return localRef;
    }

    public void loadRaw(BidCallback<AdConfig4> callback) {
        long start = System.currentTimeMillis();

        // A failure forwards only e.getMessage(), which can be null for exceptions created without
        // a message.
        requester.requestGlobalConfig(callback::onSuccess, e -> {
            long callbackStart = System.currentTimeMillis();
            callback.onError(e.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1702374548272L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548272L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void loadJson(BidCallback<AdConfig4> callback) {
        long start = System.currentTimeMillis();
        requester.postDeviceInfo(object -> {
            long callbackStart = System.currentTimeMillis();
            // The response is turned back into text and parsed by fastjson into AdConfig4; a body
            // that cannot be parsed throws inside this callback instead of reaching onError.
            callback.onSuccess(JSON.parseObject(object.toString(), AdConfig4.class));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1702374548272L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }, e -> {
            long callbackStart = System.currentTimeMillis();
            callback.onError(e.getMessage());
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1702374548272L) System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1702374548272L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
