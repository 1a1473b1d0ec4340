/*
 * Leveled logging wrappers over android.util.Log that print nothing unless APP_DBG is true, and
 * that split long messages into pieces, each sent as a separate Log call through the Call
 * callback.
 */
package com.ixmenia.thank.utils;

import android.util.Log;

public class L {

    // 项目统一的打印TAG
    private static String TAG = "ThankApp";

    /**
     * Public and mutable, so any code can switch all output from this class on at runtime; it
     * starts off.
     */
    public static boolean APP_DBG = false; // log 开关

    /** 打印一个错误级别的log*/
    public static void e(String tag, String m) {
        if (APP_DBG) {
            show(tag, m, new Call() {
                @Override
                public void call(String tag, String msg) {
                    Log.e(tag, msg);
                }
            });
        }
    }

    /** 打印一个调试级别的log */
    public static void d(String tag, String m) {
        if (APP_DBG) {
            show(tag, m, new Call() {
                @Override
                public void call(String tag, String msg) {
                    Log.d(tag, msg);
                }
            });
        }
    }

    /** 打印一个提示级别的log */
    public static void i(String tag, String m) {
        if (APP_DBG) {
            show(tag, m, new Call() {
                @Override
                public void call(String tag, String msg) {
                    Log.i(tag, msg);
                }
            });
        }
    }

    public static void e(String m) {
        e(TAG, m);
    }

    public static void d(String m) {
        d(TAG, m);
    }

    public static void i(String m) {
        i(TAG, m);
    }

    public static void printStackTrace(Exception e) {
        if (APP_DBG) {
            e.printStackTrace();
        }
    }

    /** 按每段最多3000个字符分段输出长字符串 */
    public static void show(String TAG, String longStr, Call call) {
        int max = 3000;
        longStr = longStr.trim();
        int index = 0;
        while (index < longStr.length()) {
            String subStr;
            if (longStr.length() <= (index + max)) {
                subStr = longStr.substring(index);
            } else {
                subStr = longStr.substring(index, index + max);
            }
            index += max;
            call.call(TAG, subStr.trim());
        }
    }

    public interface Call {
        void call(String tag, String msg);
    }
}
