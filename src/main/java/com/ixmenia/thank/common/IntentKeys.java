/*
 * Names of intent extras passed between screens. Each value equals its constant's name, and the
 * middle part of the name states the expected type, such as STRING_ARRAY_LIST or BOOLEAN.
 */
package com.ixmenia.thank.common;

public class IntentKeys {

	/**
	 * The filter and selected ID lists use separate keys, so both can travel in one intent.
	 */
	public static final String EXTRA_STRING_ARRAY_LIST_FILTER_IDS = "EXTRA_STRING_ARRAY_LIST_FILTER_IDS";

	public static final String EXTRA_STRING_ARRAY_LIST_SELECTED_IDS = "EXTRA_STRING_ARRAY_LIST_SELECTED_IDS";

	/**
	 * Province, city and area are separate string extras.
	 */
	public static final String EXTRA_STRING_PROVINCE = "EXTRA_STRING_PROVINCE";

	public static final String EXTRA_STRING_AREA = "EXTRA_STRING_AREA";

	public static final String EXTRA_STRING_CITY = "EXTRA_STRING_CITY";

	public static final String EXTRA_BOOLEAN_OPEN_WHO_CAN_SEE = "EXTRA_BOOLEAN_OPEN_WHO_CAN_SEE";

	public static final String EXTRA_STRING_ACTION_BAR_TITLE = "EXTRA_STRING_ACTION_BAR_TITLE";

	/**
	 * 当前选中的照片的索引
	 */
	public static final String EXTRA_INTEGER_CURRENT_INDEX = "EXTRA_INTEGER_CURRENT_INDEX";

	/**
	 * 照片的缩略图
	 */
	public static final String EXTRA_STRING_URI_THUMB = "EXTRA_STRING_URI_THUMB";
	/**
	 * 照片Uri
	 */
	public static final String EXTRA_STRING_URI = "EXTRA_STRING_URI";


}
