/*
 * Static text helpers for native ads. One checks whether a Baidu NativeResponse is a complete
 * app-download ad. One turns a timestamp string into a relative age, using fixed second counts
 * with 30-day months and 365-day years. One turns a count into a short label that switches to
 * units of ten thousand at 10000. Every label piece comes from StringDecoder.decode, and bad input
 * falls back to the input string or to 0 instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdTextUtils {
    // 时间常量（秒）
    private static final long SECONDS_PER_MINUTE = 60;
    private static final long SECONDS_PER_HOUR = 3600;
    private static final long SECONDS_PER_DAY = 86400;
    private static final long SECONDS_PER_MONTH = 2592000; // 按30天计算
    private static final long SECONDS_PER_YEAR = 31536000; // 按365天计算

    /**
     * 判断是否为应用下载类型的广告
     *
     * @param adResponse 广告响应对象
     * @return 如果是应用下载广告则返回true，否则返回false
     */
    public static boolean isAppDownloadAd(NativeResponse adResponse) {
        // Action type 2 alone is not enough; all four app fields must be non-empty.
        // TextUtils.isEmpty counts null as empty, so a missing field also yields false.
        return adResponse.getAdActionType() == 2 &&
                !TextUtils.isEmpty(adResponse.getAppVersion()) && !TextUtils.isEmpty(adResponse.getPublisher()) &&
                !TextUtils.isEmpty(adResponse.getAppPermissionLink()) && !TextUtils.isEmpty(adResponse.getAppPrivacyLink());
    }

    /**
     * 格式化为相对时间
     * @param timeString 时间字符串
     * @return 格式化后的相对时间字符串
     */
    public static String formatRelativeTime(String timeString) {
        // Kept so the catch block can return the untouched input when parsing or decoding fails.
        String result = timeString;
        try {
            // 定义时间格式
            SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            // 解析时间字符串
            Date date = sdf.parse(timeString);
            if (date == null) {
                return timeString;
            }
            
            long timestamp = date.getTime();
            // 获取当前时间戳（毫秒）
            long currentTime = System.currentTimeMillis();
            
            // 如果当前时间小于创建时间，则返回原始字符串
            if (currentTime < timestamp) {
                return timeString;
            }
            
            // 计算时间差（秒）
            long diffSeconds = (currentTime - timestamp) / 1000;
            
            // 根据时间差返回合适的字符串
            if (diffSeconds < SECONDS_PER_MINUTE) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < SECONDS_PER_HOUR) {
                return (int)(diffSeconds / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < SECONDS_PER_DAY) {
                return (int)(diffSeconds / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < SECONDS_PER_MONTH) {
                return (int)(diffSeconds / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (diffSeconds < SECONDS_PER_YEAR) {
                // Months are 30 days but years are 365, so ages from 360 to 364 days land here as
                // 12. For example, 31,104,000 / 2,592,000 = 12.
                return (int)(diffSeconds / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                return (int)(diffSeconds / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Throwable e) {
            return result;
        }
    }
    
    /**
     * 格式化数量
     * @param count 要格式化的数量
     * @return 格式化后的字符串
     */
    public static String formatCount(int count) {
        // Every result starts with the decoded prefix, whichever branch runs.
        StringBuilder result = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Negative counts are shown as 0 rather than with a minus sign.
        if (count < 0) {
            result.append(0);
        } else if (count < 10000) {
            // 1万以内直接显示(0-9999)
            result.append(count);
        } else {
            // 超过1万(10000+)
            result.append(count / 10000);
            // Only the thousands digit of the remainder is kept. For 12345: 12345 / 10000 = 1,
            // remainder 2345, 2345 / 1000 = 2, giving 1, separator, 2, suffix. For 10500 the
            // remainder 500 still appends a 0 after the separator, and for 20000 the zero
            // remainder skips the separator.
            int remainder = count % 10000;
            if (remainder > 0) {
                // 追加剩余部分的千位
                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result.append(remainder / 1000);
            }
            result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result.toString();
    }
}
