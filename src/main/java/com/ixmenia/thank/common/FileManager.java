/*
 * Builds File paths on external storage for the edit cache, compressed images and push logs under
 * one app folder, and for camera photos under DCIM. Only getNewCompressPhotoFile creates a
 * directory. clearCompressPhotoDir deletes the compressed-image folder through CacheCleanUtil.
 */
package com.ixmenia.thank.common;

import android.os.Environment;

import com.ixmenia.thank.utils.CacheCleanUtil;

import java.io.File;

public class FileManager {
	
	/**
	 * Every path below depends on this name, including the DCIM one.
	 */
	public static final String THANK_FOLDER_NAME = "ThankApp";

	/**
	 * 图片编辑的缓存目录
	 */
	public final static File getGalleryFinalEditPhotoCacheDir() {
		// The child path resolves under the storage root, for example root/ThankApp/EditTemp, and
		// the leading slash does not make it absolute.
		return new File(Environment.getExternalStorageDirectory(),
				"/"+THANK_FOLDER_NAME+"/EditTemp/");
	}

	/**
	 * gallery final调用相机拍照的存放目录
	 */
	public final static File getGalleryFinalTakePhotoFolder() {
		return new File(Environment.getExternalStorageDirectory(),
				"/DCIM/"+THANK_FOLDER_NAME+"/");

	}

	/**
	 * 图片压缩后的存放目录
	 */
	public final static File getCompressPhotoDir() {
		return new File(Environment.getExternalStorageDirectory(),
				"/"+THANK_FOLDER_NAME+"/Picture/");
	}
	/**
	 * push日志文件的存放目录
	 */
	public final static File getPushLogDir() {
		return new File(Environment.getExternalStorageDirectory(),
				"/"+THANK_FOLDER_NAME+"/PushLog/");
	}
	/**
	 * 在压缩目录下创建一个以当前时间命名的新照片文件
	 * */
	public final static File getNewCompressPhotoFile() {
		File dir =getCompressPhotoDir();
		// mkdirs also creates any missing parent folder, such as ThankApp itself.
		if(!dir.exists()){
			dir.mkdirs();
		}
		// Named by millisecond timestamp, for example 1700000000000.jpg. Two calls in the same
		// millisecond get the same name.
		return new File(dir, System.currentTimeMillis()
				+ ".jpg");
	}
	/**
	 * 清空压缩图片的目录
	 */
	public static void clearCompressPhotoDir(){
		File file = getCompressPhotoDir();
		// Removes the whole folder. The next getNewCompressPhotoFile call recreates it.
		CacheCleanUtil.deleteDir(file);
	}
}
