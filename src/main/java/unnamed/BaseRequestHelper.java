/*
 * Base class for network helpers that send requests through a request queue shared per application
 * context, with each request tagged by the helper itself. get and post pass the call to
 * ModelRequestHelper.sendRequest with method code 0 or 1. The string helpers all go through
 * DeviceReportBuilder.buildSignedKey with different key sources, and subclasses supply
 * getSecretKey. release cancels only the requests tagged with this helper, then clears the queue
 * and the context, after which getHttpClient would pass null for both to the builder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.yao.guang.base.net.BaseModel;

import org.json.JSONObject;

public abstract class BaseRequestHelper {
    public Context appContext;
    public RequestQueue requestQueue;
    
    public BaseRequestHelper(Context context) {
        // Keeps the application context rather than the one passed in, so the helper does not hold
        // an Activity, and fetches the shared queue with that same context.
        this.appContext = context.getApplicationContext();
        requestQueue = RequestQueues.getSharedQueue(this.appContext);
    }
    
    public String encryptWithKeyAndIv(String content, final String ivHex) {
        final long score = System.currentTimeMillis();
        // The argument order is app key, content, then ivHex. encryptWithSecret passes the secret
        // key as content and its own content as ivHex.
        final String result = DeviceReportBuilder.buildSignedKey(getAppKey(), content, ivHex);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public ApiRequest3.Builder getHttpClient() {
        final long score = System.currentTimeMillis();
        // setTag(this) pairs with the identity check in release, which cancels queued requests
        // whose tag is this helper.
        final ApiRequest3.Builder create = ApiRequest3.Builder.create(appContext, requestQueue).setTag(this);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return create;
    }
    
    public void release() {
        final long score = System.currentTimeMillis();
        if(this.requestQueue != null) {
            // Cancel this helper's pending requests; the queue is shared with other helpers
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(final Request<?> request) {
                    final long score = System.currentTimeMillis();
                    final long elapsed = System.currentTimeMillis() - score;
                    if (elapsed > 1702374548657L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Uses an identity comparison, so only requests tagged with this exact
                    // instance are cancelled, even when another helper of the same class shares
                    // the queue.
                    return request.getTag() == BaseRequestHelper.this;
                }
            });
            // Clearing the queue field makes a second release call skip the cancel step.
            requestQueue = null;
        }
        appContext = null;
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
     public  <T extends BaseModel> void post(final Object o, final String s, final Class<T> clazz, @Nullable final  Callback3<JSONObject> rawCallback, @NonNull final  Callback3<ResponseWrapper<T>> callback) {
        final long score = System.currentTimeMillis();
        // Passes method code 1, which is the POST value in Volley's Request.Method, where get
        // passes 0. Everything else, including the nullable raw callback, is forwarded unchanged.
        ModelRequestHelper.sendRequest(this, o, 1, s, clazz, rawCallback, callback);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    
    /**
     * Each subclass supplies this. encryptWithKey, encryptWithSecret, decryptWithSecret and
     * decryptWithKey all use it.
     */
    public abstract String getSecretKey();
    
    public String encryptWithKey(String content) {
        final long score = System.currentTimeMillis();
        // Makes the same buildSignedKey call as decryptWithSecret and decryptWithKey, differing
        // only in the first key: the auth key here, the secret in decryptWithSecret and the device
        // key in decryptWithKey. In all three, the subclass secret key is the second argument and
        // the content is the third.
        final String result = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getAuthKey(), getSecretKey(), content);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
    public String encryptWithSecret(String content) {
        final long score = System.currentTimeMillis();
        // Unlike the other three, this goes through encryptWithKeyAndIv. The first key is
        // therefore getAppKey(), the secret key sits in the content slot, and content becomes the
        // ivHex argument.
        content = encryptWithKeyAndIv(getSecretKey(), content);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }
    
    /**
     * Returns the app id from DeviceReportBuilder rather than a value of its own.
     * encryptWithKeyAndIv uses it as the first key.
     */
    public String getAppKey() {
        final long score = System.currentTimeMillis();
        final String result = DeviceReportBuilder.getAppId();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
    
     public String decryptWithSecret(String content) {
        final long score = System.currentTimeMillis();
        content = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getSecret(), getSecretKey(), content);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }
    
    public String decryptWithKey(String content) {
        final long score = System.currentTimeMillis();
        content = DeviceReportBuilder.buildSignedKey(DeviceReportBuilder.getDeviceKey(), getSecretKey(), content);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return content;
    }
    
    public String getSimpleClassName() {
        final long score = System.currentTimeMillis();
        // Uses the runtime class, so a subclass reports its own simple name rather than this base
        // class's.
        final String simpleName = this.getClass().getSimpleName();
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleName;
    }
    
    public  <T extends BaseModel> void get(final Object o, final String s, final Class<T> clazz, @Nullable final  Callback3<JSONObject> rawCallback, @NonNull final  Callback3<ResponseWrapper<T>> callback) {
        final long score = System.currentTimeMillis();
        // Passes method code 0, the GET value in Volley's Request.Method; otherwise this matches
        // post.
        ModelRequestHelper.sendRequest(this, o, 0, s, clazz, rawCallback, callback);
        final long elapsed = System.currentTimeMillis() - score;
        if (elapsed > 1702374548658L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
}
