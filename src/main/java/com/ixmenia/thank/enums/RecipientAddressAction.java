/*
 * Address operations, identified by constant name with no attached codes.
 */
package com.ixmenia.thank.enums;

public enum RecipientAddressAction {
    add,
    /**
     * 更改收件人地址
     */
    mod,
    /**
     * 查看收件人地址
     */
    view,
    /**
     * 删除收件人地址
     */
    del,
    /**
     * 选择收件人地址
     */
    sel;
}
