package com.ixmenia.thank;

import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ItemAction;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.enums.VerifyCodeType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.retrofit.ApiClient;
import com.ixmenia.thank.retrofit.ApiStores;

import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import server.ThankServer;

/**
 * Test helper: acts as other users of the server replacement through the app's own request
 * classes and ApiClient, and signs a user in on this device as UserLoginActivity does.
 */
public class Backend {

	static <T> T ok(Observable<ResponseEntity<T>> call) {
		ResponseEntity<T> result = call.toBlocking().first();
		if (result.status != 1) {
			throw new AssertionError("server refused: " + result.msg);
		}
		return result.data;
	}

	static ApiStores api() {
		StartApp.startBackends();
		return ApiClient.getApiStores();
	}

	/** Registers (or signs in) phone with the SMS code the server made. */
	public static UserBean signUp(String phone) {
		ok(api().verifycode(UserInterfaceRequest.verifycode(RuntimeEnvironment.getApplication(), phone,
				VerifyCodeType.reglogin.name())));
		return ok(api().loginOrReg(UserInterfaceRequest.loginOrReg(RuntimeEnvironment.getApplication(), phone,
				ThankServer.lastCode(phone))));
	}

	/** Signs phone in on this device as UserLoginActivity does on success. */
	public static UserBean signInHere(String phone) {
		UserBean user = signUp(phone);
		com.ixmenia.thank.base.ThankApp app = (com.ixmenia.thank.base.ThankApp) RuntimeEnvironment.getApplication();
		app.setUserBean(user);
		app.saveUserBeanToLocal(user);
		com.ixmenia.thank.utils.SPUtils.put(app, "last_phone_num", phone);
		return user;
	}

	/** Publishes a give-away item with one uploaded photo as owner, visible to all. */
	public static ItemBean publish(UserBean owner, String title) {
		FileBean photo = ok(api().recimg(SysInterfaceRequest.recimg(RuntimeEnvironment.getApplication(), owner.getUid(),
				"add", new FileBean()), MultipartBody.Part.createFormData("file", "p.png",
				RequestBody.create(MediaType.parse("image/png"), new byte[]{(byte) 0x89, 'P', 'N', 'G'}))));
		ItemBean item = new ItemBean();
		item.setTitle(title);
		item.setContent(title + "，九成新");
		item.setImages(new FileBean[]{photo});
		item.setCount(1);
		item.setRtype(PublishType.WhoWant.value());
		item.setVtype(1);
		item.setProvince("广东省");
		item.setCity("深圳市");
		item.setDistrict("南山区");
		return ok(api().itempublish(ProgramInterfaceRequest.itempublish(RuntimeEnvironment.getApplication(),
				owner.getUid(), ItemAction.add.name(), item)));
	}
}
