/*
 * Builds and reads short tokens that join, with a decoded separator, a 1–8 value taken from a
 * string's last character and a 1-based segment number taken from its last three hex characters.
 * decodeToken reverses this by finding, within the segment, a number whose last hex digit maps to
 * the same 1–8 value. matchesDeviceDigit checks a token's parts against the value derived from the
 * device ID.
 */
package unnamed;

import android.text.TextUtils;

public class TokenCodec {

    public static final int INVALID_VALUE =  -1;

    /**
     * 生成token
     * @return token
     */
    public static String buildToken(String a) {
        return tokenDigit(a) + StringDecoder.decode(new byte[]{}, new byte[]{}) + parseChecksum(a);
    }

    /**
     * 取末三位十六进制值, 每41个为一段, 返回从1开始的段号
     */
    public static int parseChecksum(String token){
        try{
            if(TextUtils.isEmpty(token) || token.length()<3){
                return 1;
            }
            return (hexDigitValue(token.charAt(token.length() - 3)) * 16 * 16 +
                    hexDigitValue(token.charAt(token.length() - 2)) * 16
                    + hexDigitValue(token.charAt(token.length() - 1))) / 41 + 1;
        }catch (Exception e){
        }
        return 1;
    }

    /**
     * 十六进制字符取模8, 返回1-8
     */
    public static int charToMod8(char c) {
        try{
            // Letters a–f become 10–15 through c - 87. Digits keep their char code: '7' is 55, and
            // 55 % 8 + 1 = 8, while 'a' gives 10 % 8 + 1 = 3.
            return (c >= 'a' ? c - 87 : c) % 8 + 1;
        }catch (Exception e){

        }
        return 1;
    }

    /**
     *解析token
     * @param a 解析的token
     */
    public static String decodeToken(String a) {
        try {
            String[] parts = a.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int targetValue = Integer.parseInt(parts[0]);
            int nodeVal = Integer.parseInt(parts[1]);
            // Segment n covers (n-1)*41 to n*41-1; segment 7, for example, is 246–286. The first i
            // whose last hex digit maps to targetValue wins. No match, or any parse or index
            // error, returns an empty string.
            int start = (nodeVal - 1) * 41;
            int end = start + 41 - 1;

            for(int i = start; i <= end; i++) {
                //获取i的数字的16进制
                String hex = Integer.toHexString(i);
                //取最后一位的模8值
                int hash = charToMod8(hex.charAt(hex.length() - 1));
                //如果两者一样
                if(hash == targetValue){
                    //当前时间戳+数字的16进制
                    return System.currentTimeMillis()+hex;
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 判断token按分隔符拆分后的各段中是否含有当前设备ID的计算值
     */
    public static boolean matchesDeviceDigit(String token) {
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        String deviceId = String.valueOf(currentDeviceDigit());
        try {
            String[] parts = token.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String part : parts) {
                if (deviceId.equals(part)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * 根据当前设备ID的最后一位计算1-8的值, 没有ID时返回-1
     */
    public static int currentDeviceDigit() {
        String deviceId = DeviceInfoJson.getDeviceId(AppActionUtils.getApplication());
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 1) {
            return charToMod8(deviceId.charAt(deviceId.length() - 1));
        }
        // The -1 result becomes the string "-1", so matchesDeviceDigit can still match a token
        // part equal to "-1".
        return INVALID_VALUE;
    }

    /**
     * 获取指定参数中的token哈希值
     */
    public static int tokenDigit(String a) {
        // 777 marks empty input; it lies outside the 1–8 range charToMod8 gives for hex
        // characters.
        return !TextUtils.isEmpty(a) && a.length() >= 1 ? charToMod8(a.charAt(a.length() - 1)) : 777;
    }


    /**
     * 将十六进制字符转换为0-15的值
     */
    public static int hexDigitValue(char c) {
        try{
            // Digits keep their char code, and this still yields their value because '0' is 48,
            // which is a multiple of 16; '9' (57) gives 9.
            return (c >= 'a' ? c - 87 : c) % 16;
        }catch (Exception e){
        }
        return 1;
    }
}
