/*
 * Drives the app end to end through the phone-contacts screen and the friend-request screens
 * against the backend. The nested Phone class plays the device's contacts database, so the app
 * reads rows that the test adds. Users are created through Backend first, the app is driven by
 * clicks, and each outcome is then read back from the server through relation(). The first test
 * also checks the local PhoneContactDBManager, and the service the next launch starts.
 */
package com.ixmenia.thank;

import static com.ixmenia.thank.StartApp.row;
import static com.ixmenia.thank.StartApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.db.PhoneContactDBManager;
import com.ixmenia.thank.enums.FriendAction;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.service.UploadContactsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 17: the phone's contacts uploaded and matched with app users; a friend request accepted. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndFriendsTest {

	/**
	 * Enabling contacts has to upload both stored numbers and mark only the signed-up owner as a
	 * phone contact. A number added afterwards must be uploaded by the service that a later launch
	 * starts.
	 */
	@Test
	public void enablingContactsUploadsThemShowsTheUsersAndLaunchUploadsNewOnes() {
		Application app = RuntimeEnvironment.getApplication();
		UserBean zhang = named(Backend.signUp("13170000002"), "小张");
		UserBean wang = Backend.signUp("13170000003");
		Phone phone = new Phone();
		// This number is written with a country code and separators, yet the txlstate assertion
		// below expects it to match zhang's signed-up number.
		phone.add(1, 1, "张三", "+86 131-7000-0002");
		// This number belongs to no signed-up user, so the contact should stay in the list without
		// a nickname line.
		phone.add(2, 2, "李四", "131 7000 0099");
		UserBean me = Backend.signInHere("13170000001");
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.fl_my).performClick();
		StartApp.waitFor(() -> main.findViewById(R.id.tv_contacts) != null);
		main.findViewById(R.id.tv_contacts).performClick();
		ContactsActivity contacts = StartApp.next(ContactsActivity.class);
		assertTrue(contacts.findViewById(R.id.v_enable_contacts).isShown());
		// The permission is granted only now, after the enable prompt has been checked, so that
		// the tap below goes straight to reading the contacts.
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
		contacts.findViewById(R.id.btn_enable).performClick();
		// the app user comes first under "Thank" with his nickname; everyone stays in the list
		View root = contacts.getWindow().getDecorView();
		StartApp.waitFor(() -> StartApp.texts(root).contains("昵称：小张"));
		List<String> shown = StartApp.texts(root);
		// In the flattened text list, the section header is expected two entries before the
		// nickname line, ahead of any plain contact.
		assertEquals("Thank", shown.get(shown.indexOf("昵称：小张") - 2));
		assertTrue(shown.contains("李四"));
		// txlstate 1 for zhang, whose number was uploaded, and 0 for wang, who was not yet in the
		// phone.
		assertEquals(1, (int) relation(me.getUid(), zhang.getUid()).getTxlstate());
		assertEquals(0, (int) relation(me.getUid(), wang.getUid()).getTxlstate());
		// Nothing of this user should be left marked as not uploaded in the local contacts
		// database once enabling has finished.
		assertTrue(PhoneContactDBManager.getInstance().queryUnuploadedPhoneContact(me.getUid()).toBlocking().first().isEmpty());

		// a contact added later is uploaded by the service the next launch starts
		phone.add(3, 3, "王五", "13170000003");
		StartApp.launch();
		// A launch can start several services. The loop takes started intents off the queue until
		// it reaches UploadContactsService's, because Robolectric records started services but
		// does not run them.
		Intent service;
		do {
			service = shadowOf(app).getNextStartedService();
		} while (!UploadContactsService.class.getName().equals(service.getComponent().getClassName()));
		// handleIntent runs the IntentService's work on this thread, so the server is already
		// updated when the next line reads it.
		Robolectric.buildIntentService(UploadContactsService.class, service).create().handleIntent();
		assertEquals(1, (int) relation(me.getUid(), wang.getUid()).getTxlstate());
	}

	@Test
	public void aFriendRequestAcceptedOnItsScreenThenTheFriendDeleted() {
		Application app = RuntimeEnvironment.getApplication();
		UserBean bai = named(Backend.signUp("13170000011"), "小白");
		UserBean me = Backend.signInHere("13170000012");
		RelationBean ask = new RelationBean();
		ask.setTargetuid(me.getUid());
		ask.setMsg("我是小白，加个好友");
		Backend.ok(Backend.api().platformfriend(UserInterfaceRequest.platformfriend(app, bai.getUid(),
				FriendAction.request.name(), ask)));
		// Built directly rather than through the main screen. No Phone provider is registered in
		// this test.
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		// a phone whose contacts can't be read: enabling them ends without leaving the loading dialog up
		shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
		contacts.findViewById(R.id.btn_enable).performClick();
		StartApp.waitFor(() -> !contacts.findViewById(R.id.v_enable_contacts).isShown());
		// The loading dialog is checked through isAdded, so the test waits until it has been
		// removed, not merely hidden.
		StartApp.waitFor(() -> !contacts.getLoadingDialog().isAdded());
		contacts.findViewById(R.id.tv_new_friend).performClick();
		NewFriendActivity requests = StartApp.next(NewFriendActivity.class);
		View list = requests.findViewById(R.id.rv_new_friends);
		StartApp.waitFor(() -> view(list, "我是小白，加个好友") != null);
		assertTrue(row(view(list, "小白")).findViewById(R.id.tv_accept).isShown());
		row(view(list, "小白")).performClick();
		FriendAcceptActivity accept = StartApp.next(FriendAcceptActivity.class);
		StartApp.waitFor(() -> StartApp.texts(accept.getWindow().getDecorView()).contains("小白"));
		accept.findViewById(R.id.btn_accept).performClick();
		StartApp.waitFor(accept::isFinishing);
		// Robolectric does not pass a finished activity's result back to its caller, so the accept
		// screen's result code and intent are delivered to the request list by hand.
		shadowOf(requests).receiveResult(accept.getIntent(), shadowOf(accept).getResultCode(), shadowOf(accept).getResultIntent());
		StartApp.waitFor(() -> view(list, "已添加") != null);
		// The test expects platformstate -5 after acceptance, and -6 after the deletion further
		// down.
		assertEquals(-5, (int) relation(bai.getUid(), me.getUid()).getPlatformstate());

		// the friend's page now offers deleting him; its dialog's delete button does it
		row(view(list, "小白")).performClick();
		FriendInfoActivity info = StartApp.next(FriendInfoActivity.class);
		TextView action = info.findViewById(R.id.btn_action);
		StartApp.waitFor(() -> action.isShown() && "删除好友".contentEquals(action.getText()));
		action.performClick();
		StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除好友").performClick();
		StartApp.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(-6, (int) relation(bai.getUid(), me.getUid()).getPlatformstate());
	}

	/** The phone's contacts: a provider for ContactsContract (Robolectric has none) holding rows. */
	static class Phone extends ContentProvider {
		/**
		 * The order here must match the array that add() builds, because query() finds each
		 * requested column's value by its position in this list.
		 */
		static final List<String> COLUMNS = Arrays.asList(ContactsContract.CommonDataKinds.Phone._ID,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
				ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY);
		/**
		 * One Object[] per phone number, in insertion order.
		 */
		final List<Object[]> rows = new ArrayList<>();

		Phone() {
			// Registering under ContactsContract.AUTHORITY routes the app's contact queries to
			// this instance, so constructing a Phone is all a test needs to do.
			ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, this);
		}

		/** One phone number of a contact, in the order of COLUMNS. */
		void add(long id, long contactId, String name, String number) {
			// The sort key reuses the name, and the lookup key is built from the contact id:
			// contactId 2 gives "lookup2".
			rows.add(new Object[]{id, contactId, name, number, name, "lookup" + contactId});
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Selection, arguments and sort order are ignored: every row is returned in the order
			// it was added. Each requested column must be one of COLUMNS, because its index is
			// looked up there.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (Object[] row : rows) {
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row[COLUMNS.indexOf(projection[i])];
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		// read only: nothing else is asked of it
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Sends a change that carries only the nickname to the server, then sets the same nickname on
	 * the passed bean so callers can compare against it.
	 */
	private static UserBean named(UserBean user, String nickname) {
		UserBean change = new UserBean();
		change.setNickname(nickname);
		Backend.ok(Backend.api().modifyOwnInfo(UserInterfaceRequest.modifyUser(RuntimeEnvironment.getApplication(),
				user.getUid(), change)));
		user.setNickname(nickname);
		return user;
	}

	/** How uid's relation to target stands on the server (txlstate 1: uid uploaded target's number). */
	private static RelationBean relation(String uid, String target) {
		// userdetail with a key that names the target returns the caller's relation to that
		// target.
		RelationBean key = new RelationBean();
		key.setTargetuid(target);
		ContactBean detail = Backend.ok(Backend.api().userdetail(UserInterfaceRequest.userdetail(
				RuntimeEnvironment.getApplication(), uid, key)));
		return detail.getRelation();
	}
}
