/*
 * Supplies app-level values to the ad layer as an AdConfigProvider built on AppContextProvider3.
 * Both code getters return -1 for any context. The city comes from the UserService module's user
 * info, and the status check answers only through the callback's error path. Every method runs its
 * body in a try/finally that measures wall-clock milliseconds and prints them only above a fixed
 * threshold.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.yao.guang.base.beans.UserInfo;

public class AppDelegateImpl extends AppContextProvider3 implements AdConfigProvider {


    @Override
    public int getPrimaryCode(Context context) {
        // The finally block runs after the return value is fixed, so the timing print cannot
        // change the result. The context argument is not read.
        long mark = System.currentTimeMillis(); try {
            return -1;
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548497L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public void setApplication(Application application) {
        long mark = System.currentTimeMillis(); try {
            super.setApplication(application);
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548497L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public String getCurrentCity() {
        long mark = System.currentTimeMillis(); try {
            // UserService is looked up through ModuleRegistry on every call instead of being held
            // in a field.
            UserInfo userInfo = ModuleRegistry.getInstance(UserService.class).getUserInfo();
            if (userInfo != null) {
                return userInfo.getCurrentCity();
            }
            // With no user info, the result is null, so callers must handle a missing city.
            return null;
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548497L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public int getSecondaryCode(Context context) {
        long mark = System.currentTimeMillis(); try {
            return -1;
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548497L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }

    @Override
    public void checkStatus(Context context, BidCallback<Boolean> callback) {
        long mark = System.currentTimeMillis(); try {
            // Only onError is ever invoked here. With a null callback, nothing is reported at all.
            if (callback != null) {callback.onError(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
            }
        } finally { long elapsed = System.currentTimeMillis() - mark;
            if (elapsed > 1702374548497L) {System.out.println(
               elapsed + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}
        }
    }
}
