/*
 * Holds the Application set at startup so code without a Context can reach one; getContext throws
 * IllegalStateException if setApplication has not run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder{
    private static Application application;
    public static void setApplication(Application app){
        application = app;
        ((StorageConstants.StoragePaths) null).refreshRootDir(app);
    }

    public static Context getContext(){
        if (application == null){
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return application.getApplicationContext();
    }
}
