/*
 * Success handler for the account-status request. It parses the response into an AdReportInfo,
 * sets its code to 200 and passes it to UserSessionManager. When the app config has a user-id
 * object, the manager is called from that object's fetchConfig callback with its boolean result.
 * Otherwise the manager is called at once with null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 账号状态接口的成功回调，交给 UserSessionManager
 */
public class ResponseHandler implements RequestCallbacks.SuccessCallback<JSONObject> {
    private final UserSessionManager manager;

    public ResponseHandler(UserSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AdReportInfo info = ConfigJsonParser.parseConfig(response);
        // Set after parsing, so a successful response is tagged 200 whatever the parsed content
        // held.
        info.errorCode = 200;
        AdConfig2 config = AppBootstrap2.getAppConfig();
        if (config != null && config.getUserId() != null) {
            config.getUserId().fetchConfig(info, new AdStrategy2.BoolCallback() {
                @Override
                public void onResult(boolean result) {
                    manager.onAccountInfoLoaded(info, result);
                }
            });
        } else {
            manager.onAccountInfoLoaded(info, null);
        }
    }
}
