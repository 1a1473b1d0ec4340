package com.ixmenia.thank.mqtt;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;

/**
 * Counts of the pushed messages not seen yet, kept in SharedPreferences: the main count (home
 * header) and the system count (message dot of the "my" tab). Every arriving message raises both;
 * MessageActivity resets both.
 */
public class PushUtil {
    private static final String SP_NAME = "push";
    private static final String KEY_MAIN_MSG_COUNT = "main_msg_count";
    private static final String KEY_SYSTEM_MSG_COUNT = "system_msg_count";

    private static SharedPreferences sp(Context cxt) {
        return cxt.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Counts a pushed message and keeps it as the user's last main message (home header). */
    public static void onMessageArrived(Context cxt, NotifyBean notify) {
        sp(cxt).edit().putInt(KEY_MAIN_MSG_COUNT, getMainMsgCount(cxt) + 1)
                .putInt(KEY_SYSTEM_MSG_COUNT, getSystemMsgCount(cxt) + 1).apply();
        ACacheUtil.saveToACache(cxt, ACacheKeys.lastMainMessage(ThankApp.getInstance().getUUID()), notify);
    }

    public static int getMainMsgCount(Context cxt) {
        return sp(cxt).getInt(KEY_MAIN_MSG_COUNT, 0);
    }

    public static int getSystemMsgCount(Context cxt) {
        return sp(cxt).getInt(KEY_SYSTEM_MSG_COUNT, 0);
    }

    public static void resetMainMsgCount(Context cxt) {
        sp(cxt).edit().putInt(KEY_MAIN_MSG_COUNT, 0).apply();
    }

    public static void resetSystemMsgCount(Context cxt) {
        sp(cxt).edit().putInt(KEY_SYSTEM_MSG_COUNT, 0).apply();
    }
}
