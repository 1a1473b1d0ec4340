package com.ixmenia.thank.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与时间
 */
public class DateAndTime {

    private DateAndTime() {
    }

    /**
     * 当前时间, 如 2016-06-03 14:22:33
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
