/*
 * Request codes for starting screens for a result. The values run from 1 to 18 and each is used
 * once, so a result handler can tell which request returned.
 */
package com.ixmenia.thank.common;

public class RequestCodes {
	
	public static final int LOGIN = 1;
	
	public static final int PHOTOGRAPH = 2;
	
	public static final int PHOTO_GALLERY = 3;
	
	public static final int AREA = 4;

	/**
	 * 地址编辑
	 */
	public static final int RECIPIENT_ADDRESS_EDIT = 5;

	/**
	 * 加好友请求
	 */
	public static final int FRIEND_REQUEST = 6;

	/**
	 * 被请求加好友
	 */
	public static final int FRIEND_BE_REQUEST = 7;

	/**
	 * 可以看到的人
	 */
	public static final int WHO_CAN_SEE = 8;

	/**
	 * 选择好友
	 */
	public static final int SELECT_FRIEND = 9;

	/**
	 * 发送快递
	 */
	public static final int SEND_EXPRESS = 10;

	/**
	 * 收件地址选择
	 */
	public static final int RECIPIENT_ADDRESS_SELECT = 11;

	/**
	 * 发布感谢
	 */
	public static final int PUBLISH_THANK = 12;

	/**
	 * 发布
	 * */
	public static final int RELEASE = 13;

	/**
	 * No description is given for 14. The value follows RELEASE.
	 */
	public static final int GAINER = 14;

	/**
	 * 申请箱
	 */
	public static final int APPLICANT_LIST = 16;

	/**
	 * 启用通讯录
	 */
	public static  final int ENABLE_CONTACT=17;
	/**
	 * 选择快递公司
	 */
	public static  final int SELECT_LOGISTICS_COMPANY=18;

	/**
	 * Declared last, but it fills the 15 slot between GAINER and APPLICANT_LIST. Reusing a value
	 * would make two results impossible to tell apart.
	 */
	public static final int SHAKE = 15;
}
