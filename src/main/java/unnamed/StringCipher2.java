/*
 * Thin wrapper around Convert.encode and Convert.decode. Null or empty input returns an empty
 * string instead of reaching Convert. Any exception from Convert is passed to the caller through
 * the throws clause.
 */
package unnamed;

import android.text.TextUtils;

import com.yao.guang.convert.Convert;

/**
 * @desc: 编解码
 */

public class StringCipher2 {


    public static String encrypt(String data) throws Exception {
        long currentTimeBegin_vmeou = System.currentTimeMillis();
        try {
            // Both null and "" come back as "", so the result cannot tell which of the two was
            // passed.
            if (TextUtils.isEmpty(data)) {
                return "";
            }
            return Convert.encode(data);
        } finally {
            long currentTimeEnd_vmeou = System.currentTimeMillis();
            long distance_vmeou = currentTimeEnd_vmeou - currentTimeBegin_vmeou;
            if (distance_vmeou > 1702374548689L) {
                System.out.println(distance_vmeou + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

    /**
     * Follows the same rule as encrypt: null or empty input gives "" without calling
     * Convert.decode, and exceptions from it propagate.
     */
    public static String decrypt(String encryptStr) throws Exception {
        long currentTimeBegin_qv3sr = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(encryptStr)) {
                return "";
            }
            return Convert.decode(encryptStr);
        } finally {
            long currentTimeEnd_qv3sr = System.currentTimeMillis();
            long distance_qv3sr = currentTimeEnd_qv3sr - currentTimeBegin_qv3sr;
            if (distance_qv3sr > 1702374548689L) {
                System.out.println(distance_qv3sr + ((StringDecoder.decode(new byte[]{}, new byte[]{}))));
            }
        }
    }

}
