/*
 * Reads the app's first signing certificate, hashes its encoded form with a named digest algorithm
 * and renders the digest as uppercase hex pairs joined by colons. verifySignature passes that hex
 * through Convert.encode and compares the result with an expected string, returning false on blank
 * input or on any exception. reportSignature runs only when AppBootstrap2.isDebug() is true; it
 * posts the digest, device UUID and app key as a JSON body to a URL from DeviceReportBuilder and
 * logs the server's code. Each method times itself and prints the elapsed milliseconds only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.yao.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignatureVerifier {

    public static void reportSignature(Context context) {
        long timestampStr = System.currentTimeMillis();
        // Returns early unless isDebug() reports true, so no request is built or sent otherwise.
        if (!AppBootstrap2.isDebug()) {
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548448L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Any exception from the certificate lookup, URL building or request setup is swallowed,
        // so the caller never sees a failure and the timing check below still runs.
        try {
            String signMd5 = getSignatureDigest(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = new JSONObject();

            // A JSONException only prints a stack trace, and the request still goes out with
            // whatever fields were put before the failure.
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        AppBootstrap2.getUuid(AppBootstrap2.getApplication()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap2.getAppKey());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signMd5);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The first argument depends on SdkConfig2's mode: mode 0 selects the first string,
            // and any other mode selects the second.
            String url = DeviceReportBuilder.buildSignedKey(
                    ModuleRegistry.getInstance(SdkConfig2.class).getMode() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            ((JsonRequestBuilder) JsonRequestBuilder.newBuilder(context)
                    .setUrl(url)
                    .setBody(jsonObject)
                    .setMethod(1)
                    .setSuccessListener(response -> {
                        long timestampStr1 = System.currentTimeMillis();
                        // A missing or non-integer code field reads as -1, so only an explicit 1
                        // takes the error-level branch, and every other value is logged at info
                        // level.
                        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                        if (code == 1) {
                            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        timestampStr1 = System.currentTimeMillis() - timestampStr1;
                        if (timestampStr1 > 1702374548448L) {
                            System.out.println(timestampStr1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .setErrorListener(error -> {
                        long timestampStr1 = System.currentTimeMillis();
                        // A failed request is only logged, and nothing is retried.
                        Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        timestampStr1 = System.currentTimeMillis() - timestampStr1;
                        if (timestampStr1 > 1702374548448L) {
                            System.out.println(timestampStr1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    })
                    .build()).execute();
        } catch (Exception ignored) {
        }
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548448L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true only when Convert.encode of the digest hex equals expected according to
     * TextUtils.equals.
     */
    public static boolean verifySignature(Context context, String expected) {
        long timestampStr = System.currentTimeMillis();
        // Runs before the blank check, so item 2 is enabled even when the method returns false
        // straight away.
        StandardCheckManager.enableItem(2);
        if (expected == null || expected.length() == 0) {
            Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548448L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            String signatureHex = getSignatureDigest(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // expected is known to be non-empty here, so a null result from Convert.encode
            // compares unequal and yields false.
            boolean result = TextUtils.equals(Convert.encode(signatureHex), expected);
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548448L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } catch (Exception ignored) {
            // A missing package, an unsupported algorithm or a certificate parse error all end
            // here as false instead of propagating.
            timestampStr = System.currentTimeMillis() - timestampStr;
            if (timestampStr > 1702374548448L) {
                System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Turns each byte into two uppercase hex digits and places a colon between pairs. An empty
     * array gives an empty string.
     */
    private static String bytesToColonHex(byte[] bytes) {
        long timestampStr = System.currentTimeMillis();
        // The capacity is only a starting size, since the colons make the real output longer.
        StringBuilder signatureBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            // Integer.toHexString works on the sign-extended int, so a negative byte yields eight
            // hex digits instead of two.
            String hexByte = Integer.toHexString(bytes[i]);
            int hexLength = hexByte.length();
            // Single-digit values get a fixed prefix so that every byte takes the same width.
            if (hexLength == 1) {
                hexByte = StringDecoder.decode(new byte[]{}, new byte[]{}) + hexByte;
            }
            // For byte -1 the string is "ffffffff" (length 8), and substring(6, 8) keeps "ff",
            // which becomes "FF".
            if (hexLength > 2) {
                hexByte = hexByte.substring(hexLength - 2, hexLength);
            }
            String actualByteStr = hexByte.toUpperCase();
            signatureBuilder.append(actualByteStr);
            // No colon follows the last pair.
            if (i < bytes.length - 1) {
                signatureBuilder.append(':');
            }
        }
        String finalHexString = signatureBuilder.toString();
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548448L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return finalHexString;
    }

    private static String getSignatureDigest(Context context, String algorithm)
            throws Exception {
        long timestampStr = System.currentTimeMillis();
        // Only signatures[0] is hashed, so any further signing certificates do not affect the
        // digest.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_SIGNATURES);
        byte[] certBytes = packageInfo.signatures[0].toByteArray();
        InputStream certStream = new ByteArrayInputStream(certBytes);
        // The raw bytes are parsed into an X509Certificate and re-encoded with getEncoded(), so
        // the digest covers that encoding.
        CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        X509Certificate x509Cert = (X509Certificate) certFactory.generateCertificate(certStream);
        // MessageDigest.getInstance throws NoSuchAlgorithmException for an unknown name, and the
        // callers' catch blocks handle that.
        byte[] digestBytes = MessageDigest.getInstance(algorithm).digest(x509Cert.getEncoded());
        String digestHex = bytesToColonHex(digestBytes);
        timestampStr = System.currentTimeMillis() - timestampStr;
        if (timestampStr > 1702374548448L) {
            System.out.println(timestampStr + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return digestHex;
    }

    /**
     * Each value is decoded once, when the interface is first initialised.
     */
    public interface SignatureConstants {
        String valueOne = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
        String valueThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
