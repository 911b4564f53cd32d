/*
 * Turns a UTC timestamp string into a relative-time label by parsing it and sorting its age into
 * minutes, hours, days, 30-day months or 365-day years. Input that can't be parsed is returned
 * unchanged.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 更新时间格式化："2017-12-01 08:30:00.000"（UTC）-> "3小时前"
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String format(String date) {
        // The pattern stops at seconds, and parse reads from the start of the string, so trailing
        // milliseconds are ignored; a new formatter on each call avoids sharing SimpleDateFormat,
        // which is not thread-safe.
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));
        long time;
        try {
            time = parser.parse(date).getTime();
        } catch (ParseException e) {
            return date;
        }
        long ago = System.currentTimeMillis() - time;
        // A time in the future gives a negative age and also lands here.
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        } else if (ago < 365 * DAY) {
            // Months are 30-day blocks: 45 days gives 45/30 = 1 month, and 364 days gives 12
            // months.
            return ago / (30 * DAY) + "个月前";
        }
        return ago / (365 * DAY) + "年前";
    }
}
