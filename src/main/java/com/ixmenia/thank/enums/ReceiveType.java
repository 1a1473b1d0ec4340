/*
 * Receive method codes, meet 0 and express 1; forCode returns null for unmatched codes, and code
 * is package-visible, not private.
 */
package com.ixmenia.thank.enums;

public enum ReceiveType {
    meet(0),
    express(1);
    int code;
    ReceiveType(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static ReceiveType forCode(int code) {
        for (ReceiveType type : values()) {
            if (code == type.code()) {
                return type;
            }
        }
        return null;
    }
}
