/*
 * Carries only the id of a shared item, with a getter and a setter and no parcel support.
 */
package com.ixmenia.thank.bean;

/**
 * 分享的物品实体
 */
public class ShareItemBean {
    /**
     * itemid : <string><require>分享的物品ID
     */
    private String itemid;

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }
}
