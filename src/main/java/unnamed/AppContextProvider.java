/*
 * Process-wide holder of the Application. setApplication must run first, or getApplication and
 * getContext return null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 持有 Application，由应用启动时设置
 */
public class AppContextProvider {

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    private static final AppContextProvider instance = new AppContextProvider();

    private Application application;

    public static AppContextProvider getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance.application;
    }

    public static void setApplication(Application application) {
        instance.application = application;
    }

    /**
     * Returns the Application itself, so the Context is application-scoped.
     */
    public Context getContext() {
        return application;
    }
}
