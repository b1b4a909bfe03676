/*
 * Manages a remote on/off switch and the prompt shown when it is on. A single, lazily created
 * instance holds a ConfigRequest built from the application context. fetchSwitch answers from a
 * cached preference flag when that flag is true. Otherwise it requests config, and
 * applyRemoteConfig parses the response, stores it through saveConfig and passes the switch to the
 * callback. checkAndShowLogoutTip first asks AccountStatusManager whether access is already
 * handled, and only if not runs fetchSwitch, starting LogoutTipActivity when the switch is on.
 * Most methods time themselves and print the duration only when it exceeds a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.yao.guang.pack.activity.LogoutTipActivity;

import org.json.JSONObject;

public class AccountManager {
  /**
   * Volatile so that the double-checked locking in getInstance never lets another thread see a
   * reference before the constructor has finished.
   */
  private static volatile AccountManager instance;

  /**
   * Built from the application context, so the static singleton never keeps the caller's Activity
   * reachable.
   */
  private final ConfigRequest store;

  private static final String SESSION_KEY =
      StringDecoder.decode(new byte[] {}, new byte[] {});

  public interface SwitchCallback {

    void onResult(boolean switchOn);
  }

  private AccountManager(Context context) {
    this.store = new ConfigRequest(context.getApplicationContext());
  }

  /**
   * Both flags default to false when the response lacks them. Values are stored before the
   * callback runs, so the callback already sees the persisted state.
   */
  private void applyRemoteConfig(SwitchCallback callback, JSONObject response) {
    long begin = System.currentTimeMillis();
    boolean switchOn = response.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    boolean forceLogout = response.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    // The long is read only when the switch is on. For example, a response with the switch off and
    // a time of 5000 still stores 0.
    long lastLoginTime =
        switchOn ? response.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 0L) : 0;
    saveConfig(switchOn, forceLogout, lastLoginTime);
    callback.onResult(switchOn);
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Only the context from the first successful call is used; later contexts are ignored. If
   * construction throws, the Throwable is rethrown and instance stays null, so the next call tries
   * again.
   */
  public static AccountManager getInstance(Context context) {
    long begin = System.currentTimeMillis();
    if (instance == null) {
      synchronized (AccountManager.class) {
        try {
          if (instance == null) {
            instance = new AccountManager(context);
          }
        } catch (Throwable e) {
          long elapsed = System.currentTimeMillis() - begin;
          if (elapsed > 1702374548267L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          throw e;
        }
      }
    }
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return instance;
  }

  /**
   * A new PreferenceStore is opened on every call, and a missing key reads as false.
   */
  public boolean isSwitchOn() {
    long begin = System.currentTimeMillis();
    PreferenceStore sp = new PreferenceStore(
        AppBootstrap2.getApplication(),
        StringDecoder.decode(new byte[] {}, new byte[] {})
    );
    boolean result =
        sp.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
    return result;
  }

  /**
   * A cached true calls back at once, on the caller's thread, with no request. A false or missing
   * flag goes to the network instead. No error callback is passed, so only a successful response
   * reaches callback.
   */
  public void fetchSwitch(SwitchCallback callback) {
    long begin = System.currentTimeMillis();
    PreferenceStore sp = new PreferenceStore(
        AppBootstrap2.getApplication(),
        StringDecoder.decode(new byte[] {}, new byte[] {})
    );
    boolean cached =
        sp.getBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
    if (cached) {
      callback.onResult(true);
    } else {
      store.requestConfig(
          response -> applyRemoteConfig(callback, response),
          null
      );
    }
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Unlike fetchSwitch, this skips the cached flag and saveConfig; the caller gets the raw
   * response and handles errors.
   */
  public void requestConfig(RequestCallbacks.SuccessCallback<JSONObject> success,
                            RequestCallbacks.ErrorCallback error) {
    long begin = System.currentTimeMillis();
    store.requestConfigAlt(success, error);
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * The tip is shown only if the access check reports that nothing is already handled and the
   * switch then resolves to true.
   */
  public void checkAndShowLogoutTip(Activity activity) {
    long begin = System.currentTimeMillis();
    AccountStatusManager.getInstance()
        .checkAccess(new PendingCallback() {

          @Override
          public void onResult(boolean alreadyHandled) {
            long inner = System.currentTimeMillis();
            // When access is already handled, the method returns here and no config is fetched.
            if (alreadyHandled) {
              long tail = System.currentTimeMillis() - inner;
              if (tail > 1702374548267L) {
                System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
              return;
            }
            fetchSwitch(show -> {
              long tail = System.currentTimeMillis();
              if (show) {
                // The activity is captured by the lambda, so after a network round trip it may
                // start the tip from an Activity that is no longer in front.
                LogoutTipActivity.start(activity);
              }
              long tailElapsed = System.currentTimeMillis() - tail;
              if (tailElapsed > 1702374548267L) {
                System.out.println(tailElapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
              }
            });
            long tail = System.currentTimeMillis() - inner;
            if (tail > 1702374548267L) {
              System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }

          // Cancellation does nothing beyond the timing print, so no tip is shown.
          @Override
          public void onCancel() {
            long inner = System.currentTimeMillis();
            long tail = System.currentTimeMillis() - inner;
            if (tail > 1702374548267L) {
              System.out.println(tail + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
          }
        });
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * Writes three values into a freshly opened preference store. fetchSwitch reads one of these
   * booleans as its cache, so a stored true stops later network fetches.
   */
  public void saveConfig(boolean switchOn, boolean forceLogout, long lastLoginTime) {
    long begin = System.currentTimeMillis();
    PreferenceStore sp = new PreferenceStore(
        AppBootstrap2.getApplication(),
        StringDecoder.decode(new byte[] {}, new byte[] {})
    );
    sp.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), switchOn);
    sp.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), forceLogout);
    sp.putLong(StringDecoder.decode(new byte[] {}, new byte[] {}), lastLoginTime);
    long elapsed = System.currentTimeMillis() - begin;
    if (elapsed > 1702374548267L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}
