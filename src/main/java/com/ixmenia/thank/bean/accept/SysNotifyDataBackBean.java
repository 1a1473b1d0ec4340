/*
 * Wraps an array of system notifications, storing and returning that same array without copying
 * it.
 */
package com.ixmenia.thank.bean.accept;

import com.ixmenia.thank.bean.item.NotifyBean;

/**
 * 系统消息
 */
public class SysNotifyDataBackBean {
    private NotifyBean[] notifys;
    public NotifyBean[] getNotifys() {
        return notifys;
    }

    public void setNotifys(NotifyBean[] notifys) {
        this.notifys = notifys;
    }
}
