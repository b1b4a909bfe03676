/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * unwrapped Base64. Signs JSON with HMAC-SHA256 as lowercase hex. All three operations derive
 * their key material afresh on each call from the same SHA-256 digest in keyBytes. Every failure
 * is printed and turned into a null return rather than thrown.
 */
package com.yao.guang.convert;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * 请求报文的加解密与签名：AES/CBC 加密后 Base64，HMAC-SHA256 签名
 */
public final class Convert {

    /**
     * Static helpers only.
     */
    private Convert() {
    }

    // 密钥由隐藏串摘要得出：前 16 字节作 AES 密钥，后 16 字节作向量
    private static byte[] keyBytes() throws Exception {
        String seed = StringDecoder.decode(new byte[]{}, new byte[]{});
        return MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = keyBytes();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(key, 16, 16));
        return cipher;
    }

    /** 加密明文，返回 Base64 文本；失败返回 null */
    public static String encode(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line, and decode reads it back with the same flag.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 解密 encode 的结果；不是密文时返回 null */
    public static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            // Bad Base64, wrong padding or a mismatched key throws here and so yields null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 对 JSON 内容签名，返回小写十六进制 */
    public static String sign(JSONObject json) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC uses the whole 32-byte digest, not the 16-byte AES half.
            mac.init(new SecretKeySpec(keyBytes(), "HmacSHA256"));
            // Signs the serialized JSON text, so the same fields in a different key order give a
            // different signature.
            byte[] digest = mac.doFinal(json.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // OR with 0x100 forces three hex digits and substring(1) keeps the last two,
                // preserving leading zeros: byte 0x0A gives "10a", then "0a".
                sb.append(Integer.toHexString(0x100 | (b & 0xFF)).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
