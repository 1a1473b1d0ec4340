/*
 * Drives sign-in by SMS code and sign-out through the app's own screens, against the backends
 * StartApp starts. The first test signs a new phone in from My, checks what is stored and shown,
 * and signs out from More. It then relaunches with a saved uid the server does not know. The
 * second test checks that a ten-digit phone or a wrong code signs nobody in.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.mqtt.PushService;
import com.ixmenia.thank.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import server.ThankServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Reads the name on My, which the tests expect to be "登录" while signed out and the masked
	 * phone once signed in.
	 */
	private static String myName(ThankMainActivity main) {
		return ((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString();
	}

	/** The main screen goes to the background while another screen of the app is in front. */
	private static void returnTo(ThankMainActivity main, Runnable inFront) {
		// Pauses the main screen before the other screen's steps and resumes it after them, the
		// order Android uses when a screen comes back to the front.
		Instrumentation ins = ShadowInstrumentation.getInstrumentation();
		ins.callActivityOnPause(main);
		inFront.run();
		ins.callActivityOnResume(main);
		// The condition already holds, so this only idles the main looper once, running what the
		// resume posted before the caller reads the screen.
		StartApp.waitFor(() -> true);
	}

	@Test
	public void signInWithTheSmsCodeThenSignOutInMore() {
		ThankApp app = (ThankApp) RuntimeEnvironment.getApplication();
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		StartApp.waitFor(() -> myName(main).equals("登录"));
		main.findViewById(R.id.tv_personal_name).performClick();
		UserLoginActivity login = StartApp.next(UserLoginActivity.class);
		returnTo(main, () -> {
			login.findViewById(R.id.tv_registration_agreement).performClick();
			// Taking the agreement screen off the started-activity queue keeps it from being read
			// later as the screen that sign-in opens.
			StartApp.next(AgreementActivity.class);
			((EditText) login.findViewById(R.id.et_phone_num)).setText("13090000001");
			// The field groups the eleven digits 3-4-4 with spaces.
			assertEquals("130 9000 0001", ((EditText) login.findViewById(R.id.et_phone_num)).getText().toString());
			TextView getCode = login.findViewById(R.id.btn_verify_code);
			getCode.performClick();
			StartApp.waitFor(() -> !getCode.isEnabled());
			assertEquals("60秒后重发", getCode.getText().toString());
			((EditText) login.findViewById(R.id.et_verify_code)).setText(ThankServer.lastCode("13090000001"));
			// Each getNextStartedService call removes one service from the queue, so the empty
			// loop drains it and the push-service check below sees only what sign-in started.
			while (shadowOf(app).getNextStartedService() != null) {
				// the start's own push service start is not the sign-in's
			}
			login.findViewById(R.id.btn_login).performClick();
			StartApp.waitFor(login::isFinishing);
		});
		// a new user has no nickname yet: the profile screen opens; My shows the masked phone
		assertEquals(UserInfoActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(app.isLogin());
		assertEquals(app.getUUID(), ThankApp.getUUIDFromLocal(app));
		assertEquals("13090000001", SPUtils.get(app, "last_phone_num", ""));
		// The masked phone keeps the first three and last four digits, so 13090000001 shows as
		// 130****0001.
		assertEquals("130****0001", myName(main));

		main.findViewById(R.id.tv_more).performClick();
		MoreActivity more = StartApp.next(MoreActivity.class);
		returnTo(main, () -> more.findViewById(R.id.btn_logout).performClick());
		assertTrue(more.isFinishing());
		assertFalse(app.isLogin());
		assertEquals("", ThankApp.getUUIDFromLocal(app));
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("登录", myName(main));

		// a saved user the server no longer knows is signed out by the next start's session check
		UserBean gone = new UserBean();
		gone.setUid("no-such-user");
		app.saveUserBeanToLocal(gone);
		StartApp.launch();
		assertFalse(app.isLogin());
		assertEquals("", ThankApp.getUUIDFromLocal(app));
	}

	@Test
	public void aMalformedPhoneOrAWrongCodeSignsNobodyIn() {
		Application app = RuntimeEnvironment.getApplication();
		// This test builds the login screen directly instead of launching the app, so the backends
		// and their URL settings must be in place first.
		StartApp.startBackends();
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		EditText phone = login.findViewById(R.id.et_phone_num);
		// ten digits: the app's own check stops it before any request
		phone.setText("1309000000");
		login.findViewById(R.id.btn_verify_code).performClick();
		assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
		StartApp.waitFor(() -> true); // the click debouncer lets the next tap through

		phone.setText("13090000002");
		login.findViewById(R.id.btn_verify_code).performClick();
		StartApp.waitFor(() -> ThankServer.lastCode("13090000002") != null);
		String code = ThankServer.lastCode("13090000002");
		((EditText) login.findViewById(R.id.et_verify_code)).setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
		// The typed code differs from the server's only in its first digit: a leading 1 becomes 2
		// and any other digit becomes 1, so 4821 is sent as 1821.
		login.findViewById(R.id.btn_login).performClick();
		StartApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(((ThankApp) app).isLogin());
		assertEquals("", ThankApp.getUUIDFromLocal(app));
	}
}
