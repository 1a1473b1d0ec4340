/*
 * Two publish kinds with codes WhoWant 0 and WhoHave 1; forValue returns null for any other
 * number, such as 2.
 */
package com.ixmenia.thank.enums;

public enum PublishType {
    WhoWant(0),
    WhoHave(1)
;
    private int value;

    PublishType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static PublishType forValue(int value) {
        for (PublishType type : PublishType.values()) {
            if (value == type.value()) {
                return type;
            }
        }
        return null;
    }
}
