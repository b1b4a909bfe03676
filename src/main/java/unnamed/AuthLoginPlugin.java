/*
 * Runs a login through the Alipay SDK's authorization task and a payment through its pay task, and
 * reports each stage as a JSON event. A login first asks the user service whether a user is ready.
 * If none is, it fetches an auth string from the config client and adjusts it by the isLogin flag.
 * It then runs AuthTask on a background thread and posts the outcome to the main thread, where a
 * success is submitted through the requester before the user id is saved. Payments run PayTask in
 * the background and map its status onto the pay callback. setApplication must run before
 * startLogin, because it creates the requester that the login path uses.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthLoginPlugin extends AppContextProvider3 implements AuthPlugin {


    /**
     * Assigned once, in the static initializer at the end of the class, and used only for the
     * throttle log in requestAuthInfo.
     */
    private static final String logTag;
    /**
     * Stays null until setApplication runs; requestAuthInfo, getRequester and parseAuthResponse
     * all dereference it.
     */
    private ConfigApiClient authRequester;
    /**
     * Wall-clock milliseconds of the last auth request that got through the throttle; 0 means none
     * yet. It is written only in requestAuthInfo and never reset, so it counts requests whether
     * they succeeded or failed.
     */
    private long lastRequestTime;





    @Override
    public void setApplication(Application application) {
        // The superclass receives the application first, then the requester is built from that
        // same application.
        super.setApplication(application);
        this.authRequester = new ConfigApiClient(application);
    }

    /**
     * 启动登录流程
     */
    @Override
    public void startLogin(Activity activity, boolean isLogin, AuthCallback callback) {
        //检查是否已登录
        UserService userService = ModuleRegistry.getInstance(UserService.class);
        boolean loggedIn = userService.isReady();
        // With a ready user there is no network call: success is logged with the stored ali user
        // id as thirdCode, and the callback gets a key holding that id.
        if (loggedIn) {
            sendAuthLog(true, StringDecoder.decode(new byte[]{}, new byte[]{}), userService.getUserInfo().getAliUserId(), null);
            CacheKey key = new CacheKey();
            key.setKey(userService.getUserInfo().getAliUserId());
            callback.onSuccess(key);
            return;
        }
        requestAuthInfo(activity, isLogin, callback);
    }

    /**
     * These static helpers take the plugin explicitly and forward to private members; the
     * Runnables in doAuth and startAlipayPay call them.
     */
    public static void reportStatus(AuthLoginPlugin authLoginPlugin, int status, String msg, String thirdCode, String resultInfo){
        authLoginPlugin.buildStatusReport(status, msg, thirdCode, resultInfo);
    }

    public static ConfigApiClient getRequester(AuthLoginPlugin authLoginPlugin) {
        return authLoginPlugin.authRequester;
    }

    public static void reportAuthLog(AuthLoginPlugin authLoginPlugin, boolean isSuccess, String msg, String thirdCode, String resultInfo){
        authLoginPlugin.sendAuthLog(isSuccess, msg, thirdCode, resultInfo);
    }
    public static void handleAuthResult(AuthLoginPlugin authLoginPlugin, String authResult, String resultInfo){
        authLoginPlugin.parseAuthResponse(authResult, resultInfo);
    }


    @Override
    public void openUri(Context context,String uri) {
        Uri parsedUri = Uri.parse(uri);
        // A new Intent is built from a decoded action and the parsed URI. FLAG_ACTIVITY_NEW_TASK
        // is needed because Android requires it when startActivity is called on a Context that is
        // not an Activity.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), parsedUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    private void requestAuthInfo(Activity activity, boolean isLogin, AuthCallback callback) {

        // 1秒内的重复请求直接忽略
        if(lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime <1000){
            // A dropped request returns without touching the callback, so the caller hears nothing
            // for it.
            Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Example: a request passes at t=5000, so t=5600 is dropped (600 < 1000) and t=6100
        // passes. The time is stored before the fetch, so the one-second window starts at sending,
        // not at the response.
        lastRequestTime = System.currentTimeMillis();
        authRequester.fetchConfig(
                object ->{
                    this.handleAuthCallback(isLogin, activity, callback, object);
                },
                error -> onAuthInfoError(callback, error)
        );
    }

    private void handleAuthCallback(boolean isLogin, Activity activity, AuthCallback callback, JSONObject object) {
        try {
            // A null response, or one without the expected field, ends in failWithMessage instead
            // of an auth attempt.
            if (object != null && object.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String responseData = object.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The field holds Base64 text, and its decoded form is the auth info handed to the
                // SDK.
                String result = Base64Codec.decodeString(responseData);
                String authRequestStr = result;
                // A string that already contains the marker is used unchanged. Otherwise one of
                // two suffixes is appended, chosen by isLogin.
                if (!authRequestStr.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (isLogin) {
                        authRequestStr = authRequestStr + StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        authRequestStr = authRequestStr + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }

                executeAuth(activity,authRequestStr,callback);

            } else {
                failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // getString can throw here; that case fails the login the same way as a missing field.
            failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
        }
    }

    private void onAuthInfoError(AuthCallback callback, VolleyError error) {
        failWithMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
    }

    /**
     * The caller is notified first, then a status-3 report is sent; every failure before the SDK
     * call goes through here.
     */
    private void failWithMessage(String msg, AuthCallback callback) {
        callback.onFailure(msg);
        buildStatusReport(3, msg, null, null);
    }

    private void executeAuth(Activity context, String authInfo ,AuthCallback callback) {
        // authV2 blocks until the SDK returns, so doAuth runs off the calling thread.
        TaskExecutor3.executeInBackground(() -> doAuth(context, authInfo, callback));
    }

    private void startAlipayPay(Activity activity, String orderString, final PayCallback callback, final String resultInfo) {
        try {
            // Probes for an SDK class by name. If it is absent, the catch reports 501 before
            // PayTask is built; that callback fires on the background thread, not the main one.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderString, true);
            // The result map is read on the main thread, so the pay callback's onSuccess and its
            // other onError codes arrive there.
            ThreadPoster.postToMainThread(() -> {
                        if (result != null) {
                            String resultStatus = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String resultStr = result.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Only one status string counts as success. Any other status is parsed
                            // as an int error code, and a non-numeric status such as "abc" becomes
                            // 500.
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                                callback.onSuccess();
                            } else {
                                try {
                                    int code = Integer.parseInt(resultStatus);
                                    callback.onError(code, resultStr);
                                } catch (Exception e) {
                                    callback.onError(500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                // A failed result is also passed to parseAuthResponse. Exceptions
                                // there are swallowed, and the callback has already run by then.
                                try {
                                    handleAuthResult(this, result.get(StringDecoder.decode(new byte[]{}, new byte[]{})), resultInfo);
                                } catch (Exception exception) {
                                }
                            }
                        } else {
                            // A null map from payV2 is reported as 502.
                            callback.onError(502, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

            );
        } catch (ClassNotFoundException e) {
            callback.onError(501, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void doAuth(Activity context, String authInfo, AuthCallback callback) {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Status 1 is reported either way; only the message differs, by whether the URI intent
            // resolves.
            if (PackageUtils.isUriIntentResolvable(context.getApplicationContext())) {
                buildStatusReport(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            } else {
                buildStatusReport(1, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            }
            AuthTask authTask = new AuthTask(context);
            Map<String, String> authResult = authTask.authV2(authInfo, true);
            ThreadPoster.postToMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The parser wraps the auth result map. Its getAdTitle supplies the
                            // status, getImageUrl the third-party code, and getExtraData the
                            // result info.
                            AdInfoParser parser = new AdInfoParser(authResult, true);
                            String resultStatus = parser.getAdTitle();
                            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                                String resultInfo = parser.getExtraData();
                                final String thirdCode = parser.getImageUrl();
                                reportStatus(AuthLoginPlugin.this, 2, StringDecoder.decode(new byte[]{}, new byte[]{}), thirdCode, resultInfo);
                                // After an SDK success, status 2 is reported. The callback then
                                // waits for submitEvent, so onSuccess comes only if that request
                                // succeeds as well.
                                getRequester(AuthLoginPlugin.this).submitEvent(resultInfo, thirdCode,
                                        res -> onAuthSuccess(thirdCode, callback, resultInfo, res),
                                        err -> onAuthError(callback, thirdCode, resultInfo, err)
                                );
                            } else {
                                // Any other status fails the login: the caller gets the status
                                // appended to a message, and the report carries a formatted
                                // message with the status and parser.getPackageName.
                                String internalMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), resultStatus, parser.getPackageName());
                                callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + resultStatus);
                                reportStatus(AuthLoginPlugin.this, 3, internalMsg, null, null);
                            }
                        }

                        private void onAuthError(AuthCallback callback, String thirdCode, String resultInfo, VolleyError err) {
                            // The SDK succeeded here but the submit request failed; the Volley
                            // error text goes into both the callback message and a negative auth
                            // log.
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + err.toString();
                            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            callback.onFailure(msg);
                            reportAuthLog(AuthLoginPlugin.this, false, msg, thirdCode, resultInfo);
                        }

                        private void onAuthSuccess(String thirdCode, AuthCallback callback, String resultInfo, JSONObject res) {
                            // The third-party code is stored as the user id and returned as the
                            // key, as in startLogin's path for an already ready user.
                            ModuleRegistry.getInstance(UserService.class).saveUserId(thirdCode);
                            CacheKey key = new CacheKey();
                            key.setKey(thirdCode);
                            callback.onSuccess(key);
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                            reportAuthLog(AuthLoginPlugin.this, true, msg, thirdCode, resultInfo);
                        }
                    }
            );
        } catch (ClassNotFoundException e) {
            // A missing SDK class is also posted to the main thread, so every doAuth outcome
            // reaches the callback on that thread.
            ThreadPoster.postToMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                            callback.onFailure(msg);
                            reportStatus(AuthLoginPlugin.this, 3, msg, null, null);
                        }
                    }
            );
        }
    }
    private void parseAuthResponse(String authResult, String resultInfo) {
        // A null or empty result is ignored. Malformed JSON is printed and dropped, so this method
        // never throws a JSONException to its caller.
        if (!TextUtils.isEmpty(authResult)) {
            try {
                String resultStatus = new JSONObject(authResult).getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The raw result and resultInfo go to reportEvent only when the nested status
                // differs from the decoded value.
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(resultStatus)) {
                    this.authRequester.reportEvent(authResult, resultInfo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status values used in this class: 1 before the SDK call, 2 after an SDK auth success, 3 on
     * any failure.
     */
    private void buildStatusReport(int status, String msg, String thirdCode, String resultInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // thirdCode and resultInfo are omitted when null or empty, so the same report shape
            // serves every stage.
            if(!TextUtils.isEmpty(thirdCode)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdCode);
            }
            if(!TextUtils.isEmpty(resultInfo)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The report is sent even after a JSONException, carrying whichever fields were put before
        // it.
        AppBootstrap2.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }

    /**
     * Builds the same kind of report as buildStatusReport but with a boolean outcome instead of a
     * numeric status. It is used when a user is already ready and after the submit request in
     * doAuth.
     */
    private void sendAuthLog(boolean isSuccess, String msg, String thirdCode, String resultInfo) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isSuccess);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if(!TextUtils.isEmpty(thirdCode)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), thirdCode);
            }
            if(!TextUtils.isEmpty(resultInfo)){
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), resultInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppBootstrap2.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    }


    @Override
    public void payOrder(Activity activity,String orderString,String resultInfo,PayCallback payCallback) {
        // payV2 blocks, so startAlipayPay runs in the background; this method returns at once and
        // the result arrives only through payCallback.
        TaskExecutor3.executeInBackground(() -> startAlipayPay(activity,orderString, payCallback, resultInfo));
    }

    static {

        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
