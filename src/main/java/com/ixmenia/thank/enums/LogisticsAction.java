/*
 * Logistics operations, chosen by constant name; none carries a code.
 */
package com.ixmenia.thank.enums;

public enum  LogisticsAction {
    add,
    mod,
    del,
    view,
    /**
     * 通过物流单号追踪物流进度
     */
    progress;
}
