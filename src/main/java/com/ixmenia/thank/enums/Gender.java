/*
 * Gender values whose ordinal is the stored integer. get maps 0, 1 and 2 to unknown, male and
 * female, and getDisplayName gives the localized text.
 */
package com.ixmenia.thank.enums;

import android.content.Context;

import com.ixmenia.thank.R;

public enum  Gender {
    unknown, male, female
;
    public String getDisplayName(Context cxt) {
        String res;
        switch (this) {
            case male:
                res = cxt.getString(R.string.male);
                break;
            case female:
                res = cxt.getString(R.string.female);
                break;
            default:
                res = cxt.getString(R.string.unknown);
                break;
        }
        return res;
    }

    /**
     * Null or any out-of-range number such as 3 or -1 gives unknown; reordering the constants
     * would change how stored numbers are read.
     */
    public static Gender get(Integer sex) {
        if (sex != null) {
            for (Gender g : values()) {
                if (g.ordinal() == sex) {
                    return g;
                }
            }
            return unknown;
        } else {
            return unknown;
        }
    }
}
