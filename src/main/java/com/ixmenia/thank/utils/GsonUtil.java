package com.ixmenia.thank.utils;

import com.google.gson.Gson;

/**
 * Gson转换
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * JSON串转为cls的对象; null或空串得到null
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return GSON.fromJson(gsonString, cls);
    }
}
