/*
 * Sources of item lists, told apart only by constant name.
 */
package com.ixmenia.thank.enums;

public enum ItemListType {
    itemsmain,
    itemsmy,
    itemsother,
    itemsrecommend,
    itemsat;
}
