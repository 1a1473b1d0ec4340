/*
 * Debug logger that prefixes each message with the calling file, method and line, taken from a
 * stack trace captured at the call; output happens only when Constants.DEBUG is true. Each public
 * level method fills three shared static fields with getNames and then formats them with
 * createLog. These methods are synchronized so that two threads cannot interleave those writes and
 * reads. vv splits long text into 1024-character pieces sent through v, and log2File appends a
 * timestamped entry to a file on external storage.
 */
package com.ixmenia.thank.utils;

import android.util.Log;

import com.ixmenia.thank.common.Constants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {

	private static final String TAG = "Logger";

	private Logger() {
	}

	// 是否将log 保存到本地
	private static final boolean isOutput = false;

	private static String className;
	private static String methodName;
	private static int lineNumber;

	/**
	 * Index 0 of a stack trace made inside a level method is that method itself, so index 1 is its
	 * caller; for the chunks that vv logs, index 1 is vv.
	 */
	private static void getNames(StackTraceElement[] st) {
		className = st[1].getFileName();
		methodName = st[1].getMethodName();
		lineNumber = st[1].getLineNumber();
	}

	private static String createLog(String log) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("[");
		buffer.append(className);
		buffer.append("::");
		buffer.append(methodName);
		buffer.append("::");
		buffer.append(lineNumber);
		buffer.append("]");
		buffer.append(" ");
		buffer.append(log);
		return buffer.toString();
	}

	private static String createLogWithTime(String log) {
		StringBuilder buffer = new StringBuilder();
		buffer.append(DateAndTime.getCurrentDateTime()).append("\n");
		buffer.append("[");
		buffer.append(className);
		buffer.append("::");
		buffer.append(methodName);
		buffer.append("::");
		buffer.append(lineNumber);
		buffer.append("]");
		buffer.append(" ");
		buffer.append(log);
		return buffer.toString();
	}

	private static void log2File(String log){
		File fileLog = new File("sdcard/ybLog");
		if (!fileLog.exists()){
			try {
				boolean createResult = fileLog.createNewFile();
				if (!createResult){
					Log.d("Tag","failed to create log file.");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedWriter bw = null;
		try {
			// Opened in append mode so earlier entries are kept.
			bw = new BufferedWriter(new FileWriter(fileLog,true));
			bw.write(createLogWithTime(log));
			bw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized void s(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.d(TAG, createLog(log));
		}
	}

	public static synchronized void e(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.e(TAG, createLog(log));
		}
	}

	public static synchronized void i(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.i(TAG, createLog(log));
		}
	}

	public static synchronized void d(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.d(TAG, createLog(log));
		}
	}

	public static synchronized void v(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.v(TAG, createLog(log));
		}
	}


	public static synchronized void w(String log) {
		if (Constants.DEBUG){
			getNames(new Throwable().getStackTrace());
			Log.w(TAG, createLog(log));
		}

	}

	// 打印长字符串
	public static void vv(String longstr) {
		// 最大长度为1024
		int maxLength = 1024;

		// A 2500-character string is logged as 1024, 1024 and the remaining 452 characters; the
		// final call also runs for an empty string.
		while (longstr.length() > maxLength) {

			String shortstr = longstr.substring(0, maxLength);

			v(shortstr);

			// 截短剩余的字符串，截取后半部分
			longstr = longstr.substring(maxLength);
		}
		v(longstr);
	}

}
