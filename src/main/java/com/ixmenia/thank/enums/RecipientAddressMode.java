/*
 * Whether the address list is used for picking an address or for managing addresses.
 */
package com.ixmenia.thank.enums;

public enum  RecipientAddressMode {
    select,
    /**
     * 地址管理模式，处理点击和长按事件。长按删除地址
     */
    manage
;}
