package com.ixmenia.thank.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 应用私有目录下的文件读写; 对象用Java序列化保存
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 应用私有files目录下名为name的文件
     */
    public static File getContextFileDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /**
     * 把可序列化的对象写入文件, 覆盖原有内容. 写失败时返回false.
     */
    public static boolean put(File file, Object object) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(file));
            oos.writeObject(object);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            StreamUtil.close(oos);
        }
    }

    /**
     * 读出put写入的列表; 文件不存在或读不出时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getAsListObject(File file) {
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            return (List<T>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            StreamUtil.close(ois);
        }
    }
}
