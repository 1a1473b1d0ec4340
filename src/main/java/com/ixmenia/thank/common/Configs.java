/*
 * Keeps key/value config entries both in a file from FileUtil.getContextFileDir and in a static
 * in-memory list. saveConfig replaces the list and the file together. getConfigByKey(Context,
 * String) reads the file only while the cache is null, then searches the entries by key. getValue
 * and getVersion build on that lookup and return null when no entry matches.
 */
package com.ixmenia.thank.common;

import android.content.Context;

import com.ixmenia.thank.bean.user.ConfigBean;
import com.ixmenia.thank.utils.FileUtil;
import com.ixmenia.thank.utils.CommonUtil;

import java.io.File;
import java.util.List;

public class Configs {
	/**
	 * Shared by all callers. Null means not loaded, so the file is read again on each lookup while
	 * this stays null.
	 */
	private static List<ConfigBean> mCacheList = null;

	private static final String CONFIG_NAME = "check_config";

	private static File getConfigFile(Context context) {
		return FileUtil.getContextFileDir(context, CONFIG_NAME);
	}

	public static void saveConfig(Context context, List<ConfigBean> configs) {
		// The cache is set before the file is written, so lookups in this process see the new list
		// even before the write finishes.
		mCacheList = configs;
		FileUtil.put(getConfigFile(context), configs);
	}

	public static ConfigBean getConfigByKey(String key, List<ConfigBean> configs) {
		if (!CommonUtil.isEmpty(configs)) {
			for (ConfigBean config : configs) {
				// The first entry whose key equals the given key wins. A duplicate key later in
				// the list is never returned.
				if (config.getK().equals(key)) {
					return config;
				}
			}
		}
		return null;
	}

	public static ConfigBean getConfigByKey(Context context, String key) {
		if (mCacheList == null) {
			mCacheList = FileUtil.getAsListObject(getConfigFile(context));
		}
		return getConfigByKey(key, mCacheList);
	}

	public static String getValue(Context context, String key) {
		ConfigBean config = getConfigByKey(context, key);
		return config == null ? null : config.getV();
	}

	public static String getVersion(Context context) {
		return getValue(context, KEY_VERSION);
	}

	/**
	 * Keys passed to getValue. KEY_VERSION is the key getVersion reads.
	 */
	public static final String KEY_VERSION = "version";
	public static final String KEY_SMS = "sms";
	public static final String KEY_SHARE_APP_TITLE = "shareapptitle";
	public static final String KEY_SHARE_APP_CONTENT = "shareappcontent";
	public static final String KEY_SHARE_APP_URL = "shareappurl";
	public static final String KEY_SHARE_ITEM_CONTENT = "shareitemcontent";
	public static final String KEY_SHARE_ITEM_URL = "shareitemurl";

}
