/*
 * Formats timestamps for display in three styles: a fixed date-time, a relative "ago" text built
 * from string resources, and session and chat labels that step from clock time to yesterday,
 * weekday and date. Day comparisons go through toDay, which counts local-time days since the
 * epoch, so the same-day, yesterday and within-week tests all break at local midnight. Every
 * method reads the current clock and the device's default time zone and locale.
 */
package com.ixmenia.thank.utils;

import android.content.Context;

import com.ixmenia.thank.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间显示帮助类
 *
 */
public class TimeShowUtil {

    /**
     * Seconds per day, 86400. SECONDS_IN_DAY / 24 gives the 3600-second hour used by the relative
     * format.
     */
    private static final int SECONDS_IN_DAY = 60 * 60 * 24;
    /**
     * The L suffix keeps the product in long arithmetic.
     */
    private static final long MILLIS_IN_DAY = SECONDS_IN_DAY * 1000L;

    private TimeShowUtil() {
    }

    /**
     * 通用的时间显示方法，把时间戳转换为"yyyy-MM-dd HH:mm"这种形式。
     */
    public static String getNormalShowTime(Context cxt, long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 通用的time时刻距离现在时刻的表现方式如下：
     * <p>
     * 少于1分钟：刚刚
     * <p>
     * 少于1小时：XX分钟前
     * <p>
     * 少于1日：XX小时前
     * <p>
     * 少于7日：XX天前
     * <p>
     * 其他：年月日（如yyyy-MM-dd）
     */
    public static String getFromNowShowTime(Context cxt, long time) {
        long nowtime = System.currentTimeMillis();
        // Whole seconds elapsed since time. A future time gives a negative interval and lands in
        // the "just now" branch. For example, 5400 s passes the hour test but stays below a day,
        // so it shows 1 followed by the hour-ago text.
        long interval = (nowtime - time) / 1000; // delta
        String showTimeStr;
        if (interval < 60) {
            showTimeStr = cxt.getString(R.string.display_time_just_now);
        } else if (interval < SECONDS_IN_DAY / 24) {
            showTimeStr = (interval / 60) + cxt.getString(R.string.display_time_minute_ago);
        } else if (interval < SECONDS_IN_DAY) {
            showTimeStr = (interval / 60 / 60) + cxt.getString(R.string.display_time_hour_ago);
        } else if (interval < SECONDS_IN_DAY * 7) {
            // Uses integer division, so 172800 s gives 2; seven days or more fall through to the
            // date-only format.
            showTimeStr = (interval / 60 / 60 / 24) + cxt.getString(R.string.display_time_day_ago);
        } else {
            //超过一周 则显示日期
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            showTimeStr = format.format(new Date(time));
        }
        return showTimeStr;
    }

    /**
     * 会话时间显示方式
     */
    public static String getSessionShowTime(long msgtime) {
        long nowtime = System.currentTimeMillis();
        String showTimeStr;
        // Same local day shows hours and minutes, and the previous local day shows a fixed 昨天. Two
        // to six local days back show the full weekday name; otherwise the result is month-day
        // within this year, or a full date.
        if (isSameDayOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else if (isYesterday(nowtime, msgtime)) {
            showTimeStr = "昨天";
        } else if (isSameWeekOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else if (isSameYearOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        }
        return showTimeStr;
    }

    /**
     * Uses the same tiers as getSessionShowTime, but every tier also carries HH:mm, and earlier
     * years use the short "yy/M/d" form.
     */
    public static String getChatShowTime(long msgtime) {
        long nowtime = System.currentTimeMillis();
        String showTimeStr;
        if (isSameDayOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else if (isYesterday(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("昨天 HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else if (isSameWeekOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("EEEE HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else if (isSameYearOfMillis(nowtime, msgtime)) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yy/M/d HH:mm", Locale.getDefault());
            showTimeStr = format.format(new Date(msgtime));
        }
        return showTimeStr;
    }

    /**
     * 从1970/1/1起, 到millis时刻(本地时区)经过了多少天
     */
    private static long toDay(long millis) {
        // Shifts the UTC millis by the zone offset at that instant before dividing, so days break
        // at local midnight: in UTC+8, 16:00 UTC counts as the next day. The offset includes
        // daylight saving.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }

    /*==================  日期时刻计算帮助方法 ==================*/
    private static boolean isSameDayOfMillis(final long ms1, final long ms2) {
        return toDay(ms1) == toDay(ms2);
    }

    private static boolean isYesterday(final long nowtime, final long time) {
        return toDay(nowtime) - toDay(time) == 1;
    }

    /**
     * Not a calendar week: true for 0 to 6 local days back, so a future time fails the test.
     */
    private static boolean isSameWeekOfMillis(final long nowtime, final long time) {
        long interval = toDay(nowtime) - toDay(time);
        return interval < 7 && interval >= 0;
    }

    private static boolean isSameYearOfMillis(final long nowtime, final long time) {
        // Uses Calendar's default zone, the same zone toDay uses, for the year check.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(nowtime);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

}
