/*
 * Drives publishing end to end under Robolectric against a local backend: a user is signed in, the
 * release screen is opened from the main screen and filled in, and the test checks both the
 * screens that follow and what the server then returns. Activities started along the way are
 * reached with StartApp.next, and their results are passed back explicitly with receiveResult. The
 * private helpers serve all three tests: tap clicks and then lets the main looper run, click finds
 * a view by its text and clicks it, and find walks a view tree depth-first. Each test signs in
 * with a distinct phone number.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.user.AtBean;
import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.enums.ItemAction;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

@RunWith(RobolectricTestRunner.class)
public class PublishItemTest {

	@Test
	public void publishWithAPhotoShowsTheItemAndDeletingItDropsItFromHome() throws Exception {
		// The user is signed in before the app launches, and every later step acts as this number.
		Backend.signInHere("13110000001");
		ThankMainActivity main = StartApp.launch();
		tap(main.findViewById(R.id.fl_release));
		ReleaseActivity release = StartApp.next(ReleaseActivity.class);
		// the main screen's publish button opens a give-away post
		assertEquals("我有闲置", ((TextView) release.findViewById(R.id.tv_action_bar_title)).getText().toString());
		assertEquals("描述一下你要送出的物品", ((EditText) release.findViewById(R.id.et_release_content)).getHint().toString());
		ViewGroup labels = release.findViewById(R.id.tfl_feature_labels);
		// The first label is tapped later, so the test waits here until the label row holds more
		// than one child.
		StartApp.waitFor(() -> labels.getChildCount() > 1);
		// a photo on the device, picked in the gallery from the "+" tile
		ContentValues image = new ContentValues();
		// A MediaStore row is inserted first and its DATA path is read back below, so the gallery
		// picker finds both a row and a real file.
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "bike.jpg");
		Uri uri = release.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		File photo;
		try (Cursor c = release.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
			c.moveToFirst();
			photo = new File(c.getString(0));
		}
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			// An 800x600 JPEG is written at that path, so the picker has an actual image to show.
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ViewGroup photos = release.findViewById(R.id.dfl_photos);
		// Child 0 of the photo row is the add tile, which opens a dialog; its "从相册选择" entry starts
		// the picker.
		photos.getChildAt(0).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
		PhotoSelectActivity picker = StartApp.next(PhotoSelectActivity.class);
		// its title bar is written in the app's subtitle colour
		assertEquals(picker.getResources().getColor(R.color.font_txt_subtitle),
				((TextView) find(picker.getWindow().getDecorView(), "选择图片")).getCurrentTextColor());
		((GridView) find(picker.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
		// With grid position 0 picked, the confirm button reads "确定(1/9)", one picked out of 9.
		click(picker.getWindow().getDecorView(), "确定(1/9)");
		// The row grows from the single add tile to two children once the picked photo comes back.
		StartApp.waitFor(() -> photos.getChildCount() == 2);

		((EditText) release.findViewById(R.id.et_release_title)).setText("旧书架\uD83D\uDE00");
		((EditText) release.findViewById(R.id.et_release_content)).setText("搬家送人，自提");
		// The title is three Han characters plus a surrogate-pair character, yet the counter reads
		// 3 and the success screen later shows only "旧书架", so that extra character is neither
		// counted nor kept. The maximum comes from R.integer.length_et_release_title, so the check
		// follows that resource.
		assertEquals("3/" + release.getResources().getInteger(R.integer.length_et_release_title),
				((TextView) release.findViewById(R.id.tv_title_font_count)).getText().toString());
		tap(labels.getChildAt(0));
		// The tapped label's text is recorded, so the success screen can be checked for it
		// whatever the server sent.
		String label = ((TextView) labels.getChildAt(0).findViewById(R.id.tv_release_label)).getText().toString();
		((EditText) release.findViewById(R.id.et_release_label)).setText("实木");
		// the area: the first province, city and district of the picker
		tap(release.findViewById(R.id.tv_geolocation));
		SelectAreaActivity area = StartApp.next(SelectAreaActivity.class);
		RecyclerView rv = area.findViewById(R.id.rv_area);
		// Each pass clicks row 0 of the current level, then waits until the screen finishes or the
		// adapter is replaced. The check compares object identity with level, which is what
		// detects the next level; the three-part result below takes three passes.
		while (!area.isFinishing()) {
			RecyclerView.Adapter<?> level = rv.getAdapter();
			StartApp.waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
			rv.findViewHolderForAdapterPosition(0).itemView.performClick();
			StartApp.waitFor(() -> area.isFinishing() || rv.getAdapter() != level);
		}
		// area.getIntent() serves as the request intent, so release receives the picker's result
		// as if it had been delivered by the system.
		shadowOf(release).receiveResult(area.getIntent(), Activity.RESULT_OK, shadowOf(area).getResultIntent());
		assertEquals("北京市 北京市 东城区", ((TextView) release.findViewById(R.id.tv_geolocation)).getText().toString());

		// seen by friends only
		tap(release.findViewById(R.id.tv_who_can_see));
		WhoCanSeeActivity who = StartApp.next(WhoCanSeeActivity.class);
		// Tapping v_select_friend makes the post friends-only, which the vtype check below
		// confirms.
		tap(who.findViewById(R.id.v_select_friend));
		shadowOf(release).receiveResult(who.getIntent(), Activity.RESULT_OK, shadowOf(who).getResultIntent());

		tap(release.findViewById(R.id.btn_release));
		ReleaseSuccessActivity success = StartApp.next(ReleaseSuccessActivity.class);
		// mDetailBean holds what the server returned after publishing, so these checks test the
		// stored item rather than the form.
		ItemBean item = success.mDetailBean.getItem();
		assertEquals(ItemViewType.Friend.value(), (int) item.getVtype());
		assertEquals(1, item.getImages().length);
		// The single stored image is served from the local host, so the photo went through the
		// test server.
		assertTrue(item.getImages()[0].getUrl().startsWith("http://127.0.0.1:"));
		// Texts load asynchronously, so the test polls until all of them are on screen: the area
		// appears in the short form "北京东城".
		StartApp.waitFor(() -> StartApp.texts(success.getWindow().getDecorView()).containsAll(
				Arrays.asList("旧书架", "搬家送人，自提", label, "实木", "北京东城", "1/1")));

		// sharing to WeChat hands the item's share page on
		((View) find(success.findViewById(R.id.rv_platforms), "微信").getParent()).performClick();
		// The started intent carries the real share intent under EXTRA_INTENT, the way a chooser
		// does, and its text includes the item id.
		Intent shared = shadowOf(success).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(item.getItemid()));

		// home, refreshed by the result, lists it; deleting it on the success screen drops it
		shadowOf(main).receiveResult(release.getIntent(), Activity.RESULT_OK, null);
		StartApp.waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("旧书架"));
		// The action-bar button opens a menu; "删除" then asks for confirmation with "确定".
		success.findViewById(R.id.tv_action_bar_right).performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		StartApp.next(ThankMainActivity.class);
		// that start returns to the running main screen, whose onNewIntent shows home
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Home drops the deleted title without another result being passed to it.
		StartApp.waitFor(() -> !StartApp.texts(main.getWindow().getDecorView()).contains("旧书架"));
	}

	@Test
	public void publishIsRefusedUntilTitleDescriptionPhotoAndAreaAreGiven() {
		Backend.signInHere("13110000002");
		ThankMainActivity main = StartApp.launch();
		tap(main.findViewById(R.id.fl_release));
		ReleaseActivity release = StartApp.next(ReleaseActivity.class);
		View publish = release.findViewById(R.id.btn_release);
		// The checks run in a fixed order, title, description, photo and then area, and each tap
		// below reveals the next refusal.
		tap(publish);
		assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) release.findViewById(R.id.et_release_title)).setText("  旧台灯 ");
		tap(publish);
		assertEquals("描述不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) release.findViewById(R.id.et_release_content)).setText("还能用");
		tap(publish);
		assertEquals("请至少添加一张照片", ShadowToast.getTextOfLatestToast());
		// a photo taken with the camera; no location fix, so no area yet
		((ViewGroup) release.findViewById(R.id.dfl_photos)).getChildAt(0).performClick();
		// "拍照" still starts PhotoSelectActivity; the test waits for that start and for the photo
		// row to reach two children.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
		StartApp.next(PhotoSelectActivity.class);
		StartApp.waitFor(() -> ((ViewGroup) release.findViewById(R.id.dfl_photos)).getChildCount() == 2);
		tap(publish);
		assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
		// After all pending work has run, release is still open and has started nothing, so the
		// area refusal really stopped publishing.
		StartApp.settle();
		assertFalse(release.isFinishing());
		assertEquals(null, shadowOf(release).getNextStartedActivity());
	}

	@Test
	public void whoMaySeeAPostStaysInItsDraftAndAnEditThatRemindsNobodyClearsTheReminders() {
		Application app = RuntimeEnvironment.getApplication();
		// The friend signs up first, and my uploaded phone book lists the friend's number, which
		// links the two users.
		UserBean friend = Backend.signUp("13110000012");
		UserBean me = Backend.signInHere("13110000011");
		TxlBean book = new TxlBean();
		book.setCname("小李");
		book.setPhone(new String[]{"13110000012"});
		Backend.ok(Backend.api().uploadcontacts(UserInterfaceRequest.uploadcontacts(app, me.getUid(), ContactAction.add.name(), new TxlBean[]{book})));

		// a post for friends only, left as a draft, opens again for friends only
		ThankMainActivity main = StartApp.launch();
		tap(main.findViewById(R.id.fl_release));
		ReleaseActivity release = StartApp.next(ReleaseActivity.class);
		((EditText) release.findViewById(R.id.et_release_title)).setText("旧风扇");
		tap(release.findViewById(R.id.tv_who_can_see));
		WhoCanSeeActivity who = StartApp.next(WhoCanSeeActivity.class);
		tap(who.findViewById(R.id.v_select_friend));
		shadowOf(release).receiveResult(who.getIntent(), Activity.RESULT_OK, shadowOf(who).getResultIntent());
		// Back prompts a dialog whose "保存" keeps the draft; opening publish again restores both
		// the title and the who-can-see label.
		release.onBaseBackClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
		tap(main.findViewById(R.id.fl_release));
		ReleaseActivity draft = StartApp.next(ReleaseActivity.class);
		assertEquals("旧风扇", ((EditText) draft.findViewById(R.id.et_release_title)).getText().toString());
		assertEquals(ItemViewType.Friend.getStr(draft), ((TextView) draft.findViewById(R.id.tv_who_can_see)).getText().toString());

		// an item that reminds the friend, edited on this device before contacts are enabled here
		ItemBean item = Backend.publish(me, "旧电扇");
		AtBean at = new AtBean();
		at.setUid(friend.getUid());
		item.setAt(new AtBean[]{at});
		// The item is modified on the server with an at list naming the friend, so the edit screen
		// opens with one friend to remind.
		Backend.ok(Backend.api().itempublish(ProgramInterfaceRequest.itempublish(app, me.getUid(), ItemAction.mod.name(), item)));
		ReleaseActivity edit = Robolectric.buildActivity(ReleaseActivity.class, IntentUtil.getReleaseActivityIntent(app, item)).setup().get();
		tap(edit.findViewById(R.id.tv_remind_who_see));
		// The reminder tap starts SelectFriendActivity for a result, and the picker is built from
		// that same intent.
		Intent picking = shadowOf(edit).getNextStartedActivityForResult().intent;
		SelectFriendActivity pick = Robolectric.buildActivity(SelectFriendActivity.class, picking).setup().get();
		// Contacts are enabled only after the picker has started its own request; when that
		// request returns RESULT_OK, the friends must load at that point.
		ThankUtils.setUserContactEnabled(app, me.getUid(), true);
		shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		// the friends load once contacts are on, with the reminded friend chosen once
		TextView ensure = pick.findViewById(R.id.tv_action_bar_right);
		// The test waits for "确认(1)", lets everything settle and checks again, so a late second
		// load that chose the friend twice and showed "确认(2)" would fail.
		StartApp.waitFor(() -> "确认(1)".contentEquals(ensure.getText()));
		StartApp.settle();
		assertEquals("确认(1)", ensure.getText().toString());
		RecyclerView chosen = pick.findViewById(R.id.rv_selected_friends);
		// Tapping the chosen friend removes them, and the button drops its count to plain "确认".
		tap(chosen.getChildAt(0));
		assertEquals("确认", ensure.getText().toString());
		tap(ensure);
		shadowOf(edit).receiveResult(picking, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		tap(edit.findViewById(R.id.btn_release));
		StartApp.waitFor(edit::isFinishing);
		Item2UserBean i2u = new Item2UserBean();
		i2u.setItemid(item.getItemid());
		// Reading the item back from the server shows an empty at array: the edit that reminded
		// nobody cleared the reminder.
		assertEquals(0, Backend.ok(Backend.api().itemdetail(ProgramInterfaceRequest.itemdetail(app, me.getUid(), i2u))).getItem().getAt().length);
	}

	/** Clicks and lets the main looper run (ButterKnife's clicks are blocked until it does). */
	private static void tap(View v) {
		v.performClick();
		StartApp.waitFor(() -> true);
	}

	private static void click(View root, String text) {
		// find returns null when no view shows the text, so a missing label fails the test with a
		// NullPointerException.
		find(root, text).performClick();
	}

	/** The first view in the tree that is of the class, or a TextView showing the text. */
	private static View find(View v, Object what) {
		// A Class argument matches by instance type; any other argument matches a TextView whose
		// displayed string equals it. The search is pre-order, parent first and then earlier
		// children, and returns null when nothing matches.
		if (what instanceof Class ? ((Class<?>) what).isInstance(v)
				: v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), what);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
