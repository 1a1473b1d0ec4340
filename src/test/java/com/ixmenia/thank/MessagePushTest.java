/*
 * Covers push notifications and the message list. startPush creates the PushService the app
 * requested and waits on its executor, after which server events such as friend requests and
 * comments are expected to reach the app. The first test follows the unread marks on main, home
 * and My until the messages are opened. The second test covers the unread-first list, the "see
 * earlier" entry and deletion by long press. The tap and withText helpers find views by text and
 * click the nearest clickable ancestor.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.mqtt.PushService;
import com.ixmenia.thank.mqtt.PushUtil;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.SysInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Issue 16: notifications pushed over MQTT, the unread marks, and the message list. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {
	/**
	 * Set by startPush and destroyed after each test, so a running push service does not carry
	 * into the next test.
	 */
	private ServiceController<PushService> push;

	@After
	public void stopPush() {
		if (push != null) push.destroy();
	}

	/** Creates the PushService the app asked for, as Android would, and waits until it has subscribed. */
	private void startPush() throws Exception {
		// The intent is taken from the application's started-service queue, so startPush must be
		// called after the app has asked for the service, for example after launch.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), intent.getComponent().getClassName());
		// Created and started with flags 0 and start id 1, in the way Android would start it.
		push = Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
		// mExecutor is private and is read by reflection. An empty task is queued behind the
		// service's start-up work, and get() blocks for up to 15 seconds until that task has run.
		Field executor = PushService.class.getDeclaredField("mExecutor");
		executor.setAccessible(true);
		((ExecutorService) executor.get(push.get())).submit(() -> { }).get(15, TimeUnit.SECONDS);
	}

	/**
	 * Sends the "request" friend action from one user to the other directly to the server.
	 */
	private static void askToBeFriends(UserBean from, UserBean to) {
		RelationBean relation = new RelationBean();
		relation.setTargetuid(to.getUid());
		Backend.ok(Backend.api().platformfriend(UserInterfaceRequest.platformfriend(RuntimeEnvironment.getApplication(),
				from.getUid(), "request", relation)));
	}

	private static List<String> texts(android.app.Activity a) {
		return StartApp.texts(a.getWindow().getDecorView());
	}

	/**
	 * Depth first, returning the first TextView whose whole text equals the given text, or null.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps v as a finger would: the click goes to the first clickable view from v up. */
	private static void tap(View v) {
		while (!v.isClickable()) v = (View) v.getParent();
		v.performClick();
	}

	@Test
	public void aPushedFriendRequestMarksMainHomeAndMyUntilTheMessagesAreOpened() throws Exception {
		UserBean a = Backend.signInHere("13160000001");
		UserBean b = Backend.signUp("13160000002");
		ThankMainActivity main = StartApp.launch();
		startPush();
		askToBeFriends(b, a);
		// A pushed request is expected to show the dot on main and to count as one main message.
		StartApp.waitFor(() -> main.ivDot.getVisibility() == View.VISIBLE);
		assertEquals(1, PushUtil.getMainMsgCount(main));
		// The home header shows the count followed by the new-message string.
		StartApp.waitFor(() -> texts(main).contains("1" + main.getString(R.string._n_new_message)));
		main.findViewById(R.id.fl_my).performClick();
		StartApp.settle();
		assertEquals(View.VISIBLE, main.getMyFragment().getView().findViewById(R.id.iv_dot).getVisibility());
		// the home header opens the messages, and opening them resets both counts
		main.findViewById(R.id.fl_home).performClick();
		StartApp.settle();
		tap(withText(main.getWindow().getDecorView(), "1" + main.getString(R.string._n_new_message)));
		MessageActivity messages = StartApp.next(MessageActivity.class);
		StartApp.waitFor(() -> texts(messages).contains("请求添加你为好友"));
		// Opening the messages is expected to clear the system message count.
		assertEquals(0, PushUtil.getSystemMsgCount(main));
	}

	@Test
	public void theListShowsUnreadFirstThenEarlierEvenWithNoneUnreadAndALongPressDeletes() throws Exception {
		UserBean a = Backend.signInHere("13160000011");
		UserBean b = Backend.signUp("13160000012");
		CommentBean comment = new CommentBean();
		comment.setItemid(Backend.publish(a, "十六号的台灯").getItemid());
		comment.setComment("台灯还在吗");
		Backend.ok(Backend.api().itemComments(ProgramInterfaceRequest.itemComments(RuntimeEnvironment.getApplication(),
				b.getUid(), comment)));
		MessageActivity first = Robolectric.buildActivity(MessageActivity.class).setup().get();
		StartApp.waitFor(() -> texts(first).contains("台灯还在吗"));
		first.finish();
		// The comment is read after this, so the friend request sent next is the only unread
		// message.
		StartApp.settle(); // the shown comment is marked read
		askToBeFriends(b, a);

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
		StartApp.waitFor(() -> texts(messages).contains("请求添加你为好友"));
		// The list first shows only unread messages. The read comment appears only after "see
		// earlier" is tapped.
		assertFalse(texts(messages).contains("台灯还在吗"));
		tap(withText(messages.rvMessage, "查看更早的消息"));
		StartApp.waitFor(() -> texts(messages).contains("台灯还在吗"));
		assertEquals(2, messages.adapter.getCount());

		// a long press on the comment asks, and confirming deletes it here and on the server
		int row = messages.adapter.getItem(0).getEvt().equals("comment") ? 0 : 1;
		messages.rvMessage.getRecyclerView().getChildAt(row).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(withText(dialog.getWindow().getDecorView(), messages.getString(R.string.confirm)));
		StartApp.waitFor(() -> messages.adapter.getCount() == 1);
		assertEquals("requestfriend", messages.adapter.getItem(0).getEvt());
		// Lists the user's notifications on the server (page 1) to check that the deletion also
		// took effect there.
		NotifyBean[] left = Backend.ok(Backend.api().notify(SysInterfaceRequest.Notify.notify(messages, a.getUid(), "list", 1, "")));
		assertEquals(1, left.length);

		// with every message read, "see earlier" still leads to them
		MessageActivity allRead = Robolectric.buildActivity(MessageActivity.class).setup().get();
		StartApp.waitFor(() -> texts(allRead).contains("查看更早的消息"));
		tap(withText(allRead.rvMessage, "查看更早的消息"));
		StartApp.waitFor(() -> texts(allRead).contains("请求添加你为好友"));
	}
}
