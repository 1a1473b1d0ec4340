/*
 * Kinds of edit to an item, passed around by constant name.
 */
package com.ixmenia.thank.enums;

public enum ItemAction {
    add,
    mod,
    /**
     * 删除发出去的想
     */
    del;
}
