/*
 * Base64-decodes the order string, decrypts it with PayloadCipher and reads the plaintext as
 * UTF-8; decoding and decryption failures propagate to the caller.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 解密服务端下发的支付订单信息
 */
public final class PayInfoDecoder {

    private PayInfoDecoder() {
    }

    public static String decode(String orderInfo) throws Exception {
        byte[] encrypted = Base64.decode(orderInfo, Base64.DEFAULT);
        return new String(PayloadCipher.decrypt(encrypted), StandardCharsets.UTF_8);
    }
}
