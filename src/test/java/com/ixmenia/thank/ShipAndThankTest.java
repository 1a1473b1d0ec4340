package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.ReceiveType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import rx.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Issue 14: recipient addresses, shipping by courier, receipt and thank-you, as two users do it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShipAndThankTest {

	@Test
	public void addressIsCheckedAddedMadeDefaultEditedAndDeleted() {
		Backend.signInHere("13140000001");
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		click(info.findViewById(R.id.tv_recipient_address));
		RecipientAddressActivity list = StartApp.next(RecipientAddressActivity.class);
		StartApp.waitFor(() -> list.findViewById(R.id.btn_new_recipient_address).getVisibility() == View.VISIBLE);
		newAddress(list, edit -> {
			// each empty field is refused with its own toast, in field order
			refused(edit, R.string.toast_consignee_must_not_null);
			type(edit, R.id.et_consignee, "王小明");
			refused(edit, R.string.toast_incorrect_phone_format);
			type(edit, R.id.et_phone_num, "13140000009");
			pickArea(edit);
			refused(edit, R.string.toast_detail_address_must_not_null);
			type(edit, R.id.et_detail_address, "科技园1号");
		});
		newAddress(list, edit -> {
			type(edit, R.id.et_consignee, "李四");
			type(edit, R.id.et_phone_num, "13140000008");
			pickArea(edit);
			type(edit, R.id.et_detail_address, "海岸城2栋");
		});
		RecyclerView rv = list.findViewById(R.id.rv_recipient_address);
		StartApp.waitFor(() -> rv.getChildCount() == 2);
		// the first address became the default; the second one is made the default instead
		click(rv.getChildAt(1).findViewById(R.id.rb_default));
		StartApp.waitFor(() -> StartApp.texts(rv.getChildAt(0)).get(0).equals("李四-13140000008"));
		forResult(list, RecipientAddressEditActivity.class, edit -> {
			assertEquals("广东省深圳市南山区", ((EditText) edit.findViewById(R.id.et_province_city_area)).getText().toString());
			type(edit, R.id.et_consignee, "李四娘");
		}, R.id.btn_confirm, () -> click(rv.getChildAt(0).findViewById(R.id.tv_edit)));
		StartApp.waitFor(() -> StartApp.texts(rv.getChildAt(0)).get(0).equals("李四娘-13140000008"));
		assertTrue(((CheckBox) rv.getChildAt(0).findViewById(R.id.rb_default)).isChecked());
		click(rv.getChildAt(1).findViewById(R.id.tv_delete));
		StartApp.waitFor(() -> rv.getAdapter().getItemCount() == 1);
		assertEquals(Arrays.asList("李四娘-13140000008", "广东省深圳市南山区海岸城2栋"), StartApp.texts(rv).subList(0, 2));
	}

	@Test
	public void shippedGiftIsAddressedSentEditedTracedReceivedAndThanked() {
		ItemBean item = given("13140000011", "13140000012", "十四号台灯", ReceiveType.express);

		// B picks an address for the gift: none yet, so the picker turns to manage and B adds one
		Backend.signInHere("13140000012");
		ScheduleActivity bSchedule = schedule(item, R.id.btn_postaddredit);
		forResult(bSchedule, RecipientAddressActivity.class, pick -> {
			StartApp.waitFor(() -> pick.findViewById(R.id.btn_new_recipient_address).getVisibility() == View.VISIBLE);
			newAddress(pick, edit -> {
				type(edit, R.id.et_consignee, "乙先生");
				type(edit, R.id.et_phone_num, "13140000012");
				pickArea(edit);
				type(edit, R.id.et_detail_address, "海岸城2栋");
			});
			pick.onActionBarBackClick(null); // back to select mode
			RecyclerView rv = pick.findViewById(R.id.rv_recipient_address);
			StartApp.waitFor(() -> rv.getChildCount() == 1);
			click(rv.getChildAt(0).findViewById(R.id.v_address));
		}, 0, () -> click(find(bSchedule, R.id.btn_postaddredit)));
		StartApp.waitFor(() -> find(bSchedule, R.id.tv_postaddrconfirm) != null);

		// A sends it: courier found in the list, tracking number; the courier link opens a web page
		Backend.signInHere("13140000011");
		ScheduleActivity aSchedule = schedule(item, R.id.btn_writelogistics);
		forResult(aSchedule, SendExpressActivity.class, send -> {
			assertEquals("乙先生-13140000012", ((TextView) send.findViewById(R.id.tv_name_and_phone)).getText().toString());
			click(send.findViewById(R.id.btn_call_express));
			WebViewActivity web = StartApp.next(WebViewActivity.class);
			assertTrue(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().contains("delivery.do?in="));
			// letters are typed on a text keyboard
			assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) send.findViewById(R.id.et_express_number)).getInputType()
					& InputType.TYPE_MASK_CLASS);
			// the company list is read off the main thread: held back until A has typed
			CountDownLatch typed = new CountDownLatch(1);
			ExecutorService held = Executors.newSingleThreadExecutor();
			held.execute(() -> {
				try {
					typed.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			});
			RxJavaPlugins.getInstance().reset();
			RxJavaPlugins.getInstance().registerSchedulersHook(new RxJavaSchedulersHook() {
				@Override
				public Scheduler getIOScheduler() {
					return Schedulers.from(held);
				}
			});
			Schedulers.reset();
			forResult(send, SelectLogisticsCompanyActivity.class, company -> {
				RecyclerView rv = company.findViewById(R.id.recyclerView);
				type(company, R.id.et_search, "zt");
				RxJavaPlugins.getInstance().reset();
				Schedulers.reset();
				typed.countDown();
				held.shutdown();
				StartApp.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
				// "(" stands for itself, and no company has one
				type(company, R.id.et_search, "(");
				StartApp.waitFor(() -> rv.getChildCount() == 0);
				type(company, R.id.et_search, "zt");
				StartApp.waitFor(() -> rv.getChildCount() == 1);
				click(rv.getChildAt(0));
			}, 0, () -> click(send.findViewById(R.id.tv_choose_logistics_company)));
			type(send, R.id.et_express_number, "ZT1314");
		}, R.id.btn_send_express, () -> click(find(aSchedule, R.id.btn_writelogistics)));
		// A corrects the number from the logistics screen (mod)
		ScheduleActivity aSchedule2 = schedule(item, R.id.btn_writelogisticsdone);
		click(find(aSchedule2, R.id.btn_writelogisticsdone));
		ViewLogisticsActivity aView = StartApp.next(ViewLogisticsActivity.class);
		forResult(aView, SendExpressActivity.class, send -> {
			assertEquals("ZT1314", ((EditText) send.findViewById(R.id.et_express_number)).getText().toString());
			type(send, R.id.et_express_number, "ZT1315");
		}, R.id.btn_send_express, () -> click(aView.findViewById(R.id.btn_confirm_receive)));
		StartApp.waitFor(() -> StartApp.texts(aView.getWindow().getDecorView()).contains("ZT1315"));

		// B sees the courier and the traces, then confirms receipt with a thank-you
		Backend.signInHere("13140000012");
		ScheduleActivity bSchedule2 = schedule(item, R.id.btn_receive_express_view);
		click(find(bSchedule2, R.id.btn_receive_express_view));
		View view = StartApp.next(ViewLogisticsActivity.class).getWindow().getDecorView();
		StartApp.waitFor(() -> StartApp.texts(view).contains("快递单号改为：中通快递 ZT1315"));
		assertTrue(StartApp.texts(view).containsAll(Arrays.asList("中通快递", "ZT1315", "已寄出：中通快递 ZT1314")));
		thank(bSchedule2, R.id.btn_receive_express_confirm);

		// A sees the thank-you, emoji and all, in the item's progress
		Backend.signInHere("13140000011");
		ScheduleActivity aSchedule3 = schedule(item, R.id.iv_done);
		assertTrue(StartApp.texts(aSchedule3.getWindow().getDecorView()).contains(THANKS));
	}

	@Test
	public void faceToFaceGiftSkipsAddressAndShipping() {
		ItemBean item = given("13140000021", "13140000022", "十四号茶壶", ReceiveType.meet);
		// A's give row shows its button, which opens the applicants
		Backend.signInHere("13140000021");
		ScheduleActivity aSchedule = schedule(item, R.id.btn_itemgive);
		click(find(aSchedule, R.id.btn_itemgive));
		assertEquals(ApplicantListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		Backend.signInHere("13140000022");
		ScheduleActivity bSchedule = schedule(item, R.id.btn_receive_meet_confirm);
		assertNull(find(bSchedule, R.id.btn_postaddredit));
		assertNull(find(bSchedule, R.id.btn_receive_express_view));
		thank(bSchedule, R.id.btn_receive_meet_confirm);
		StartApp.waitFor(() -> find(bSchedule, R.id.iv_done) != null);
	}

	static final String THANKS = "灯很好用，谢谢你！\uD83D\uDE00";

	/** Publishes title as owner, asks for it as gainer and gives it by receive (as those users, through the request classes). */
	private static ItemBean given(String owner, String gainer, String title, ReceiveType receive) {
		ThankApp app = (ThankApp) RuntimeEnvironment.getApplication();
		UserBean a = Backend.signUp(owner), b = Backend.signUp(gainer);
		ItemBean item = Backend.publish(a, title);
		Item2UserBean i2u = new Item2UserBean();
		i2u.setItemid(item.getItemid());
		i2u.setReq(new ReqBean());
		i2u.getReq().setContent("正好用得上");
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(app, b.getUid(), Item2UserAction.req.name(), i2u)));
		i2u.setReq(Backend.ok(Backend.api().itemreqlist(ProgramInterfaceRequest.itemreqlist(app, a.getUid(), i2u)))[0].getReq());
		i2u.getReq().setReceive(receive.code());
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(app, a.getUid(), Item2UserAction.giveconfirm.name(), i2u)));
		return item;
	}

	/** Confirms receipt from the progress button with the thank-you and checks the success screen. */
	private static void thank(ScheduleActivity schedule, int button) {
		forResult(schedule, PublishThankActivity.class, thank -> {
			type(thank, R.id.et_thank, THANKS);
			thank.onActionBarRightClick(null);
			ThankSuccessActivity done = StartApp.next(ThankSuccessActivity.class);
			assertEquals("感谢已送达", ((TextView) done.findViewById(R.id.tv_ok)).getText().toString());
		}, 0, () -> click(find(schedule, button)));
	}

	private static void refused(Activity edit, int toast) {
		click(edit.findViewById(R.id.btn_confirm));
		assertEquals(edit.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	/** The item's progress as the signed-in user sees it (as MessageActivity opens it), once it shows the view. */
	private static ScheduleActivity schedule(ItemBean item, int shows) {
		Item2UserBean i2u = new Item2UserBean();
		i2u.setItemid(item.getItemid());
		ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
				new Intent().putExtra(Item2UserBean.class.getName(), i2u)).setup().get();
		StartApp.waitFor(() -> find(schedule, shows) != null);
		return schedule;
	}

	/** Picks 广东省 深圳市 南山区 in the area picker the edit screen opens. */
	private static void pickArea(RecipientAddressEditActivity edit) {
		forResult(edit, SelectAreaActivity.class, area -> {
			for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
				RecyclerView rv = area.findViewById(R.id.rv_area);
				StartApp.waitFor(() -> findText(rv, name) != null);
				click(findText(rv, name));
			}
		}, 0, () -> click(edit.findViewById(R.id.et_province_city_area)));
	}

	/** Adds an address from the list screen's new-address button: fill, then confirm. */
	private static void newAddress(RecipientAddressActivity list, Consumer<RecipientAddressEditActivity> fill) {
		forResult(list, RecipientAddressEditActivity.class, fill, R.id.btn_confirm, () -> click(list.findViewById(R.id.btn_new_recipient_address)));
	}

	/** Opens cls from parent by open, acts in it, clicks confirm (if any), and hands its result back. */
	private static <T extends Activity> void forResult(Activity parent, Class<T> cls, Consumer<T> act, int confirm, Runnable open) {
		open.run();
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		StartApp.waitFor(() -> (started[0] = shadowOf(parent).getNextStartedActivityForResult()) != null);
		assertEquals(cls.getName(), started[0].intent.getComponent().getClassName());
		// the start is listed for the application too, newest first: drop it, so that next() waits for what the child starts
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		T child = Robolectric.buildActivity(cls, started[0].intent).setup().get();
		act.accept(child);
		if (confirm != 0) {
			click(child.findViewById(confirm));
		}
		StartApp.waitFor(child::isFinishing);
		shadowOf(parent).receiveResult(started[0].intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Clicks as a user does, one frame after the last click (ButterKnife ignores a second click in the same frame). */
	private static void click(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The first visible, enabled view with that id (the schedule rows show only their event's buttons). */
	private static View find(Activity a, int id) {
		return find(a.getWindow().getDecorView(), v -> v.getId() == id && v.isEnabled());
	}

	private static View findText(View root, String text) {
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	private static View find(View v, Predicate<View> match) {
		if (v.getVisibility() != View.VISIBLE) return null;
		if (match.test(v)) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), match);
				if (f != null) return f;
			}
		return null;
	}
}
