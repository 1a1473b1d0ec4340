/*
 * Category tag stored on each Event and read through Event.type().
 */
package com.ixmenia.thank.enums;

public enum EventType {
    detail,
    progress,
    friend,
    other;
}
