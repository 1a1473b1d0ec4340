/*
 * Source tag stored on each Event and read back through Event.from().
 */
package com.ixmenia.thank.enums;

public enum EventFrom {
    UNKNOWN,
    SYSTEM,
    USER;
}
