/*
 * Two friend item list kinds, each with an int code (publish 304, send 32) and localized title and
 * tip text. forSta turns a code back into a constant. getStaTitle and getStaTip then pick the
 * matching string resource and resolve it through the given Context.
 */
package com.ixmenia.thank.enums;

import android.content.Context;

import com.ixmenia.thank.R;

public enum FriendItemListSta {
    /**
     * 亲友特意的
     */
    publish(304),
    /**
     * 朋友推荐的
     */
    send(32)
;
    private int sta;

    FriendItemListSta(int sta) {
        this.sta = sta;
    }

    public int sta() {
        return sta;
    }

    /**
     * Returns null rather than a default when no constant has the code, for example forSta(0), so
     * callers must check before calling getStaTitle.
     */
    public static FriendItemListSta forSta(int sta) {
        for (FriendItemListSta s : values()) {
            if (sta == s.sta()) {
                return s;
            }
        }
        return null;
    }

    public String getStaTitle(Context cxt) {
        // null_str is the resource left selected for any constant without a case below.
        int res = R.string.null_str;
        switch (this) {
            case publish:
                res = R.string.title_publish_of_friend;
                break;
            case send:
                res = R.string.title_presenter_of_friend;
                break;
        }
        return cxt.getString(res);
    }

    public String getStaTip(Context cxt) {
        int res = R.string.null_str;
        switch (this) {
            case publish:
                res = R.string.tip_publish_of_friend;
                break;
            case send:
                res = R.string.tip_presenter_of_friend;
                break;
        }
        return cxt.getString(res);
    }
}
