/*
 * Robolectric end-to-end tests of asking for an item and giving it away. They drive the real
 * screens against the test server and set up other users through Backend. In the first test, one
 * user asks from the detail screen, and the owner then gives the item face to face from the
 * applicant list. In the second, unselecting every applicant makes a shake only show a toast,
 * while a single selected applicant is always the one drawn. Results from screens that close are
 * passed to the screens that opened them with giveBack.
 */
package com.ixmenia.thank;

import static com.ixmenia.thank.StartApp.find;
import static com.ixmenia.thank.StartApp.row;
import static com.ixmenia.thank.StartApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.utils.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Predicate;

/** Issue 13: B asks for A's item; A gives it by hand, or by shaking among the applicants. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAndGiveTest {

	@Test
	public void askOnTheDetailThenOwnerGivesFaceToFaceFromTheApplicants() {
		// The owner and the asker are separate server users. Only signInHere makes a phone the
		// user on this device, so the app sees the item as someone else's.
		UserBean a = Backend.signUp("13130000001");
		ItemBean item = Backend.publish(a, "十三号的台灯");
		Backend.signInHere("13130000002");
		ThankMainActivity main = StartApp.launch();
		View home = main.getWindow().getDecorView();
		StartApp.waitFor(() -> view(home, "十三号的台灯") != null);
		row(view(home, "十三号的台灯")).performClick();
		ItemDetailActivity detail = StartApp.next(ItemDetailActivity.class);
		// Waits until the detail's action button shows the ask label, so the click follows the ask
		// path and not another state.
		StartApp.waitFor(() -> view(detail.findViewById(R.id.v_item_detail), "我想要") != null);
		detail.findViewById(R.id.btn_action).performClick();
		IWantActivity want = StartApp.next(IWantActivity.class);
		((EditText) want.findViewById(R.id.et_want)).setText("  正好缺一盏台灯  ");
		want.findViewById(R.id.tv_action_bar_right).performClick();
		ApplyFeedbackActivity feedback = StartApp.next(ApplyFeedbackActivity.class);
		assertTrue(StartApp.texts(feedback.getWindow().getDecorView()).contains("申请已提交，请等待对方选择"));
		assertTrue(want.isFinishing());
		feedback.findViewById(R.id.btn_continue_view).performClick();
		// The continue button starts the main activity, read from the application's queue of
		// started activities.
		assertEquals(ThankMainActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// the detail and the home list already shown both turn to "asked"
		StartApp.waitFor(() -> view(detail.findViewById(R.id.v_item_detail), "已申请") != null);
		// The home list, built before asking, must also have switched this item to the asked
		// label.
		assertNotNull(view(home, "已申请"));

		// A, on this device: the detail counts one asker; the progress leads to the applicants
		Backend.signInHere("13130000001");
		// A key bean with only the item id is enough for the itemdetail request. The detail
		// fetched for the owner is what the intent carries, the same way the app opens it.
		Item2UserBean key = new Item2UserBean();
		key.setItemid(item.getItemid());
		ItemDetailActivity mine = start(ItemDetailActivity.class, IntentUtil.getItemDetailActivityIntent(
				RuntimeEnvironment.getApplication(), Backend.ok(Backend.api().itemdetail(ProgramInterfaceRequest
						.itemdetail(RuntimeEnvironment.getApplication(), a.getUid(), key)))));
		StartApp.waitFor(() -> view(mine.getWindow().getDecorView(), "1人想要") != null);
		view(mine.getWindow().getDecorView(), "1人想要").performClick();
		ScheduleActivity schedule = StartApp.next(ScheduleActivity.class);
		// Only an enabled button matches, so the wait lasts until the progress screen offers
		// giving.
		Predicate<View> reqdone = v -> v.getId() == R.id.btn_reqdone && v.isEnabled();
		StartApp.waitFor(() -> find(schedule.getWindow().getDecorView(), reqdone) != null);
		find(schedule.getWindow().getDecorView(), reqdone).performClick();
		ApplicantListActivity applicants = StartApp.next(ApplicantListActivity.class);
		StartApp.waitFor(() -> view(applicants.getWindow().getDecorView(), "正好缺一盏台灯") != null);
		applicants.findViewById(R.id.btn_give).performClick();
		// The first dialog confirms giving to this applicant; the one on the gainer screen later
		// confirms the face-to-face handover.
		dialogButton("送给TA").performClick();
		GainerActivity gainer = StartApp.next(GainerActivity.class);
		gainer.findViewById(R.id.btn_send_face_to_face).performClick();
		dialogButton("确认").performClick();
		StartApp.waitFor(gainer::isFinishing);
		assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
		// The gainer's result goes back to the applicant list, which must then finish with
		// RESULT_OK for its own caller.
		giveBack(applicants, gainer);
		assertEquals(Activity.RESULT_OK, shadowOf(applicants).getResultCode());
		assertTrue(applicants.isFinishing());
	}

	@Test
	public void shakeNeedsASelectionThenGivesToTheDrawnApplicant() {
		UserBean a = Backend.signUp("13130000011");
		ItemBean item = Backend.publish(a, "十三号的风扇");
		// Two applicants with different reasons, so the drawn applicant can be identified by its
		// reason.
		ask(Backend.signUp("13130000012"), item, "夏天太热了");
		ask(Backend.signUp("13130000013"), item, "宿舍里用");
		Backend.signInHere("13130000011");
		Context app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		// The shadow sensor manager is given an accelerometer so the shake screen can register for
		// it and receive the events from shakeOnce.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Item2UserBean key = new Item2UserBean();
		key.setItemid(item.getItemid());
		ApplicantListActivity applicants = start(ApplicantListActivity.class,
				IntentUtil.getIntent(app, ApplicantListActivity.class, key));
		TextView right = applicants.findViewById(R.id.tv_action_bar_right);
		// The shake action appears in the right-hand action-bar slot only after the applicants
		// have loaded.
		StartApp.waitFor(() -> right.getVisibility() == View.VISIBLE && "摇一摇".contentEquals(right.getText()));
		right.performClick();
		ShakeSelectApplicantActivity shake = StartApp.next(ShakeSelectApplicantActivity.class);
		View root = shake.getWindow().getDecorView();
		StartApp.waitFor(() -> view(root, "宿舍里用") != null && view(root, "夏天太热了") != null);

		// both start selected; unselecting both makes a shake only say so
		tap(row(view(root, "宿舍里用")));
		tap(row(view(root, "夏天太热了")));
		shakeOnce(sensors, accelerometer);
		assertEquals("请选择申请者", ShadowToast.getTextOfLatestToast());
		// No activity was started, so the shake with nothing selected only shows the toast.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// Reselecting just one applicant makes the draw's outcome certain, so the test can check
		// who was chosen.
		tap(row(view(root, "宿舍里用")));
		shakeOnce(sensors, accelerometer);
		GainerActivity gainer = StartApp.next(GainerActivity.class);
		// The drawn applicant reaches the gainer screen as a parcelable in its intent, including
		// the request reason.
		Item2UserBean drawn = IntentUtil.getParcelableParam(gainer.getIntent(), Item2UserBean.class);
		assertEquals("宿舍里用", drawn.getReq().getContent());
		// No confirm dialog is tapped on this path before waiting for the screen to finish.
		gainer.findViewById(R.id.btn_send_express).performClick();
		StartApp.waitFor(gainer::isFinishing);
		// Results are handed back one level at a time: gainer to shake, which finishes, then shake
		// to the applicant list.
		giveBack(shake, gainer);
		assertTrue(shake.isFinishing());
		giveBack(applicants, shake);
		// the list marks the gainer and no longer offers giving or shaking
		frame();
		View listRoot = applicants.getWindow().getDecorView();
		assertTrue(row(view(listRoot, "宿舍里用")).findViewById(R.id.iv_has_get).isShown());
		assertFalse(row(view(listRoot, "夏天太热了")).findViewById(R.id.iv_has_get).isShown());
		assertFalse(row(view(listRoot, "夏天太热了")).findViewById(R.id.btn_give).isShown());
		// This is the same action-bar view found before the shake, now hidden because the item has
		// been given.
		assertFalse(right.isShown());
		assertEquals(Activity.RESULT_OK, shadowOf(applicants).getResultCode());
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and first
		// requests are live.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Applies for the item directly on the server as asker, with the given reason, without going
	 * through any screen.
	 */
	private static void ask(UserBean asker, ItemBean item, String reason) {
		Item2UserBean bean = new Item2UserBean();
		bean.setItemid(item.getItemid());
		ReqBean req = new ReqBean();
		req.setContent(reason);
		bean.setReq(req);
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(RuntimeEnvironment.getApplication(),
				asker.getUid(), Item2UserAction.req.name(), bean)));
	}

	/** A phone shaken hard (|x|+|y|+|z| above 18), then the shake's 1.2 s run out. */
	private static void shakeOnce(SensorManager sensors, Sensor accelerometer) {
		// The values sum to 27.8, above the shake threshold of 18. One event is enough to start
		// the shake.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[]{12f, 6f, 9.8f}).setTimestamp(1L).build());
		// Advances the main looper 1300 ms, past the 1.2 s the shake takes, so its result is
		// already handled on return.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
	}

	/** A tap, and the frame after it (the list redraws its checks). */
	private static void tap(View v) {
		v.performClick();
		frame();
	}

	private static void frame() {
		// Advances the main looper 100 ms so that work posted by the last action, such as a
		// redraw, runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Hands the finished screen's result to the screen that started it. */
	private static void giveBack(Activity caller, Activity done) {
		// The finished screen's own intent stands for the request. Its result code and data are
		// whatever it set before finishing.
		shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
		StartApp.settle();
	}

	private static View dialogButton(String text) {
		StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		// Requiring exact text and a click listener skips plain labels in the dialog that carry
		// the same words.
		return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView
				&& text.contentEquals(((TextView) v).getText()) && v.hasOnClickListeners());
	}
}
