/*
 * Date helpers: parse an ISO-style UTC timestamp, format a Date with a caller pattern, and render
 * a millisecond duration as days, hours and minutes using the Chinese unit labels in
 * timeUnitLabels.
 */
package quaralix.esaisj.basic_core.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    // time units here
    private static long MINUTE_MILLIS = 60 * 1000;
    private static long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static long DAY_MILLIS = 24 * HOUR_MILLIS;
    public static long WEEK_MILLIS = 7 * DAY_MILLIS;
    /**
     * Same value as DAY_MILLIS, 86,400,000.
     */
    private static long ONE_DAY_MILLIS = 3600000 * 24;

    private static String[] timeUnitLabels = new String[]{"年", "月", "天", "时", "分", "秒"};

    /**
     * 将格式为 yyyy-MM-dd'T'HH:mm:ss.SSS'Z' 的UTC时间字符串转为Date对象
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseUtcDate(String utcCreationTime) {
        if (TextUtils.isEmpty(utcCreationTime)) {
            return null;
        }

        try {
            // The 'Z' is matched as a literal, so the UTC zone must be set explicitly; malformed
            // text yields null.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.parse(utcCreationTime);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将时长格式化为 x天x时x分
     */
    public static String formatDuration(long duration) {
        // Zero or negative durations return "0天0时0分", in the same day, hour and minute labels as
        // the positive path.
        if (duration <= 0) {
            return "0" + timeUnitLabels[2] + "0" + timeUnitLabels[3] + "0" + timeUnitLabels[4];
        }
        // Each unit is total minus larger units, e.g. 90,061,000 ms gives 1 day, 25 - 24 = 1 hour,
        // 1501 - 1440 - 60 = 1 minute, so "1天1时1分"; seconds are not shown.
        long days = duration / ONE_DAY_MILLIS;
        long hours = duration / (HOUR_MILLIS) - days * 24;
        long minutes = duration / (MINUTE_MILLIS) - days * 24 * 60 - hours * 60;
        long seconds = duration / (1000);

        return days + timeUnitLabels[2] + hours + timeUnitLabels[3] + minutes + timeUnitLabels[4];
    }

    /**
     * 格式化日期
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return null;
        }
        // Formats in the device's default time zone, not UTC.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }
}
