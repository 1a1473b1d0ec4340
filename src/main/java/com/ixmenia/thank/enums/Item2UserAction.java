/*
 * Six user actions on an item, from liking through requesting and giving to confirming receipt.
 */
package com.ixmenia.thank.enums;

public enum Item2UserAction {
    /**
     * 点赞收藏item
     */
    like,
    /**
     * 申请item
     */
    req,
    /**
     * 确认送出item
     */
    giveconfirm,
    /**
     * 设置item配送方式
     */
    sel,
    /**
     * 取消送出item
     */
    givecancel,
    /**
     * 确认收货
     */
    confirmreceive;
}
