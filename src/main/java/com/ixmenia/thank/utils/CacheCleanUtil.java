package com.ixmenia.thank.utils;

import android.content.Context;

import com.ixmenia.thank.common.FileManager;

import java.io.File;
import java.util.Locale;

/**
 * 缓存清理: 应用的内部与外部缓存目录, 以及FileManager中图片编辑和压缩的缓存目录
 */
public class CacheCleanUtil {

    private CacheCleanUtil() {
    }

    private static File[] getCacheDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir(),
                FileManager.getGalleryFinalEditPhotoCacheDir(), FileManager.getCompressPhotoDir()};
    }

    /**
     * 清空各缓存目录的内容, 目录本身保留
     */
    public static void cleanApplicationCache(Context context) {
        for (File dir : getCacheDirs(context)) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
    }

    /**
     * 各缓存目录的总大小, 如 "0B", "12.50KB", "3.20MB"
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : getCacheDirs(context)) {
            size += getFolderSize(dir);
        }
        return getFormatSize(size);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    /**
     * 删除目录及其下的全部文件和子目录; 传入文件时删除该文件. 不存在时返回true.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
}
