/*
 * Four kinds of the user's own item lists, each with an int code (publish 272, send 32, get 4,
 * apply 10) and title, tip and action text. forSta maps a code back to a constant. Each of the
 * three text methods selects a string resource for the constant and resolves it through the given
 * Context.
 */
package com.ixmenia.thank.enums;

import android.content.Context;

import com.ixmenia.thank.R;

public enum MyIdleSta {
    /**
     * 我发布的
     */
    publish(272),
    /**
     * 我推荐的
     */
    send(32),
    /**
     * 我申请的
     */
    get(4),
    /**
     * 我同意的
     */
    apply(10)
;
    /**
     * send shares code 32 with FriendItemListSta.send; the two enums are looked up separately, so
     * the shared number causes no clash.
     */
    private int sta;

    MyIdleSta(int sta) {
        this.sta = sta;
    }

    public int sta() {
        return sta;
    }

    /**
     * Linear scan with exact matching; any other code, such as 0, returns null, so check the
     * result before calling the text methods.
     */
    public static MyIdleSta forSta(int sta) {
        for (MyIdleSta s : values()) {
            if (sta == s.sta()) {
                return s;
            }
        }
        return null;
    }

    public String getTypeTitle(Context cxt) {
        // null_str stays selected only for a constant without a case below; all four constants are
        // covered now.
        int res = R.string.null_str;
        switch (this) {
            case publish:
                res = R.string.my_idle_type_publish;
                break;
            case send:
                res = R.string.my_idle_type_send;
                break;
            case get:
                res = R.string.my_idle_type_get;
                break;
            case apply:
                res = R.string.my_idle_type_apply;
                break;
        }
        return cxt.getString(res);
    }

    public String getTypeTip(Context cxt) {
        int res = R.string.null_str;
        switch (this) {
            case publish:
                res = R.string.my_idle_type_publish_tip;
                break;
            case send:
                res = R.string.my_idle_type_send_tip;
                break;
            case get:
                res = R.string.my_idle_type_get_tip;
                break;
            case apply:
                res = R.string.my_idle_type_apply_tip;
                break;
        }
        return cxt.getString(res);
    }

    public String getTypeAction(Context cxt) {
        int res = R.string.null_str;
        switch (this) {
            // 查看别人发布的物品
            case publish:
                res = R.string.my_idle_type_publish_action;
                break;
            // 帮助别人送出物品
            case send:
                res = R.string.my_idle_type_send_action;
                break;
            // 领取送送出的物品
            case get:
                res = R.string.my_idle_type_get_action;
                break;
            // 申请别人发布的物品
            case apply:
                res = R.string.my_idle_type_apply_action;
                break;
        }
        return cxt.getString(res);
    }
}
