package com.ixmenia.thank.utils;

import android.os.Parcelable;

import java.util.Collection;

/**
 * 常用的小工具
 */
public class CommonUtil {

    private CommonUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * 可变参数转为数组, 如 arr("a", "b") 得到 String[]{"a", "b"}
     */
    @SafeVarargs
    public static <T> T[] arr(T... a) {
        return a;
    }

    /**
     * 把src的元素逐个转型放入dst(从0开始, 取两者较短的长度), 返回dst.
     * 用于 Parcelable[] 转为具体类型的数组.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] fill(Parcelable[] src, T[] dst) {
        int n = Math.min(src.length, dst.length);
        for (int i = 0; i < n; i++) {
            dst[i] = (T) src[i];
        }
        return dst;
    }
}
