/*
 * Launches the app under Robolectric twice against the local backends. A fresh install goes
 * through the guide to home, which shows an item published on the server, and leaves the config
 * and version code stored. A signed-in user whose version code is preset sees My replace a stale
 * nickname.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.utils.AppInfoUtil;
import com.ixmenia.thank.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchGoesThroughTheGuideToHomeWithTheServersItems() {
		Backend.publish(Backend.signUp("13900000001"), "闲置的自行车");
		ThankMainActivity main = StartApp.launch();
		StartApp.waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("闲置的自行车"));
		// the session check saved the server's config, and the guide counts as seen
		assertNotNull(Configs.getVersion(main));
		assertEquals(AppInfoUtil.getVersionCode(main), SPUtils.get(main, "version_code", -1));
	}

	@Test
	public void secondLaunchOfASignedInUserShowsTheFetchedProfileOnMy() {
		ThankApp app = (ThankApp) RuntimeEnvironment.getApplication();
		UserBean user = Backend.signInHere("13900000002");
		user.setNickname("旧名字");
		app.saveUserBeanToLocal(user);
		// A stored version code equal to the app's own matches what the guide leaves behind in the
		// first test, so this launch counts the guide as seen.
		SPUtils.put(app, "version_code", AppInfoUtil.getVersionCode(app));
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		// userdetail.do replaced the stale local profile with the server's
		StartApp.waitFor(() -> !StartApp.texts(main.getWindow().getDecorView()).contains("旧名字"));
		assertTrue(app.isLogin());
		assertEquals(user.getUid(), app.getUserBeanFromLocal().getUid());
	}
}
