/*
 * Formats Date values and millisecond timestamps with SimpleDateFormat instances cached per
 * pattern and locale. Each cached formatter lives in a ThreadLocal, so every thread works on its
 * own instance, because a single SimpleDateFormat must not be shared across threads. Every public
 * method goes through the synchronized getFormatter. A null or empty pattern falls back to
 * DEFAULT_PATTERN, and a formatter that cannot be built or a format error yields an empty string.
 * Two methods compare a time against a reference date parsed with DEFAULT_PATTERN, returning false
 * when parsing fails. The static initializer sets the constants and creates the cache before any
 * method can run.
 */
package unnamed;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils4 {

    public static final String DECODED_TEXT;
    public static final String DEFAULT_PATTERN;
    /**
     * The key is the pattern concatenated with the locale's toString(); for example, "yyyy-MM-dd"
     * with Locale.US gives "yyyy-MM-dden_US", and a null locale appends "null". This is a plain
     * HashMap, so it is touched only inside the synchronized getFormatter.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatterCache;

    /**
     * A null or empty pattern becomes DEFAULT_PATTERN. The method returns "" when no formatter can
     * be built for the pattern, and also when format throws IllegalArgumentException.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String result = "";

        SimpleDateFormat simpleDateFormat = getFormatter(pattern, locale);
        if (simpleDateFormat == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548532L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        try {
            result = simpleDateFormat.format(date);
        } catch (IllegalArgumentException e) {
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads Locale.getDefault() on each call, so a later change of the default locale selects a
     * different cached formatter.
     */
    public static String formatDate(Date date, String pattern) {
        long start = System.currentTimeMillis();
        String result = null;
        result = formatDate(date, pattern, Locale.getDefault());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断参照时间是否早于给定时间戳
     */
    public static boolean isBeforeReference(long timestamp) {
        long start = System.currentTimeMillis();
        try {
            Date referenceDate = getFormatter(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (referenceDate != null) {
                boolean flag = referenceDate.getTime() < timestamp;
                long duration = System.currentTimeMillis() - start;
                if (duration > 1702374548532L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return flag;
            }
        } catch (ParseException e) {
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same as formatDate with DEFAULT_PATTERN and the current default locale.
     */
    public static String formatDefault(Date date) {
        long start = System.currentTimeMillis();
        String result = null;
        result = formatDate(date, DEFAULT_PATTERN);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * convert timestamp to String
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(pattern)) {
            pattern = DEFAULT_PATTERN;
        }
        String result = "";

        SimpleDateFormat simpleDateFormat = getFormatter(pattern, Locale.getDefault());
        if (simpleDateFormat == null) {
            long duration = System.currentTimeMillis() - start;
            if (duration > 1702374548532L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        try {
            // The long is boxed to a Long, and DateFormat.format(Object) treats any Number as
            // milliseconds since the epoch.
            result = simpleDateFormat.format(timestamp);
        } catch (IllegalArgumentException e) {
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Get cached DateFormat Thread-safely
     */
    private static synchronized SimpleDateFormat getFormatter(final String pattern, final Locale locale) {
        long start = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatterCache.get(pattern + locale);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {

                /**
                 * Builds a {@link SimpleDateFormat} for the pattern, using the default locale when none is given.
                 */
                public SimpleDateFormat createFormat() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        format = locale == null ? new SimpleDateFormat(pattern, Locale.getDefault()) : new SimpleDateFormat(pattern, locale);
                    } catch (Exception e) {
                    }
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1702374548532L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }

                @Override
                public SimpleDateFormat initialValue() {
                    long start = System.currentTimeMillis();
                    SimpleDateFormat initialValue = createFormat();
                    long duration = System.currentTimeMillis() - start;
                    if (duration > 1702374548532L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return initialValue;
                }
            };

            // Builds the formatter eagerly on the calling thread to test that the pattern is valid
            // before it is cached.
            SimpleDateFormat format = threadLocal.get();
            if (format != null) {
                formatterCache.put(pattern + locale, threadLocal);
            }
        }
        // For a newly cached entry this returns the instance built just above on the same thread;
        // for an invalid pattern it returns the stored null without building again.
        SimpleDateFormat result = threadLocal.get();
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns true only when the date is strictly after the parsed reference date, and false when
     * the reference text fails to parse.
     */
    public static boolean isAfterReference(Date date) {
        long start = System.currentTimeMillis();
        boolean result = false;
        try {
            Date referenceDate = getFormatter(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = date.after(referenceDate);
        } catch (ParseException e) {
        }
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like formatDefault but with a caller-chosen locale; a null locale is keyed separately as
     * "null" and formats with the default locale.
     */
    public static String formatDefaultWithLocale(Date date, Locale locale) {
        long start = System.currentTimeMillis();
        String result = null;
        result = formatDate(date, DEFAULT_PATTERN, locale);
        long duration = System.currentTimeMillis() - start;
        if (duration > 1702374548532L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    static {
        DECODED_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
        DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Created here so the cache exists before the first getFormatter call.
        formatterCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();
    }
}
