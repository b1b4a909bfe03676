/*
 * Static date and time helpers that parse and format dates with a decoded pattern and compute
 * minute and day differences from epoch milliseconds. No state is shared between calls: every
 * method that formats or parses builds its own SimpleDateFormat, which uses the default locale and
 * time zone, so no call order matters. Most of the "now" formatters read the device clock through
 * new Date(), while formatStoredTime and formatStoredTimeAlt read the time from the ServerClock
 * instance.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {

    public static Date parseDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a ParsePosition, parse returns null instead of throwing when the text does not
        // match the pattern, so callers must check for null.
        return sdf.parse(date, new ParsePosition(0));
    }

    public static String formatDate(long milliSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(milliSeconds));
    }

    // Minutes within the hour of the time of day
    public static String getMinutePart(long milliSeconds){
        // The remainder by 86400000 keeps only the time of day in UTC, ignoring the device time
        // zone; for 5,400,000 ms, millis stays 5,400,000, one whole hour (3,600,000) is
        // subtracted, and 1,800,000 / 60,000 gives "30". Java's % keeps the sign, so instants
        // before the epoch give a negative count.
        long millis = milliSeconds % 86400000L;
        return String.valueOf((millis - (millis/3600000L)*3600000L)/60000);
    }

    public static long parseTimeMillis(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Date parsed = sdf.parse(date, new ParsePosition(0));
        // A failed parse is reported as -1 rather than as an exception.
        return parsed == null ? -1 : parsed.getTime();
    }

    public static int daysBetween(Date start, Date end) {
        // Integer division truncates toward zero, so instants 36 hours apart give 1, and an end
        // before the start gives a negative count.
        return (int) ((end.getTime() - start.getTime()) / 86400000);
    }

    public static String formatTimestamp(long milliSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(new Date(milliSeconds));
    }

    public static String formatDateObject(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static boolean isSameDay(long timestamp1, long timestamp2) {
        // Two instants count as the same day when they format to equal strings under the decoded
        // pattern in the default time zone, so the result is only as fine as that pattern.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String day1 = sdf.format(timestamp1);
        String day2 = sdf.format(timestamp2);
        return day1.equals(day2);
    }

    public static long dayDifference(long startTimestamp, long endTimestamp) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(new Date(startTimestamp));
        // Clearing the hour, minute, second and millisecond moves each instant to local midnight,
        // so 23:00 one day and 01:00 the next give 1, not 0.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(new Date(endTimestamp));
        endCal.set(Calendar.HOUR_OF_DAY, 0);
        endCal.set(Calendar.MINUTE, 0);
        endCal.set(Calendar.SECOND, 0);
        endCal.set(Calendar.MILLISECOND, 0);

        long diffInMillis = endCal.getTime().getTime() - startCal.getTime().getTime();
        // Math.abs makes the result independent of argument order.
        return Math.abs(diffInMillis / 86400000L);
    }

    public static String formatToday() {

        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return sdf.format(d);

    }

    public static String formatDateValue(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(date);
    }

    public static String formatStoredTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Formats the time given by the ServerClock instance instead of the device clock.
        return sdf.format(ServerClock.getInstance().currentTimeMillis());
    }

    public static String formatNow(){
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(d);
    }

    public static String formatStoredTimeAlt() {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same result as formatStoredTime, built with its own formatter.
        return sdf.format(ServerClock.getInstance().currentTimeMillis());
    }

    public static String formatCurrentTime() {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sdf.format(now);
    }

}
