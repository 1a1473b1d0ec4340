package com.ixmenia.thank.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * null或没有元素时为true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
