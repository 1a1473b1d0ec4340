/*
 * Acts as the application singleton. It sets up the share and image-gallery libraries at start-up
 * and holds the logged-in user. The user lives in memory in mUserBean, which isLogin and getUUID
 * read. A copy of the user's fields can be written to SPUtils and read back, and logout clears
 * both copies and stops the push service. Other classes reach this object through getInstance.
 */
package com.ixmenia.thank.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.ixmenia.thank.R;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.FileManager;
import com.ixmenia.thank.galleryfinal.PicassoImageLoader;
import com.ixmenia.thank.galleryfinal.PicassoPauseOnScrollListener;
import com.ixmenia.thank.mqtt.PushService;
import com.ixmenia.thank.utils.SPUtils;
import com.ixmenia.thank.utils.CommonUtil;

import it.sauronsoftware.base64.Base64;

public class ThankApp extends Application {
	/**
	 * Set in onCreate, so getInstance returns null before then.
	 */
	private static ThankApp INSTANCE;

	public static ThankApp getInstance() {
		return INSTANCE;
	}

	private UserBean mUserBean;

	// 应用程序入口
	@Override
	public void onCreate() {
		super.onCreate();
		INSTANCE = this;

		// init umeng share
		UMShareAPI.get(this);

		// init gallery

		ThemeConfig theme = new ThemeConfig.Builder()
				.setTitleBarBgColor(0xFFFFFFFF)
				.setTitleBarTextColor(getResources().getColor(R.color.font_txt_subtitle))
				.setTitleBarIconColor(getResources().getColor(R.color.font_txt_subtitle))
				.setFabNornalColor(ThemeConfig.CYAN.getFabNornalColor())
				.setFabPressedColor(ThemeConfig.CYAN.getFabPressedColor())
				.setCheckNornalColor(0xFFFFFFFF).setCheckSelectedColor(0xFF313131)
				.setIconBack(R.drawable.ic_action_bar_back).build();
		FunctionConfig functionConfig = new FunctionConfig.Builder()
				.setEnableCamera(true).setEnableEdit(true).setEnableCrop(true)
				.setEnableRotate(true).setCropSquare(true).setEnablePreview(true).build();
		// Edited and captured photos go to folders supplied by FileManager, and GalleryFinal.init
		// must run before the gallery is opened.
		CoreConfig coreConfig = new CoreConfig.Builder(this, new PicassoImageLoader(),
				theme).setFunctionConfig(functionConfig).setNoAnimcation(true)
				.setPauseOnScrollListener(new PicassoPauseOnScrollListener(false, true))
				.setEditPhotoCacheFolder(FileManager.getGalleryFinalEditPhotoCacheDir())
				.setTakePhotoFolder(FileManager.getGalleryFinalTakePhotoFolder())
				.build();
		GalleryFinal.init(coreConfig);
		// init end
	}

	{
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID",
				"YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	/**
	 * Stores seven values under seven keys, and the value arguments must stay in the same order as
	 * the key names. The uid is Base64-encoded unless it is empty, a missing portrait is stored as
	 * null, and a null user writes nothing.
	 */
	public void saveUserBeanToLocal(UserBean userBean) {
		if (userBean != null) {
			SPUtils.put(
					this,
					CommonUtil.arr(new String[]{"uuid", "nick_name", "head_portrait", "gender", "province",
							"city", "district"}),
					TextUtils.isEmpty(userBean.getUid()) ? userBean.getUid() : Base64
							.encode(userBean.getUid()), userBean.getNickname(),
					userBean.getHeadportrait() == null ? null : userBean.getHeadportrait()
							.getUrl(), userBean.getSex(), userBean.getProvince(),
					userBean.getCity(), userBean.getDistrict());
		}
	}

	/**
	 * Reverses the encoding done in saveUserBeanToLocal. A missing key yields the default empty
	 * string, which is returned without decoding.
	 */
	public static String getUUIDFromLocal(Context cxt) {
		String uuid = (String) SPUtils.get(cxt, "uuid", "");
		if (!"".equals(uuid)) {
			uuid = Base64.decode(uuid);
		}
		return uuid;
	}

	/**
	 * Always returns a new UserBean. Keys that were never saved come back as empty strings and
	 * gender 0, and a FileBean is created even when no portrait URL was stored.
	 */
	public UserBean getUserBeanFromLocal() {
		String uuid = getUUIDFromLocal(this);
		String nick_name = (String) SPUtils.get(this, "nick_name", "");
		String head_portrait = (String) SPUtils.get(this, "head_portrait", "");
		Integer gender = (Integer) SPUtils.get(this, "gender", 0);
		String province = (String) SPUtils.get(this, "province", "");
		String city = (String) SPUtils.get(this, "city", "");
		String district = (String) SPUtils.get(this, "district", "");
		UserBean userBean = new UserBean();
		userBean.setUid(uuid);
		userBean.setNickname(nick_name);
		FileBean fileBean = new FileBean();
		fileBean.setUrl(head_portrait);
		userBean.setHeadportrait(fileBean);
		userBean.setSex(gender);
		userBean.setProvince(province);
		userBean.setCity(city);
		userBean.setDistrict(district);
		return userBean;
	}

	/**
	 * Reads only the in-memory user and not stored values, so it stays false until setUserBean
	 * supplies a user with a non-empty uid.
	 */
	public boolean isLogin() {
		return !TextUtils.isEmpty(getUUID());
	}

	public void setUserBean(UserBean userBean) {
		this.mUserBean = userBean;
	}

	public UserBean getUserBean() {
		return mUserBean;
	}

	/**
	 * Returns an empty string, never null, when no user or uid is set.
	 */
	public String getUUID() {
		return (mUserBean != null && mUserBean.getUid() != null) ? mUserBean.getUid()
				: "";
	}

	public void exitApp() {
		// Ends the whole process at once with status 0.
		System.exit(0);
	}

	/**
	 * Removes the same seven keys that saveUserBeanToLocal writes, and clears the in-memory user
	 * so isLogin becomes false.
	 */
	public void logout() {
		PushService.actionStop(this);
		mUserBean = null;
		SPUtils.remove(this, "uuid", "nick_name", "head_portrait", "gender",
				"province", "city", "district");
	}

}
