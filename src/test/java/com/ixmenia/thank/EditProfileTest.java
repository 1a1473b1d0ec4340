/*
 * Edits the signed-in user's profile on UserInfoActivity, covering nickname, gender, area and
 * portrait, once with a server that accepts and once with one that refuses. Dialogs are driven
 * through the latest ShadowDialog, and find() searches view trees by text or by class. Area and
 * photo picks go through helpers that build SelectAreaActivity or the gallery screen and hand the
 * results back by hand. Accepted values are checked on the server through saved(). Refusals are
 * checked through the toast count that refused() carries from step to step.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.request.UserInterfaceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

	@Test
	public void acceptedEditsShowOnTheRowsAndOnMy() {
		// The cast is needed for getUserBean(), which later supplies the in-memory user that the
		// app itself updates.
		ThankApp app = (ThankApp) RuntimeEnvironment.getApplication();
		UserBean user = Backend.signInHere("13100000001");
		user.setProvince("四川省");
		user.setCity("成都市");
		user.setDistrict("武侯区");
		// The area is saved on the server before launch, so the area row starts filled in.
		Backend.ok(Backend.api().modifyOwnInfo(UserInterfaceRequest.modifyUser(app, user.getUid(), user)));
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		StartApp.settle();
		main.findViewById(R.id.tv_personal_name).performClick();
		UserInfoActivity info = StartApp.next(UserInfoActivity.class);
		// Pausing main here is paired with the resume further down, which is expected to refresh
		// the name shown on My.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		// The phone row masks the middle four digits of the number, and the nickname row shows a
		// prompt while no nickname is set.
		assertEquals("131****0001", text(info, R.id.tv_phone_num));
		assertEquals("点击添加", text(info, R.id.tv_nick_name));
		assertEquals("四川省 成都市 武侯区", text(info, R.id.tv_area));

		info.findViewById(R.id.tv_nick_name).performClick();
		type("小十");
		click("完成");
		StartApp.waitFor(() -> "小十".equals(text(info, R.id.tv_nick_name)));

		info.findViewById(R.id.tv_gender).performClick();
		click("女");
		StartApp.waitFor(() -> "女".equals(text(info, R.id.tv_gender)));

		// a province without cities returns at once, with no city and no district
		shadowOf(info).receiveResult(new Intent(info, SelectAreaActivity.class), Activity.RESULT_OK, pickArea(info, "台湾省"));
		// Passing the area through receiveResult stands in for the pick screen returning to this
		// activity.
		StartApp.waitFor(() -> "台湾省".equals(text(info, R.id.tv_area)));

		pickPhoto(info);
		UserBean me = app.getUserBean();
		// The portrait upload finishes asynchronously, so the test polls the server until a
		// portrait is stored.
		StartApp.waitFor(() -> saved(me).getHeadportrait() != null);

		// the server holds the profile as shown, and My shows the new name on return
		UserBean saved = saved(me);
		assertEquals("小十", saved.getNickname());
		// The test expects 女 to be saved as 2. The refused case below expects 1 to show as 男.
		assertEquals(Integer.valueOf(2), saved.getSex());
		assertEquals("台湾省", saved.getProvince());
		assertNull(saved.getCity());
		assertNull(saved.getDistrict());
		// The portrait URL the app keeps for the user must equal the one the server stored.
		assertEquals(me.getHeadportrait().getUrl(), saved.getHeadportrait().getUrl());
		info.finish();
		// Resuming main after info has finished mirrors returning to the main screen.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		StartApp.waitFor(() -> StartApp.texts(main.getWindow().getDecorView()).contains("小十"));
	}

	@Test
	public void refusedEditsPutTheOldValuesBack() {
		// signed in on this device as a user the server no longer knows: every save is refused
		UserBean ghost = Backend.signInHere("13100000002");
		ghost.setUid("gone-13100000002");
		ghost.setNickname("老名字");
		ghost.setSex(1);
		ghost.setProvince("四川省");
		ghost.setCity("成都市");
		// Built directly, with no main screen behind it.
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

		// The starting toast count, passed to each refused() so that every step waits for its own
		// toast.
		int toasts = ShadowToast.shownToastCount();
		info.findViewById(R.id.tv_nick_name).performClick();
		type("新名字");
		click("完成");
		toasts = refused(toasts);
		assertEquals("老名字", ghost.getNickname());

		info.findViewById(R.id.tv_gender).performClick();
		click("女");
		toasts = refused(toasts);
		assertEquals(Integer.valueOf(1), ghost.getSex());
		// Both the bean and the row keep the old gender.
		assertEquals("男", text(info, R.id.tv_gender));

		Intent area = pickArea(info, "广东省", "深圳市", "南山区");
		shadowOf(info).receiveResult(new Intent(info, SelectAreaActivity.class), Activity.RESULT_OK, area);
		toasts = refused(toasts);
		assertEquals("成都市", ghost.getCity());
		assertNull(ghost.getDistrict());
		// With no district, the area row joins the province and city only, separated by a space.
		assertEquals("四川省 成都市", text(info, R.id.tv_area));

		pickPhoto(info);
		refused(toasts);
		assertNull(ghost.getHeadportrait());
	}

	/**
	 * A null relation key asks only for the user's own details, which are returned as the server
	 * holds them.
	 */
	private static UserBean saved(UserBean user) {
		return Backend.ok(Backend.api().userdetail(UserInterfaceRequest.userdetail(RuntimeEnvironment.getApplication(),
				user.getUid(), null))).getUser();
	}

	/** Waits for the next toast, which tells of the server's refusal; returns the toast count. */
	private static int refused(int toasts) {
		// This waits for the count to pass the given one, not for a particular text. The returned
		// count makes the next call wait for a newer toast.
		StartApp.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		return ShadowToast.shownToastCount();
	}

	/** Taps the area row, then the given names level by level; returns SelectAreaActivity's result. */
	private static Intent pickArea(UserInfoActivity info, String... names) {
		info.findViewById(R.id.tv_area).performClick();
		Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
		SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class, started).setup().get();
		RecyclerView rv = select.findViewById(R.id.rv_area);
		for (String name : names) {
			StartApp.waitFor(() -> {
				// The list is measured and laid out into a tall 1080-by-5000 box on each poll, so
				// that rows for the current level exist as child views before they are searched.
				// The list reloads after every tap.
				rv.measure(0, 0);
				rv.layout(0, 0, 1080, 5000);
				return find(rv, name) != null;
			});
			find(rv, name).performClick();
		}
		// After the last name the screen must have finished with RESULT_OK. Otherwise the returned
		// intent would not be a real pick.
		assertTrue(select.isFinishing() && shadowOf(select).getResultCode() == Activity.RESULT_OK);
		return shadowOf(select).getResultIntent();
	}

	/** Puts one image in the media store, taps the portrait, the gallery, and that image. */
	private static void pickPhoto(UserInfoActivity info) {
		// The media store insert yields a DATA path. A 20×20 PNG is written there, so the gallery
		// lists a real image file.
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "face.png");
		image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		Uri uri = info.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		Cursor row = info.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		row.moveToFirst();
		File photo = new File(row.getString(0));
		row.close();
		// The parent directories are created first, because the path the media store gives may not
		// exist yet.
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		info.findViewById(R.id.iv_personal_icon).performClick();
		click("从相册选择");
		PhotoSelectActivity picker = StartApp.next(PhotoSelectActivity.class);
		GridView grid = (GridView) find(picker.getWindow().getDecorView(), GridView.class);
		// Position 0 is the one image inserted above.
		grid.performItemClick(null, 0, 0);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the button showing text in the dialog on top. */
	private static void click(String text) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
		StartApp.waitFor(() -> true);
	}

	private static void type(String text) {
		((EditText) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class)).setText(text);
	}

	/** The first view under root that is of the class, or a TextView showing the text. */
	private static View find(View v, Object what) {
		// Searches depth first, checking each view before its children. A Class matches any
		// instance of it, any other value must equal a TextView's whole text, and null is returned
		// when nothing matches.
		if (what instanceof Class ? ((Class<?>) what).isInstance(v)
				: v instanceof TextView && what.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
