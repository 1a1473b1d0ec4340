/*
 * Covers progress screens for items handed from one user to another, plus the lists of a user's
 * own items and a friend's items. The helpers call the server directly to ask for an item, give
 * it, add an address and ship it, leaving the item in a given state before each screen is opened.
 * ScheduleActivity is built straight from an item, and shown() waits until a visible view with the
 * wanted id appears. Result handoffs between screens are delivered by hand through receiveResult.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LogisticsBean;
import com.ixmenia.thank.bean.user.PostAddrBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.utils.IntentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Progress of one's items and requests (ScheduleActivity) and one's own items (MyIdleActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProgressTest {

	/** uid asks for item; the owner gives it (receive 1: courier, 0: face to face). */
	private static ReqBean askAndGive(UserBean owner, UserBean asker, ItemBean item, int receive) {
		// The request is sent with an empty ReqBean that carries only the content.
		Item2UserBean i2u = i2u(item, new ReqBean());
		i2u.getReq().setContent("我正好需要");
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(RuntimeEnvironment.getApplication(), asker.getUid(), "req", i2u)));
		// A negative receive stops after the request, leaving the item asked for but not given.
		if (receive < 0) return null;
		// Takes the first request in the owner's list. Each item in these tests has a single
		// asker, so that request is the asker's.
		ReqBean req = Backend.ok(Backend.api().itemreqlist(ProgramInterfaceRequest.itemreqlist(RuntimeEnvironment.getApplication(), owner.getUid(), i2u(item, null))))[0].getReq();
		req.setReceive(receive);
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(RuntimeEnvironment.getApplication(), owner.getUid(), "giveconfirm", i2u(item, req))));
		return req;
	}

	/**
	 * Wraps an item id and an optional request, the form the item2User, itemreqlist and
	 * itemlogistics calls take.
	 */
	private static Item2UserBean i2u(ItemBean item, ReqBean req) {
		Item2UserBean b = new Item2UserBean();
		b.setItemid(item.getItemid());
		b.setReq(req);
		return b;
	}

	private static PostAddrBean addAddress(UserBean user) {
		PostAddrBean addr = new PostAddrBean();
		addr.setRecipients("小李");
		addr.setPhone(user.getPhone());
		addr.setPca("广东省深圳市南山区");
		addr.setAddress("科技园1号");
		// The first element of the list the server returns after the add is used as the new
		// address.
		return Backend.ok(Backend.api().postAddr(UserInterfaceRequest.postaddr(RuntimeEnvironment.getApplication(), user.getUid(), "add", addr)))[0];
	}

	/** The owner sends the item by courier under waybill no. */
	private static void ship(UserBean owner, ItemBean item, ReqBean req, String no) {
		LogisticsBean lg = new LogisticsBean();
		lg.setCompanyname("SF");
		lg.setLgname("顺丰速运");
		lg.setOrdernum(no);
		// Logs the waybill on the server for this request, as if the owner had sent it by courier.
		Backend.ok(Backend.api().itemlogistics(ProgramInterfaceRequest.itemlogistics(RuntimeEnvironment.getApplication(), owner.getUid(), "add", i2u(item, req), lg)));
	}

	/**
	 * Opens the progress screen for the item as another screen would, through an intent that
	 * carries the item.
	 */
	private static ScheduleActivity schedule(ItemBean item) {
		return Robolectric.buildActivity(ScheduleActivity.class, IntentUtil.getIntent(RuntimeEnvironment.getApplication(),
				ScheduleActivity.class, i2u(item, null))).setup().get();
	}

	/** Waits for a visible view with this id on the screen. */
	private static View shown(Activity a, int id) {
		// Polls until the view is present and visible, then looks it up again to return it.
		StartApp.waitFor(() -> find(a.getWindow().getDecorView(), id) != null);
		return find(a.getWindow().getDecorView(), id);
	}

	private static View find(View v, int id) {
		// Depth first over visible views only. Children of a hidden group are never searched, so a
		// hidden button does not count as shown.
		View f = v.getVisibility() != View.VISIBLE ? null : v.getId() == id ? v : null;
		for (int i = 0; f == null && v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			f = find(((ViewGroup) v).getChildAt(i), id);
		}
		return f;
	}

	@Test
	public void ownersProgressShipsToTheConfirmedAddressThenShowsTheLogistics() {
		UserBean owner = Backend.signInHere("13150000001"), gainer = Backend.signUp("13150000002");
		ItemBean item = Backend.publish(owner, "进度里的台灯");
		ReqBean req = askAndGive(owner, gainer, item, 1);
		// The gainer picks the new address and confirms it with "sel", which leaves the item ready
		// to ship.
		req.setUaid(addAddress(gainer).getUaid());
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(RuntimeEnvironment.getApplication(), gainer.getUid(), "sel", i2u(item, req))));

		// the address the gainer confirmed, the applicants' choice done (its button off), ship now
		ScheduleActivity a = schedule(item);
		View ship = shown(a, R.id.btn_writelogistics);
		// The address block reads the recipient, a hyphen and the phone on one line, then the
		// region and street joined on the next.
		assertTrue(StartApp.texts(a.getWindow().getDecorView()).contains("小李-13150000002\n广东省深圳市南山区科技园1号"));
		assertTrue(ship.isEnabled());
		assertFalse(shown(a, R.id.btn_reqdone).isEnabled());
		ship.performClick();
		Intent send = StartApp.next(SendExpressActivity.class).getIntent();
		// The send screen must receive the same request, matched by raid, and the confirmed
		// address.
		assertEquals(req.getRaid(), IntentUtil.<Item2UserBean>getParcelableParam(send, Item2UserBean.class).getReq().getRaid());
		assertEquals("科技园1号", IntentUtil.<PostAddrBean>getParcelableParam(send, PostAddrBean.class).getAddress());

		// shipped: coming back with RESULT_OK reloads the progress, which now offers the logistics
		ship(owner, item, req, "SF1315000001");
		// The waybill is added on the server first, so the reload triggered by RESULT_OK finds it.
		shadowOf(a).receiveResult(send, Activity.RESULT_OK, null);
		shown(a, R.id.btn_writelogisticsdone).performClick();
		Intent view = StartApp.next(ViewLogisticsActivity.class).getIntent();
		assertEquals("SF1315000001", IntentUtil.<LogisticsBean>getParcelableParam(view, LogisticsBean.class).getOrdernum());
	}

	@Test
	public void gainersProgressPicksTheAddressThenConfirmsTheReceipt() {
		UserBean owner = Backend.signUp("13150000021"), gainer = Backend.signInHere("13150000022");
		ItemBean item = Backend.publish(owner, "快递来的书架");
		ReqBean req = askAndGive(owner, gainer, item, 1);
		PostAddrBean addr = addAddress(gainer);

		ScheduleActivity a = schedule(item);
		shown(a, R.id.btn_postaddredit).performClick();
		Intent pick = StartApp.next(RecipientAddressActivity.class).getIntent();
		// the picked address is sent (sel) and the progress reloads with it confirmed
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PostAddrBean.class.getName(), addr));
		shown(a, R.id.btn_postaddrconfirm2);
		assertEquals("收货地址已确认", ShadowToast.getTextOfLatestToast());
		// Once the address is confirmed, the edit button is disabled.
		assertFalse(shown(a, R.id.btn_postaddredit).isEnabled());

		// shipped: the reopened progress offers the confirmation, which goes on to the thanks
		ship(owner, item, req, "SF1315000002");
		// A new screen is built rather than reloading the old one, so the shipped state comes
		// straight from the server.
		a = schedule(item);
		shown(a, R.id.btn_receive_express_confirm).performClick();
		Intent thank = StartApp.next(PublishThankActivity.class).getIntent();
		assertEquals(item.getItemid(), IntentUtil.<Item2UserBean>getParcelableParam(thank, Item2UserBean.class).getItemid());
	}

	@Test
	public void ownItemsTabsShowEachStateOfMine() {
		UserBean me = Backend.signInHere("13150000011"), other = Backend.signUp("13150000012");
		Backend.publish(me, "我的闲置雨伞");
		// Four items cover four states. One is only published, one was given away face to face,
		// one was received from the other user, and one was only asked for.
		askAndGive(me, other, Backend.publish(me, "送出去的椅子"), 0);
		askAndGive(other, me, Backend.publish(other, "我得到的书"), 0);
		askAndGive(other, me, Backend.publish(other, "我申请的风扇"), -1);

		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		StartApp.settle();
		main.findViewById(R.id.tv_my_idle).performClick();
		MyIdleActivity idle = StartApp.next(MyIdleActivity.class);
		ViewGroup tabs = idle.findViewById(R.id.tabs);
		assertEquals(4, tabs.getChildCount());
		String[] titles = {"我的闲置雨伞", "送出去的椅子", "我得到的书", "我申请的风扇"};
		ViewPager pager = idle.findViewById(R.id.vp_idle);
		for (int t = 0; t < 4; t++) {
			tabs.getChildAt(t).performClick();
			// instantiateItem returns the pager's fragment for that tab, whose view is then
			// searched for the titles.
			Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, t);
			String title = titles[t];
			StartApp.waitFor(() -> page.getView() != null && StartApp.texts(page.getView()).contains(title));
			assertEquals(t, pager.getCurrentItem());
			for (String shown : titles) {
				// Each tab must show its own item and none of the other three.
				assertEquals(shown, shown.equals(title), StartApp.texts(page.getView()).contains(shown));
			}
		}
	}

	@Test
	public void friendsItemsListFollowsTheRequestMadeFromIt() {
		UserBean me = Backend.signInHere("13150000031"), other = Backend.signUp("13150000032");
		Backend.publish(other, "邻居的花瓶");
		askAndGive(other, me, Backend.publish(other, "邻居送出的鞋"), 0);
		Backend.publish(me, "我自己的台灯");
		RelationBean relation = new RelationBean();
		relation.setTargetuid(other.getUid());
		FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, IntentUtil.getIntent(
				RuntimeEnvironment.getApplication(), FriendInfoActivity.class, relation)).setup().get();
		shown(info, R.id.tv_release).performClick();
		FriendItemListActivity list = StartApp.next(FriendItemListActivity.class);
		StartApp.waitFor(() -> StartApp.texts(list.getWindow().getDecorView()).contains("邻居送出的鞋"));
		List<String> texts = StartApp.texts(list.getWindow().getDecorView());
		// The list must show the friend's items, including the given-away one, under its header,
		// and none of the signed-in user's items.
		assertTrue(texts.toString(), texts.contains("邻居的花瓶") && texts.contains("TA发布的物品") && !texts.contains("我自己的台灯"));

		// ask for the vase from the list: the list hears ACTION_UPDATE_ITEM_TO_USER_STATE
		shown(list, R.id.btn_action).performClick();
		IWantActivity want = StartApp.next(IWantActivity.class);
		((EditText) want.findViewById(R.id.et_want)).setText("家里正缺一个花瓶");
		want.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.next(ApplyFeedbackActivity.class);
		// Submitting the request on IWantActivity updates the list behind it to show the requested
		// state, without reopening the list.
		StartApp.waitFor(() -> StartApp.texts(list.getWindow().getDecorView()).contains("已申请"));
	}
}
