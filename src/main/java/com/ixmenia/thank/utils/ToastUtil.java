package com.ixmenia.thank.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast显示
 */
public class ToastUtil {

    private ToastUtil() {
    }

    public static void shortShow(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longShow(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
