/*
 * Starts the device-id SDK and turns its query id into shared cached state. init checks the API
 * key, hands any previously stored id to AppBootstrap2.useCache, initialises Main and requests a
 * query id; the callback validates the id, retries once on failure, then reports the outcome to
 * the configured source listener and to AdEventReporter2. A valid id that differs from the cached
 * token is cached and, if the user service already has user info, sent with a user-info request
 * whose success stores the id in preferences. Otherwise the id waits in pendingDeviceId until
 * resumePendingRequest is called.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class AdSdkBootstrap {

    /**
     * Volatile, so a thread that skips the synchronized block still sees a fully built instance.
     */
    private static volatile AdSdkBootstrap instance;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads from both
     * creating an instance; a Throwable from construction is rethrown after the timing print.
     */
    public static AdSdkBootstrap getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSdkBootstrap.class) {
                try {
                    if (instance == null) {
                        instance = new AdSdkBootstrap();
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1702374548526L) {
                        System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AdSdkBootstrap adSdkBootstrap = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548526L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        return adSdkBootstrap;
    }

    /**
     * Holds an id whose user-info request was put off because no user info existed yet;
     * resumePendingRequest sends it and clears it.
     */
    private String pendingDeviceId;
    /**
     * Set only after the API key check passes; every later call here passes it to the SDK or the
     * preference store, so init must succeed before the callbacks run.
     */
    private Context appContext;


    /**
     * Counts invalid query ids for the lifetime of this instance and is never reset, so at most
     * one retry is ever made.
     */
    private int retryCount = 0;


    public void init(Application application, AdConfig2 adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        String apiKey = adConfig.getShuzilmApiKey();
        // With a null or empty key the listener is told false with a null token, a warning is
        // logged, and the SDK is not started; appContext stays unset.
        if (TextUtils.isEmpty(apiKey)) {
            AdListener2 sourceList = adConfig.getSourceList();
            if (sourceList != null) {
                sourceList.onResult(false, null);
            }
            Logger.warn(null, ProtectUtil.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1702374548526L) {
                System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.appContext = application;
        // A non-empty id saved earlier is handed to AppBootstrap2.useCache before the SDK starts,
        // so a cached token exists even before the new query id arrives.
        String cachedId = new PreferenceStore(application, ProtectUtil.decode(new byte[]{}, new byte[]{})).getString(ProtectUtil.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cachedId)) {
            AppBootstrap2.useCache(cachedId);
        }
        // Main is initialised with the key, and two config pairs are set on it before the query id
        // is requested.
        Main.init(application, apiKey);
        Main.setConfig(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long totalElapsed = System.currentTimeMillis() - currentTimeMillis;
        if (totalElapsed > 1702374548526L) {
            System.out.println(totalElapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void requestQueryId() {
        long currentTimeMillis = System.currentTimeMillis();
        // The query id comes back through the callback into onQueryIdReceived; the channel comes
        // from AppBootstrap2, and null and 1 are passed through unchanged.
        Main.getQueryID(this.appContext, AppBootstrap2.getChannel(), null, 1, queryId -> onQueryIdReceived(queryId));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548526L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An id is valid only if, after trimming, it holds at least one character other than '0':
     * "000" and "   " are invalid, " 0a0 " is valid.
     */
    private void onQueryIdReceived(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid = false;
        if (!TextUtils.isEmpty(str)) {
            // an id made up of zeros alone counts as invalid
            for (char c : str.trim().toCharArray()) {
                if (c != '0') {
                    valid = true;
                    break;
                }
            }
        }
        Logger.info(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}) + str);
        if (!valid) {
            String message = ProtectUtil.decode(new byte[]{}, new byte[]{});
            Logger.error(ProtectUtil.decode(new byte[]{}, new byte[]{}), message);
            // The toast appears only in debug builds and only when the network is connected.
            if (AppBootstrap2.isDebug() && DeviceInfo3.isNetworkConnected(this.appContext)) {
                ToastUtils2.showMessageWithDuration(this.appContext, message, true);
            }
            // The first invalid id raises retryCount to 1, requests again and returns without
            // reporting; a second invalid id raises it to 2 and falls through to report false.
            int i = this.retryCount + 1;
            this.retryCount = i;
            if (i <= 1) {
                requestQueryId();
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548526L) {
                    System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            Logger.info(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
            applyDeviceId(str);
        }
        // Both outcomes reach this point; the listener receives the validity flag and whatever
        // token is cached now, which after a failure may be the earlier stored id.
        AdListener2 sourceList = AppBootstrap2.getAppConfig().getSourceList();
        if (sourceList != null) {
            sourceList.onResult(valid, AppBootstrap2.getCache().getCachedToken());
        }
        AdEventReporter2.reportSdkState(valid);
        long totalElapsed = System.currentTimeMillis() - currentTimeMillis;
        if (totalElapsed > 1702374548526L) {
            System.out.println(totalElapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * An id equal to the cached token only logs a warning and requests nothing; a new id is cached
     * first, then either requested now or kept as pending when there is no user info.
     */
    private void applyDeviceId(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!str.equals(AppBootstrap2.getCache().getCachedToken())) {
            AppBootstrap2.useCache(str);
            if (ModuleRegistry.getInstance(UserService.class).getUserInfo() == null) {
                this.pendingDeviceId = str;
                Logger.warn(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1702374548526L) {
                    System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            fetchUserInfo(str);
        } else {
            Logger.warn(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
        long totalElapsed = System.currentTimeMillis() - currentTimeMillis;
        if (totalElapsed > 1702374548526L) {
            System.out.println(totalElapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }


    private void fetchUserInfo(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // On success the id goes to uploadResult; on a Volley error only the network response is
        // logged and no retry follows.
        ModuleRegistry.getInstance(UserService.class).requestUserInfo(str, response -> uploadResult(str, response), (VolleyError volleyError) -> {
            long currentTimeMillis2 = System.currentTimeMillis();
            Logger.info(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}) + volleyError.networkResponse);
            long elapsed = System.currentTimeMillis() - currentTimeMillis2;
            if (elapsed > 1702374548526L) {
                System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548526L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the id to preferences after a successful user-info request, so a later init can hand
     * it to the cache.
     */
    private void uploadResult(String str, JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        new PreferenceStore(this.appContext, ProtectUtil.decode(new byte[]{}, new byte[]{})).putString(ProtectUtil.decode(new byte[]{}, new byte[]{}), str);
        Logger.info(ProtectUtil.decode(new byte[]{}, new byte[]{}), ProtectUtil.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548526L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * The pending id is cleared right after its request is issued, so a second call does nothing
     * until applyDeviceId defers another id.
     */
    public void resumePendingRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.pendingDeviceId)) {
            fetchUserInfo(this.pendingDeviceId);
            this.pendingDeviceId = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1702374548526L) {
            System.out.println(elapsed + ProtectUtil.decode(new byte[]{}, new byte[]{}));
        }
    }
}
