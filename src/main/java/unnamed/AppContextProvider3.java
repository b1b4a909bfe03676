/*
 * Keeps the Application passed to setApplication and returns that same field from both
 * getApplication and getContext. Both getters therefore return the same object, and both return
 * null until setApplication has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class AppContextProvider3 implements ApplicationHolder {
    public Application application;

    @Override
    public final Application getApplication() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application2 = this.application;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548672L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application2;
    }

    @Override
    @CallSuper
    public void setApplication(Application application2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.application = application2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548672L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An Application is a Context, so the stored field is returned as a Context.
     */
    @Override
    public final Context getContext() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application2 = this.application;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1702374548672L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application2;
    }
}
