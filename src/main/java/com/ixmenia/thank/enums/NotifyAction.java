/*
 * Notification operations, chosen by constant name with no attached code.
 */
package com.ixmenia.thank.enums;

public enum NotifyAction {
    list,
    unread,
    view,
    del;
}
