/*
 * Visibility setting for an item; each constant's int value equals its ordinal, from None 0 to
 * Stranger 6. forValue turns a stored value back into a constant, and getStr gives the localized
 * who-can-see text through the given Context.
 */
package com.ixmenia.thank.enums;

import android.content.Context;

import com.ixmenia.thank.R;

public enum  ItemViewType {
    None(0),
    All(1),
    Friend(2),
    Nearby(3),
    Only(4),
    Except(5),
    Stranger(6);

    private int value;

    ItemViewType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Unknown values such as 7 or -1 fall back to None instead of null.
     */
    public static ItemViewType forValue(int value) {
        for (ItemViewType type : values()) {
            if (type.value() == value) {
                return type;
            }
        }
        return None;
    }

    public String getStr(Context cxt) {
        switch (this) {
            case None:
                return cxt.getString(R.string.who_can_see_none);
            case All:
                return cxt.getString(R.string.who_can_see_all);
            case Friend:
                return cxt.getString(R.string.who_can_see_friend);
            case Nearby:
                return cxt.getString(R.string.who_can_see_nearby);
            case Only:
                return cxt.getString(R.string.who_can_see_only);
            case Except:
                return cxt.getString(R.string.who_can_see_except);
            case Stranger:
                return cxt.getString(R.string.who_can_see_stranger);
        }
        // The current seven constants never reach this, since each has a case above that returns.
        return null;
    }
}
