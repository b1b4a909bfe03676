/*
 * Forwards status checks and attach calls to a StatusChecker that setApplication creates.
 * setApplication must run first: before it, the delegate is null and registerListener or attach
 * would throw a NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class ProxyAdSdk extends BaseSdk implements Constants4 {
    /**
     * Null until setApplication runs, and replaced by a new instance on each later call.
     */
    private StatusChecker delegate;

    /**
     * The callback goes straight to the delegate; any result comes from StatusChecker, not this
     * class.
     */
    @Override
    public void registerListener(ResultCallback3<Boolean> callback) {
        long begin = System.currentTimeMillis();
        delegate.checkStatus(callback);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setApplication(Application application) {
        long begin = System.currentTimeMillis();
        super.setApplication(application);
        delegate = new StatusChecker();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes the context to the delegate's reset on each attach.
     */
    @Override
    public void attach(Context application) {
        long begin = System.currentTimeMillis();
        delegate.reset(application);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1702374548048L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
