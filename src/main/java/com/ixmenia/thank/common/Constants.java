/*
 * Gathers app-wide constants: a server base URL and relative endpoint names, integer codes for
 * publish type, visibility and item state, friend action strings, and fallback page links. It also
 * holds a permission list, a debug flag and the phone number length.
 */
package com.ixmenia.thank.common;

import android.Manifest;

public class Constants {

	/**
	 * Ends with a slash, so a relative endpoint name can follow it directly.
	 */
	public static final String BASIC_URL = "https://api.sample-app.example:8080/ybxqInterface/";

	/**
	 * Each endpoint name below is a relative path ending in .do.
	 */
	public static final String CHECK = "check.do";
	//登录、注册服务
	public static final String LOGINREG = "loginreg.do";
	//验证码服务
	public static final String VERIFYCODE = "verifycode.do";
	//验证码请求类型
	public static final String VERIFYCODE_TYPE_REGLOGIN = "reglogin";
	//发布服务
	public static final String ITEM_PUBLISH = "itempublish.do";
	//发布、修改个人信息服务
	public static final String MODIFY_USER = "modifyUser.do";
	//举报服务
	public static final String REPORT = "report.do";
	public static final String POSTADDR = "postaddr.do";
	public static final String RECIMG = "recimg.do";
	public static final String ITEM_DETAIL = "itemdetail.do";
	public static final String ITEM_COMMENTS = "itemcomments.do";
	public static final String ITEM_PROGRESS = "itemprogress.do";
	public static final String ITEM_LOGISTICS = "itemlogistics.do";
	public static final String USER_DETAIL = "userdetail.do";
	public static final String SEARCHSGET = "searchsget.do";
	public static final String SEARCH = "search.do";
	public static final String ITEM_REQ_LIST = "itemreqlist.do";
	public static final String NEW_FRIEND = "newfriend.do";
	public static final String ITEM_LIST = "itemlist.do";
	public static final String FEEDBACK = "feedback.do";
	//上传通讯录
	public static final String UPLOAD_CONTACTS = "contacts.do";
	//平台好友
	public static final String PLAT_FORM_FRIEND = "platformfriend.do";
	//摇一摇获取物品
	public static final String ITEM_SHAKE = "itemshake.do";
	public static final String DELIVERY = "delivery.do";
	public static final String ITEM2USER = "item2user.do";
	//催一催通知
	public static final String NOTIFY = "notify.do";
	//发现获取标签
	public static final String ITEM_LABELS = "itemlabels.do";

	/**
	 * Publish type codes: 0 marks giving an item away and 1 marks wanting one.
	 */
	public static final int TYPE_RTYPE_GIVE = 0;
	public static final int TYPE_RTYPE_WANT = 1;

	/**
	 * Visibility codes run from 0 to 5. 0 means none, and the other values pick an audience by
	 * name, such as everyone, nearby users or some friends.
	 */
	public static final int TYPE_VTYPE_NONE = 0;
	public static final int TYPE_VTYPE_ALL = 1;
	public static final int TYPE_VTYPE_FRIEND_HASTXL = 2;
	public static final int TYPE_VTYPE_NEARBY = 3;
	public static final int TYPE_VTYPE_FRIEND_SOME = 4;
	public static final int TYPE_VTYPE_FRIEND_NOSOME = 5;

	/**
	 * Fallback pages for the agreement and share links. Configs also defines keys for share URLs
	 * that can be configured.
	 */
	public static final String DEFAULT_AGREEMENT_URL = "http://m.sample-app.example/share/agreement.html";
	public static final String DEFAULT_SHARE_APP_URL = "http://m.sample-app.example/share/thank.html";
	public static final String DEFAULT_SHARE_ITEM_URL = "http://m.sample-app.example/share/item.html";
	public static final String DEFAULT_SHARE_ACTION = "SHARE";

	/**
	 * Friend action names. PlatformState holds integer codes for the same five actions.
	 */
	public static final String TYPE_FRIEND_REQUEST = "request";
	public static final String TYPE_FRIEND_REFUSE = "refuse";
	public static final String TYPE_FRIEND_ACCEPT = "accept";
	public static final String TYPE_FRIEND_IGNORE = "ignore";
	public static final String TYPE_FRIEND_DELETE = "delete";

	/**
	 * IN is a parameter name and BASE_IN is the query prefix built from it. Appending a value such
	 * as 5 directly gives ?in=5.
	 */
	public static final String IN = "in";
	public static final String BASE_IN = "?in=";

	public static final String CONTACT_INDEX_THANK = "Thank";

	/**
	 * Item state codes. The tens digit groups the cases: 1 is another user's give, 2 is the user's
	 * own give, 3 is another user's want and 4 is the user's own want. The units digit marks the
	 * step within each group. 0 and 1 stand apart as the none and all cases.
	 */
	public static final int ITEM_STA_NONE = 0;
	public static final int ITEM_STA_ALL = 1;
	public static final int ITEM_STA_OTHER_GIVE_NO = 11;
	public static final int ITEM_STA_OTHER_GIVE_REQ = 12;
	public static final int ITEM_STA_OTHER_GIVE_REQ_FAIL = 14;
	public static final int ITEM_STA_OTHER_GIVE_REQ_OK = 13;
	public static final int ITEM_STA_OTHER_WANT_NO = 31;
	public static final int ITEM_STA_OTHER_WANT_AT = 32;
	public static final int ITEM_STA_SELF_GIVE = 21;
	public static final int ITEM_STA_SELF_GIVE_DONE = 22;
	public static final int ITEM_STA_SELF_WANT = 41;

	/**
	 * Permission names grouped under the Android M label, the release from which dangerous
	 * permissions are granted at runtime.
	 */
	public static final String[] ANDROID_M_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.READ_LOGS,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.SET_DEBUG_APP,
			Manifest.permission.SYSTEM_ALERT_WINDOW,
			Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.WRITE_APN_SETTINGS,
			Manifest.permission.ACCESS_COARSE_LOCATION
	};

	/**
	 * Not final, so code can change it at runtime; it starts out true.
	 */
	public static boolean DEBUG = true;

	/**
	 * Expected length of a phone number: 11 digits.
	 */
	public static final int PHONE_NUM_LENGTH = 11;

}
