/*
 * Adds a token-derived key and an HMAC signature to a JSON request object. sign fetches an
 * encrypted token that is cached in a static volatile field, then computes an uppercase hex HMAC
 * over a string built from fields of that same JSON object, keyed with the secret from SdkConfig2.
 * Both fields are written only when each value is non-empty. Field names, algorithm and charset
 * are fixed strings resolved once when the class loads.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSigner2 {
    private static final String signField = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signatureField = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String macAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the encrypted token once one is available; it stays null while the token is empty or
     * encryption throws, so those cases are tried again on the next sign call.
     */
    private static volatile String cachedKey;

    public static void sign(JSONObject param) {
        long start = System.currentTimeMillis();
        String key = loadCachedKey();
        // The signature is computed even when the key is empty; in that case it is simply not
        // written.
        String sign = computeSignature(param);
        // 仅当 key 和 sign 都不为空时才写入
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sign)) {
            try {
                // If the second put throws, the first has already been written, so the object can
                // be left with the key field but no signature.
                param.put(signField, key);
                param.put(signatureField, sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String loadCachedKey() {
        long start = System.currentTimeMillis();
        try {
            String k;
            if (cachedKey == null) {
                // Only the first null check is outside the lock; the token is fetched and
                // encrypted while holding the class lock.
                synchronized (RequestSigner2.class) {
                    String raw = loadToken();
                    // token 为空时 key 也为 null
                    try {
                        cachedKey = !TextUtils.isEmpty(raw) ? StringCipher2.encrypt(raw) : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            k = cachedKey;
            return k;
        } finally {
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548662L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns null when the secret is empty or when the HMAC computation throws, and either case
     * makes sign skip writing both fields.
     */
    private static String computeSignature(JSONObject obj) {
        long start = System.currentTimeMillis();
        String pass = loadSecret();
        if (TextUtils.isEmpty(pass)) {
            long time = System.currentTimeMillis() - start;
            if (time > 1702374548662L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String content = buildSignBase(obj);
        String result = null;
        try {
            result = hmacHex(pass, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String buildSignBase(JSONObject data) {
        long start = System.currentTimeMillis();
        String uid = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Falls back to a second field only when the first is empty and the second key exists;
        // that value is decrypted, and if decryption throws, uid keeps the still-encrypted text
        // because it was assigned before the try.
        if (TextUtils.isEmpty(uid) && data.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            uid = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                uid = StringCipher2.decrypt(uid);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // optString yields an empty string and optLong yields 0 for a missing field, so absent
        // fields still produce a base string rather than an exception.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + uid
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String hmacHex(String secret, String message)
            throws Exception {
        long start = System.currentTimeMillis();
        // The secret's bytes in the configured charset form the MAC key; an unknown algorithm or
        // charset throws, and computeSignature catches that.
        SecretKeySpec k = new SecretKeySpec(secret.getBytes(charsetName), macAlgorithm);
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(k);
        byte[] bytes = mac.doFinal(message.getBytes(charsetName));

        StringBuilder sb = new StringBuilder();
        // 每个字节取 0x100 | b 的十六进制去掉首位，得到两位十六进制
        for (byte b : bytes) {
            // Example: byte 0x0A gives 0x10A, hex "10a", substring "0a"; byte -1 masks to 0xFF,
            // gives 0x1FF, hex "1ff", substring "ff".
            sb.append(Integer.toHexString(0x100 | (b & 0xFF)).substring(1, 3));
        }
        // An n-byte MAC gives 2n characters, and upper-casing turns "0a" into "0A".
        String result = sb.toString().toUpperCase();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String loadToken() {
        long start = System.currentTimeMillis();
        // Read from SdkConfig2 on every call; only its encrypted form is cached, in cachedKey.
        String result = ModuleRegistry.getInstance(SdkConfig2.class).getToken();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static String loadSecret() {
        long start = System.currentTimeMillis();
        // The secret is not cached, so each signature uses whatever SdkConfig2 holds at that
        // moment.
        String result = ModuleRegistry.getInstance(SdkConfig2.class).getSecret();
        long time = System.currentTimeMillis() - start;
        if (time > 1702374548662L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
