/*
 * Builds text payloads and hands each one, wrapped between two StringDecoder.decode pieces, to
 * DeepLinkRouter.dispatchPayload with the caller's Context. The payloads start from
 * DeviceReportBuilder.getSecret(). Most methods then add the SDK version and another field read
 * from the SdkConfig2 instance that ModuleRegistry.getInstance returns. The methods are static,
 * keep no state between calls and read the config fresh on every call, so they need no call order.
 * One method instead opens the app details settings through AppUtils and dispatches nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

// Each method measures its own run time and prints it only past a fixed threshold.
public class DeviceReporter {

    /**
     * Takes no Context because AppUtils.launchAppDetailsSettings() is called without one, and
     * nothing is dispatched here.
     */
    public static void timeAppDetailsLaunch() {
        long start = System.currentTimeMillis();
        AppUtils.launchAppDetailsSettings();
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the override id when SdkConfig2 has one. When getOverrideId() returns null or ""
     * (TextUtils.isEmpty treats both as empty), the composed secret, version and aiType payload is
     * sent in its place.
     */
    public static void reportOverrideInfo(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        String aiType = sdkConfig2.getAiType();
        String deviceId = sdkConfig2.getOverrideId();
        // Field order is secret, decoded piece, sdkVersion, decoded piece, aiType. It is built
        // before the emptiness check, so it is computed even when the override id is used.
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + aiType;
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = payload;
        }
        // dispatchPayload runs before the elapsed time is taken, so its cost counts toward the
        // printed figure.
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always sends the composed payload; there is no id lookup and no fallback.
     */
    public static void reportInfoPair(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        String aiType = sdkConfig2.getAiType();
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + aiType;
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the same call sequence as reportInfoPair, so an edit to one does not reach the other.
     */
    public static void reportPlainInfo(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        String aiType = sdkConfig2.getAiType();
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + aiType;
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follows the same fallback rule as reportOverrideInfo, except the first choice comes from
     * getAltId().
     */
    public static void reportInfoWithAltId(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        String aiType = sdkConfig2.getAiType();
        String altId = sdkConfig2.getAltId();
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + aiType;
        if (TextUtils.isEmpty(altId)) {
            altId = payload;
        }
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + altId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not touch SdkConfig2. The payload is only the secret plus one decoded piece, and it is
     * then wrapped again like the others.
     */
    public static void reportAppTag(Context context) {
        long start = System.currentTimeMillis();
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{});
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the same call sequence as reportInfoPair and reportPlainInfo.
     */
    public static void reportInfoWithSuffix(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        String aiType = sdkConfig2.getAiType();
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + aiType;
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts the secret straight between the two wrapping pieces, without the extra decoded piece
     * that reportAppTag appends.
     */
    public static void reportSecretOnly(Context context) {
        long start = System.currentTimeMillis();
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportWithDeviceId(Context context) {
        long start = System.currentTimeMillis();
        SdkConfig2 sdkConfig2 = ModuleRegistry.getInstance(SdkConfig2.class);
        String sdkVersion = sdkConfig2.getSdkVersion();
        // Stays "" when getDeviceId() is null or empty. In that case the payload ends with the
        // second decoded piece right after sdkVersion, and no encryption is attempted.
        String encryptedDeviceId = "";
        if (!TextUtils.isEmpty(sdkConfig2.getDeviceId())) {
            try {
                encryptedDeviceId = StringCipher2.encrypt(sdkConfig2.getDeviceId());
            } catch (Exception e) {
                // A checked or unchecked failure from StringCipher2.encrypt is rethrown as an
                // unchecked RuntimeException, so the method declares no throws. The elapsed-time
                // check runs first, so the failure path reports timing too, and nothing is
                // dispatched.
                RuntimeException error = new RuntimeException(e);
                long spent = System.currentTimeMillis() - start;
                if (spent > 1702374548052L) {
                    System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw error;
            }
        }
        // The third field is the encrypted device id, and aiType is not read in this method.
        String payload = DeviceReportBuilder.getSecret() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkVersion + StringDecoder.decode(new byte[]{}, new byte[]{}) + encryptedDeviceId;
        DeepLinkRouter.dispatchPayload(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long spent = System.currentTimeMillis() - start;
        if (spent > 1702374548052L) {
            System.out.println(spent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
