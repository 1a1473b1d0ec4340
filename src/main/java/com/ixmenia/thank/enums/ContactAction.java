/*
 * Contact operations, told apart by constant name; neither carries a code.
 */
package com.ixmenia.thank.enums;

public enum  ContactAction {
    /**
     * 添加相同到通讯录
     */
    add,
    /**
     * 查看抽屉中的相同
     */
    view;
}
