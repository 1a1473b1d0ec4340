/*
 * Exercises search opened from the home screen: local contact filtering while typing, a server
 * search with capped previews and "more" screens, and updates to those lists after an item is
 * asked for or deleted. Users, contacts and items are created through Backend before the UI opens.
 * open() launches main and waits for the suggested words, type() sets text and advances the main
 * looper by 100 ms, and dialogButton waits until a showing dialog contains the requested text.
 */
package com.ixmenia.thank;

import static com.ixmenia.thank.StartApp.row;
import static com.ixmenia.thank.StartApp.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixmenia.thank.bean.user.TxlBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.request.UserInterfaceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Issue 18: search from the home screen; suggestions, the contact filter, capped previews, "more". */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void searchShowsCappedPreviewsWithMoreScreensAndFollowsItemChanges() {
		UserBean me = Backend.signInHere("13180000001");
		// Neighbours 5 down to 2 are signed up and named "十八号邻居" plus their number. Only neighbour
		// 2 passes the inner loop's i == 2 test and publishes four shelves, so with my lamp five
		// items match.
		for (int i = 5; i >= 2; i--) {
			UserBean u = Backend.signUp("1318000000" + i);
			u.setNickname("十八号邻居" + i);
			Backend.ok(Backend.api().modifyOwnInfo(UserInterfaceRequest.modifyUser(RuntimeEnvironment.getApplication(), u.getUid(), u)));
			for (int k = 1; i == 2 && k <= 4; k++) {
				Backend.publish(u, "十八号的书架" + k);
			}
		}
		// neighbour 2 gives four things and is in my phone book; I give one
		Backend.ok(Backend.api().uploadcontacts(UserInterfaceRequest.uploadcontacts(RuntimeEnvironment.getApplication(),
				me.getUid(), ContactAction.add.name(), new TxlBean[]{new TxlBean("老王", new String[]{"13180000002"})})));
		Backend.publish(me, "十八号的旧台灯");
		SearchActivity search = open();
		View root = search.getWindow().getDecorView();
		// typing filters my contacts on this phone (one neighbour), without the server
		StartApp.waitFor(() -> search.mContacts != null && !search.mContacts.isEmpty());
		type(search, "十八号");
		assertEquals(1, search.rvContacts.getAdapter().getItemCount());
		// Before a search is sent, only the result panel shows; the item and related panels stay
		// hidden.
		assertTrue(search.vSearchResult.isShown() && !search.vSearchResultItems.isShown() && !search.vSearchRelated.isShown());
		// the search finds four neighbours and five things: three rows of each, and the "more" links;
		// a double press sends it twice at once, both behind one loading dialog
		search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		StartApp.waitFor(() -> search.vSearchResultItems.isShown());
		assertTrue(StartApp.texts(root).containsAll(Arrays.asList(
				"十八号的旧台灯", "十八号的书架4", "十八号的书架3", "更多联系人", "更多物品")));
		// Four neighbours and five items match, but each preview shows three rows, and the rest
		// sit behind "更多联系人" and "更多物品".
		assertEquals(3, search.rvContacts.getChildCount());
		assertEquals(3, search.rvItems.getChildCount());

		search.tvMoreContacts.performClick();
		SearchMoreContactsActivity contacts = StartApp.next(SearchMoreContactsActivity.class);
		StartApp.waitFor(() -> StartApp.texts(contacts.getWindow().getDecorView()).containsAll(Arrays.asList(
				"昵称：十八号邻居2", "昵称：十八号邻居3", "昵称：十八号邻居4", "昵称：十八号邻居5")));
		search.tvMoreItems.performClick();
		SearchMoreItemsActivity items = StartApp.next(SearchMoreItemsActivity.class);
		View more = items.getWindow().getDecorView();
		// The more-items screen lists all five items, including my own lamp.
		StartApp.waitFor(() -> items.mItemsFragment.getAdapter().getCount() == 5 && view(more, "十八号的旧台灯") != null);

		// asking for a thing from the preview turns it to "asked" on both lists
		row(view(root, "十八号的书架4")).performClick();
		ItemDetailActivity detail = StartApp.next(ItemDetailActivity.class);
		StartApp.waitFor(() -> view(detail.findViewById(R.id.v_item_detail), "我想要") != null);
		detail.findViewById(R.id.btn_action).performClick();
		IWantActivity want = StartApp.next(IWantActivity.class);
		((EditText) want.findViewById(R.id.et_want)).setText("正好要放书");
		want.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.next(ApplyFeedbackActivity.class);
		// Both the preview and the more-items list turn to "已申请" without a new search.
		StartApp.waitFor(() -> view(root, "已申请") != null && view(more, "已申请") != null);

		// deleting my own thing from its detail drops it from both lists
		row(view(root, "十八号的旧台灯")).performClick();
		ItemDetailActivity mine = StartApp.next(ItemDetailActivity.class);
		StartApp.waitFor(() -> mine.findViewById(R.id.tv_action_bar_right).isShown());
		mine.findViewById(R.id.tv_action_bar_right).performClick();
		dialogButton("删除").performClick();
		dialogButton("确定").performClick();
		// Deleting the item takes the more-items list from 5 to 4, and afterwards the preview
		// adapter holds 2.
		StartApp.waitFor(() -> items.mItemsFragment.getAdapter().getCount() == 4);
		assertEquals(2, search.rvItems.getAdapter().getItemCount());
		assertNull(view(root, "十八号的旧台灯"));
		// typing again filters my contacts, not the last search's
		type(search, "邻居");
		// "邻居" matches only the one contact from my phone book, not the four neighbours from the
		// last search.
		assertEquals(1, search.rvContacts.getAdapter().getItemCount());
	}

	@Test
	public void emptyQueryAsksForWordsAndNothingFoundShowsTheNothingPanel() {
		Backend.signInHere("13180000011");
		SearchActivity search = open();
		type(search, "   ");
		search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A query of only spaces is refused with a toast instead of being sent.
		assertEquals(search.getString(R.string.toast_input_search_for), ShadowToast.getTextOfLatestToast());
		type(search, "十八号没有的东西");
		search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		StartApp.waitFor(() -> search.vSearchNothing.isShown());
		assertEquals(View.GONE, search.vSearchKeywords.getVisibility());
		assertEquals(View.GONE, search.vSearchResult.getVisibility());
	}

	/** The home screen's search button, and the server's suggested words shown. */
	private static SearchActivity open() {
		ThankMainActivity main = StartApp.launch();
		main.findViewById(R.id.ibtn_search).performClick();
		SearchActivity search = StartApp.next(SearchActivity.class);
		StartApp.waitFor(() -> search.tflSearchFor.getChildCount() > 0);
		return search;
	}

	private static void type(SearchActivity search, String text) {
		search.etSearch.setText(text);
		// Advancing the main looper clock by 100 ms runs anything posted within that span before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static View dialogButton(String text) {
		// The test polls until the latest dialog is showing and contains the text, since the
		// dialog may appear or fill in later.
		StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
		return view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}
}
