/*
 * Runs the Alipay account authorisation flow and reports its outcome to an AuthCallback2. A
 * request through ApiService returns a JSON payload holding an encoded auth string, which is
 * Base64-decoded, decrypted by PayloadCipher and read as UTF-8. That string is passed to the
 * Alipay SDK's AuthTask.authV2, and the returned map is parsed by AdInfoParser into a status, a
 * result code and two values that make up an AlipayAuthBean. Each branch of the response handler
 * ends in one of the null-tolerant notify helpers.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付宝授权
 */
public class AlipayAuthHelper {

    /**
     * Decoded status and result-code values that the parsed authorisation result is compared
     * against with TextUtils.equals.
     */
    private static final String EMPTY_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_SUCCESS = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_CANCEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String STATUS_ERROR = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CODE_KEY = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CODE_OK = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CODE_FAILED = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String RESULT_CODE_UNKNOWN = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * 启动支付宝授权
     */
    public static void startAuth(Activity activity, AuthCallback2 callback) {
        // This catch covers exceptions that escape requestDefault itself; failures reported by the
        // request go to the error lambda instead.
        try {
            // 获取授权信息
            ApiService.getInstance().requestDefault(data -> {
                JSONObject dataObj = data.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // A response without the expected object ends the flow with an error before
                // anything is decoded.
                if (dataObj == null) {
                    notifyError(callback,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                String encodedInfo = dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                dataObj.optString(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // An empty or missing encoded string is rejected here, so Base64 never sees empty
                // input.
                if (TextUtils.isEmpty(encodedInfo)) {
                    notifyError(callback,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    return;
                }

                // 解析授权信息
                String authInfo;
                // Decoding and decryption failures are caught together, and the exception message
                // is sent to the callback.
                try {
                    byte[] encryptedBytes = Base64.decode(encodedInfo, Base64.DEFAULT);
                    byte[] decryptedBytes = PayloadCipher.decrypt(encryptedBytes);
                    authInfo = new String(decryptedBytes, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    notifyError(callback, e.getMessage());
                    return;
                }

                // 执行支付宝授权
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the Alipay flow returns and gives its result as a string
                // map.
                Map<String, String> result = authTask.authV2(authInfo, true);
                AdInfoParser adInfoParser = new AdInfoParser(result, true);

                // In the parser, getAdTitle serves as the status and getTrackUrl as the result
                // code.
                String resultStatus = adInfoParser.getAdTitle();
                // Success requires both the success status and the OK code; a success status with
                // any other code falls through to the checks below.
                if (TextUtils.equals(resultStatus, STATUS_SUCCESS) &&
                        TextUtils.equals(adInfoParser.getTrackUrl(), RESULT_CODE_OK)) {
                    // 授权成功，获取用户信息
                    if (!TextUtils.isEmpty(adInfoParser.getClickUrl()) &&
                            !TextUtils.isEmpty(adInfoParser.getImageUrl())) {
                        // The bean is built only when both values are non-empty; otherwise an
                        // error is reported even though authorisation succeeded.
                        AlipayAuthBean result1 = new AlipayAuthBean(adInfoParser.getClickUrl(),
                                adInfoParser.getImageUrl());
                        notifySuccess(callback, result1);
                    } else {
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        notifyError(callback,
                                StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                } else if (TextUtils.equals(resultStatus, STATUS_CANCEL)) {
                    // 用户取消
                    notifyCancel(callback);
                } else if (TextUtils.equals(resultStatus, STATUS_ERROR)) {
                    // 授权失败
                    notifyError(callback,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (TextUtils.equals(adInfoParser.getTrackUrl(), RESULT_CODE_FAILED)) {
                    // 授权失败
                    notifyError(callback,
                            StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    // Catch-all for status and code combinations not matched above.
                    notifyError(callback,
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }, error -> {
                notifyError(callback, error.getMessage());
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(callback,
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * The helpers skip a null callback, so startAuth can be called without one.
     */
    private static void notifySuccess(AuthCallback2 callback, AlipayAuthBean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    private static void notifyError(AuthCallback2 callback, String error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    private static void notifyCancel(AuthCallback2 callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
