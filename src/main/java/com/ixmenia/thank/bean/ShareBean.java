/*
 * Carries a share request: the operator uid, the share type code and, optionally, the shared item
 * reduced to its ID.
 */
package com.ixmenia.thank.bean;

import android.text.TextUtils;

public class ShareBean {


    /**
     * uid : <string><require>操作人
     * type :<String><require>对象中分享串码 0是平台分享（登陆分享）  1是好友分享 2是物品拥有者分享 3是物品请求人分享
     * item : <json>	分享物品实体
     */
    private String uid;
    private String type;
    private ShareItemBean item;

    public ShareBean(String uid, String type, String itemid) {
        this.uid = uid;
        this.type = type;
        // An item object is built only when itemid is non-null and non-empty; for null or "" the
        // item field stays null.
        if (!TextUtils.isEmpty(itemid)) {
            item = new ShareItemBean();
            item.setItemid(itemid);
        }
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ShareItemBean getItem() {
        return item;
    }

    public void setItem(ShareItemBean item) {
        this.item = item;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
