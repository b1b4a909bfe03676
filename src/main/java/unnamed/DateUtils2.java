/*
 * Date helpers: formatting with a DateStyle pattern, and day differences computed through
 * DateUtils3.
 */
package unnamed;

import com.syvetor.basis.utils.date.DateStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    public static String format(Date date, DateStyle style) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
        return new SimpleDateFormat(style.getValue()).format(date);
    }

    public static String formatDate(Date date) {
        return DateUtils3.formatDateObject(date);
    }

    /** 两个日期字符串相隔的天数 */
    public static int daysBetween(String first, String second) {
        // The absolute value makes the argument order irrelevant.
        return Math.abs(DateUtils3.daysBetween(DateUtils3.parseDate(first), DateUtils3.parseDate(second)));
    }
}
