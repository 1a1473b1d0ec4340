package com.ixmenia.thank.utils;

/**
 * 数组工具
 */
public class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * null或长度为0时为true
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
