package com.ixmenia.thank.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 以字符串为键的小型磁盘缓存: 每个键一个文件(cache/ACache/键), 内容是对象的JSON
 */
public class ACacheUtil {

    private ACacheUtil() {
    }

    private static File getCacheFile(Context cxt, String key) {
        File dir = new File(cxt.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * 保存对象; null则删除该键
     */
    public static void saveToACache(Context cxt, String key, Object value) {
        if (value == null) {
            removeACache(cxt, key);
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(getCacheFile(cxt, key));
            os.write(GsonUtil.GsonString(value).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(os);
        }
    }

    /**
     * 读出对象; 没有缓存或读不出时为null
     */
    public static <T> T getFromACache(Context cxt, String key, Class<T> cls) {
        File file = getCacheFile(cxt, key);
        if (!file.exists()) {
            return null;
        }
        try {
            return GsonUtil.GsonToBean(StreamUtil.getStringFromInputStream(new FileInputStream(file)), cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void removeACache(Context cxt, String key) {
        getCacheFile(cxt, key).delete();
    }
}
