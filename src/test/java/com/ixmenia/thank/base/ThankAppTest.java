/*
 * Saves a user with every profile field set and reads it back through getUserBeanFromLocal. It
 * then checks that logout clears both the login state and the stored uid.
 */
package com.ixmenia.thank.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankAppTest {

	@Test
	public void savedUserReadsBackAndLogoutClearsIt() {
		ThankApp app = (ThankApp) RuntimeEnvironment.getApplication();
		UserBean user = new UserBean();
		user.setUid("u-42");
		user.setNickname("小明");
		FileBean head = new FileBean();
		head.setUrl("http://127.0.0.1/img/1");
		user.setHeadportrait(head);
		user.setSex(2);
		user.setProvince("广东省");
		user.setCity("深圳市");
		user.setDistrict("南山区");
		app.saveUserBeanToLocal(user);

		// the uid is stored Base64-encoded and decoded on read
		assertEquals("dS00Mg==", SPUtils.get(app, "uuid", ""));
		UserBean read = app.getUserBeanFromLocal();
		assertEquals("u-42", read.getUid());
		assertEquals("小明", read.getNickname());
		assertEquals("http://127.0.0.1/img/1", read.getHeadportrait().getUrl());
		assertEquals(2, (int) read.getSex());
		assertEquals("南山区", read.getDistrict());

		app.setUserBean(read);
		assertTrue(app.isLogin());
		app.logout();
		assertFalse(app.isLogin());
		assertEquals("", ThankApp.getUUIDFromLocal(app));
		// After logout, the stored user reads back with an empty nickname rather than null.
		assertEquals("", app.getUserBeanFromLocal().getNickname());
	}
}
