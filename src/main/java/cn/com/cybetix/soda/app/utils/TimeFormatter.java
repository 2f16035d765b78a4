/*
 * Turns millisecond timestamps into display text. The text is either absolute (only the time
 * today, no year within the current year, the full date otherwise) or a relative bucket of now,
 * minutes, hours or days. Unit words and date patterns come from string resources and are loaded
 * into static fields on the first call that passes Resources. formatPublishDate and the weekday
 * formats work without that step. All format objects and the one text builder are shared statics
 * reused across calls.
 */
package cn.com.cybetix.soda.app.utils;

import android.content.res.Resources;
import android.text.format.Time;

import cn.com.cybetix.soda.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化工具类
 * 用于格式化各种常见的时间格式
 */
public abstract class TimeFormatter {
    private static String NOW, MINUTE, HOUR, DAY;

    private static StringBuilder sFormatBuilder;

    private static SimpleDateFormat mmDD;
    private static SimpleDateFormat HHMM;
    private static SimpleDateFormat MMDDHHMM;
    private static SimpleDateFormat YYYYMMDDHHMM;

    private static SimpleDateFormat PUBLISH_DATE;

    private static final Object sLock = new Object();

    /**
     * Built at class load with fixed Chinese patterns, so these two ignore the device locale,
     * unlike the resource-driven formats.
     */
    private static SimpleDateFormat weekDF = new SimpleDateFormat("E", Locale.SIMPLIFIED_CHINESE);
    private static SimpleDateFormat mmDDW = new SimpleDateFormat("M"+ "月"+ "d" + "日 E", Locale.SIMPLIFIED_CHINESE);

    /**
     * 向模板字符串添加数字和单位（用于构建格式化文本）
     *
     * @param count 数值
     * @param text 单位文本
     * @return 格式化后的文本
     */
    private static CharSequence formatElapsed(long count, String text) {
        // Clears the shared builder before appending, so the returned String is a snapshot taken
        // before the next call reuses the builder.
        resetSharedBuilder();
        sFormatBuilder.append(count);
        sFormatBuilder.append(text);
        return sFormatBuilder.toString();
    }

    /**
     * 格式化显示星期几
     * @param time         时间（毫秒为单位）
     * @return 格式化后的字符串
     */
    public static String formatWeekday(Long time){
        return weekDF.format(time);
    }

    public static String formatMonthDayWeekday(Long time){
        return mmDDW.format(time);
    }


    /**
     * 格式化显示时间，使用绝对的时间（当天只显示时分，当年不显示年份）
     * @param res       当前的Resources用以获取可显示的文本
     * @param time      时间（毫秒为单位）
     * @return 格式化后的时间文字
     */
    public static CharSequence formatDateTime(final Resources res, long time) {
        ensureFormatsLoaded(res);

        CharSequence timeString = null;
        if (isSameDay(time)) {
            timeString = HHMM.format(new Date(time));
        } else if (isSameYear(time)) {
            timeString = MMDDHHMM.format(new Date(time));
        } else {
            timeString = YYYYMMDDHHMM.format(new Date(time));
        }

        return timeString;
    }

    /**
     * 格式化显示时间，使用相对的时间 （6小时前）
     * @param res       当前的Resources用以获取可显示的文本
     * @param time      时间（毫秒为单位）
     * @return 格式化后的显示文字如(刚刚, 1分钟, 1小时,1天,或者7月7日)
     */
    public static CharSequence formatRelativeTime(final Resources res, long time) {
        return formatElapsedSince(res,time,System.currentTimeMillis());
    }

    /**
     * 计算耗时，使用相对的时间 （6小时前）
     * @param res       当前的Resources用以获取可显示的文本
     * @param time      时间（毫秒为单位）
     * @param now       当前时间（毫秒为单位）
     * @return 格式化后的显示文字如(5分钟前, 1小时前, 1天前，或者7月7日)
     */
    public static CharSequence formatElapsedSince(final Resources res, long time, long now) {
        // A time in the future gives a negative elapse and falls into the first bucket, returning
        // NOW.
        long elapse = now - time;

        ensureFormatsLoaded(res);

        // Thresholds in ms are 300,000, 3,600,000, 86,400,000 and 604,800,000, all within int
        // range. Example: 90 minutes is 5,400,000 ms, which is under a day; 5,400,000 / 3,600,000
        // truncates to 1, so the text is 1 followed by HOUR. Seven days or more falls back to the
        // month-day pattern.
        if (elapse < 5 * 60 * 1000) {//5分钟之内
            return NOW;
        } else if (elapse < 60 * 60 * 1000) {//一小时之内
            resetSharedBuilder();
            return formatElapsed(elapse/(60 * 1000),MINUTE);
        } else if (elapse < 24 * 60 * 60 * 1000) {//1天之内
            resetSharedBuilder();
            return formatElapsed(elapse/(60*60*1000),HOUR);
        } else if (elapse < 7 * 24 * 60 * 60 * 1000) {//1周之内
            resetSharedBuilder();
            return formatElapsed(elapse/(24*60*60*1000),DAY);
        }
        return mmDD.format(new Date(time));
    }

    public static String formatPublishDate(long time){
        // Built lazily from the application context when ensureFormatsLoaded has not run. A later
        // first run of ensureFormatsLoaded replaces it with a format from the Resources it is
        // given.
        if (PUBLISH_DATE == null) {
            PUBLISH_DATE = new SimpleDateFormat(Utils.getContext().getString(R.string.date_format_publish), Locale.getDefault());
        }
        return PUBLISH_DATE.format(new Date(time));
    }

    private static void ensureFormatsLoaded(final Resources res) {
        // mmDD doubles as the loaded marker. Once it is set, the strings and formats are never
        // reloaded, so a later Resources with another locale has no effect.
        if (mmDD == null) {
            synchronized (sLock) {
                NOW = res.getString(R.string.elapsed_now);
                MINUTE = res.getString(R.string.elapsed_minute);
                HOUR = res.getString(R.string.elapsed_hour);
                DAY = res.getString(R.string.elapsed_day);

                mmDD = new SimpleDateFormat(res.getString(R.string.date_format_mm_dd), Locale.getDefault());
                HHMM = new SimpleDateFormat(res.getString(R.string.date_format_HH_mm), Locale.getDefault());
                MMDDHHMM = new SimpleDateFormat(res.getString(R.string.date_format_MM_dd_HH_mm), Locale.getDefault());
                YYYYMMDDHHMM = new SimpleDateFormat(res.getString(R.string.date_format_yyyy_MM_dd_HH_mm), Locale.getDefault());
                PUBLISH_DATE = new SimpleDateFormat(res.getString(R.string.date_format_publish), Locale.getDefault());
            }
        }
    }

    private static void resetSharedBuilder() {
        if (sFormatBuilder == null) {
            sFormatBuilder = new StringBuilder();
        } else {
            sFormatBuilder.setLength(0);
        }
    }

    public static boolean isSameYear(long date){
        // Both helpers split the timestamp in the default time zone and compare it with the clock
        // read at call time; isSameDay needs year, month and day of month all equal.
        Time time = new Time();
        time.set(date);
        int thenYear = time.year;
        time.set(System.currentTimeMillis());
        return (thenYear == time.year);
    }

    public static boolean isSameDay(long date){
        Time time = new Time();
        time.set(date);
        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;
        time.set(System.currentTimeMillis());
        return (thenYear == time.year)
                && (thenMonth == time.month)
                && (thenMonthDay == time.monthDay);

    }

}
