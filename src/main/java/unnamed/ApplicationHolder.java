/*
 * Contract for modules that are given the Application and expose it along with a Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface ApplicationHolder {

    Application getApplication();

    void setApplication(Application application);

    Context getContext();
}
