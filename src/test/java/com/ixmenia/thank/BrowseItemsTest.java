/*
 * Robolectric tests of browsing items, working on an item's detail screen, and reporting and
 * deleting an item, run against the test server. Items, likes and comments from other users are
 * created through Backend's API. The app is then driven through its screens, and what it sent is
 * checked by reading the server again with detailOf and comments. open builds the detail screen
 * from a detail fetched for the viewer. send types text and fires the send action, as the keyboard
 * would.
 */
package com.ixmenia.thank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.utils.IntentUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseItemsTest {

	@Test
	public void homePagesAndRefreshesThenTheDetailShowsPhotosLikersCommentsAndRelatedItems() throws Exception {
		UserBean owner = Backend.signUp("13120000001");
		// Eleven fillers plus the lamp make twelve items, more than the ten on a page, so a second
		// page exists. The lamp is published last, so it is newest and first in the list.
		for (int i = 1; i <= 11; i++) Backend.publish(owner, "十二号闲置" + i);
		ItemBean lamp = Backend.publish(owner, "十二号台灯");
		LabelsBean label = new LabelsBean();
		label.setLabel("护眼");
		lamp.setLabels(new LabelsBean[]{label});
		// Publishing with the mod action re-saves the lamp with one label added.
		Backend.ok(Backend.api().itempublish(ProgramInterfaceRequest.itempublish(RuntimeEnvironment.getApplication(),
				owner.getUid(), "mod", lamp)));
		UserBean fan = Backend.signUp("13120000002");
		Backend.ok(Backend.api().item2User(ProgramInterfaceRequest.item2User(RuntimeEnvironment.getApplication(),
				fan.getUid(), "like", i2u(lamp))));
		comment(fan, lamp, "台灯还在吗");

		ThankMainActivity main = StartApp.launch();
		// the <fragment> tag's id goes to the list fragment's root view
		EasyRecyclerView list = main.findViewById(R.id.fragment_items);
		ReleaseItemListAdapter home = (ReleaseItemListAdapter) list.getRecyclerView().getAdapter();
		StartApp.waitFor(() -> home.getCount() > 0 && "十二号台灯".equals(home.getItem(0).getItem().getTitle()));
		// Ten of the twelve items, so the first page is full and two are left for page 2.
		assertEquals(10, home.getCount());
		// pull to refresh brings a newer item to the top; the load-more footer appends page 2
		Backend.publish(owner, "十二号椅子");
		refreshListenerOf(list).onRefresh();
		StartApp.waitFor(() -> "十二号椅子".equals(home.getItem(0).getItem().getTitle()));
		// Scrolling to the last row brings up the load-more footer. Page 2 then brings the oldest
		// filler, the first one published.
		list.getRecyclerView().scrollToPosition(home.getItemCount() - 1);
		StartApp.waitFor(() -> titles(home).contains("十二号闲置1"));

		RecyclerView rv = list.getRecyclerView();
		// The chair now sits at the top, so the lamp is at position 1.
		rv.scrollToPosition(1);
		StartApp.waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null);
		// the lamp's row shows its label; the row, reused for an item with none, shows no labels
		RecyclerView.ViewHolder lampRow = rv.findViewHolderForAdapterPosition(1);
		assertTrue(StartApp.texts(lampRow.itemView).contains("护眼"));
		// Binding position 2, an unlabelled filler, into the lamp's holder shows that a reused row
		// drops old labels. Binding position 1 again restores the lamp before the row is tapped.
		home.onBindViewHolder((BaseViewHolder) lampRow, 2);
		assertFalse(StartApp.texts(lampRow.itemView).contains("护眼"));
		home.onBindViewHolder((BaseViewHolder) lampRow, 1);
		rv.findViewHolderForAdapterPosition(1).itemView.performClick();
		ItemDetailActivity detail = StartApp.next(ItemDetailActivity.class);
		StartApp.waitFor(() -> detail.rvComments.getAdapter() != null && detail.rvRelatedItems.getAdapter() != null);
		assertTrue(StartApp.texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(
				"十二号台灯", "十二号台灯，九成新", "1/1", "台灯还在吗")));
		// One avatar, for the one like from the fan.
		assertEquals(1, detail.rvPraised.getAdapter().getItemCount());
		// related: the owner's other items, more than a page of them
		assertEquals(View.VISIBLE, detail.tvMoreRelatedItems.getVisibility());
		detail.tvMoreRelatedItems.performClick();
		RelatedItemListActivity related = StartApp.next(RelatedItemListActivity.class);
		StartApp.waitFor(() -> titles(related.adapter).contains("十二号椅子"));
		// The related list leaves out the item being viewed.
		assertFalse(titles(related.adapter).contains("十二号台灯"));

		// tapping the photo opens the viewer at that photo
		detail.vpPhoto.getChildAt(0).performClick();
		PhotoViewListActivity photos = StartApp.next(PhotoViewListActivity.class);
		assertEquals("1/1", photos.tvPhotoCount.getText().toString());

		// signed out, liking opens the sign-in screen and sends nothing
		detail.findViewById(R.id.tv_praise).performClick();
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
		// The server still holds only the fan's like.
		assertEquals(1, detailOf(fan, lamp).getLikes().length);
	}

	@Test
	public void aLikeAndACommentAndAReplyReachTheServerAndShowOnTheDetail() {
		UserBean owner = Backend.signUp("13120000011");
		ItemBean cooker = Backend.publish(owner, "十二号电饭煲");
		comment(owner, cooker, "周末可以自取");
		UserBean me = Backend.signInHere("13120000012");
		ItemDetailActivity detail = open(me, cooker);
		// The single comment the owner left before the screen opened.
		StartApp.waitFor(() -> detail.rvComments.getAdapter() != null && detail.rvComments.getChildCount() == 1);

		View praise = detail.findViewById(R.id.tv_praise);
		praise.performClick();
		// The button turns selected once the like has gone through.
		StartApp.waitFor(() -> praise.isSelected());
		assertEquals(1, detail.rvPraised.getAdapter().getItemCount());
		assertEquals(me.getUid(), detailOf(owner, cooker).getLikes()[0].getUser().getUid());

		// a blank comment is refused on the device
		send(detail.etComment, "   ");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_comment_content_must_not_null),
				ShadowToast.getTextOfLatestToast());
		send(detail.etComment, "我想要这个");
		StartApp.waitFor(() -> detail.rvComments.getAdapter().getItemCount() == 2);
		// After a successful send, the input is cleared for the next comment.
		assertEquals("", detail.etComment.getText().toString());

		// tapping a comment makes the next one a reply to it, named in place of the leading mention only
		CommentBean ownerSaid = comments(me, cooker)[1];
		detail.etComment.setText("@小红:那我周六去 @小明:");
		detail.rvComments.findViewHolderForAdapterPosition(1).itemView.performClick();
		// Only the leading @name: is replaced by the tapped comment's author; the later mention
		// stays as typed.
		assertEquals("@" + ownerSaid.getSrcuser().getNickname() + ":那我周六去 @小明:", detail.etComment.getText().toString());
		send(detail.etComment, detail.etComment.getText() + "一起");
		StartApp.waitFor(() -> detail.rvComments.getAdapter().getItemCount() == 3);
		CommentBean reply = comments(me, cooker)[0];
		// The text starts with the inserted mention, so only its end is compared.
		assertTrue(reply.getComment().endsWith("那我周六去 @小明:一起"));
		assertEquals(me.getUid(), reply.getSrcuser().getUid());
		assertEquals(owner.getUid(), reply.getTargetuser().getUid());
		// The reply is tied to the tapped comment and its author, not just to the item.
		assertEquals(ownerSaid.getCommentid(), reply.getTargetcommentid());

		// the full comment list shows them all and takes a comment too
		CommentListActivity all = Robolectric.buildActivity(CommentListActivity.class, IntentUtil.getCommentListActivityIntent(
				RuntimeEnvironment.getApplication(), detail.mDetailBean.getItem2user())).setup().get();
		StartApp.waitFor(() -> all.adapter.getCount() == 3);
		// there too, tapping a comment makes the next one a reply to it
		RecyclerView rows = (RecyclerView) StartApp.find(all.getWindow().getDecorView(), v -> v instanceof RecyclerView);
		StartApp.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
		// Row 0 is the newest comment, the reply sent above, so the next comment targets it.
		rows.findViewHolderForAdapterPosition(0).itemView.performClick();
		send(all.etComment, all.etComment.getText() + "好的");
		StartApp.waitFor(() -> all.adapter.getCount() == 4 && all.adapter.getItem(0).getComment().endsWith("好的"));
		// On the server, the newest comment now points to that reply.
		assertEquals(reply.getCommentid(), comments(me, cooker)[0].getTargetcommentid());
	}

	@Test
	public void reportSendsTheChosenReasonAndTheOwnerMayDeleteTheItem() {
		UserBean owner = Backend.signUp("13120000021");
		ItemBean bag = Backend.publish(owner, "十二号背包");
		UserBean me = Backend.signInHere("13120000022");
		ItemDetailActivity detail = open(me, bag);
		// For someone other than the owner, the modify/delete action is hidden.
		assertTrue(detail.findViewById(R.id.tv_action_bar_right).getVisibility() != View.VISIBLE);
		detail.findViewById(R.id.tv_report).performClick();
		ReportActivity report = StartApp.next(ReportActivity.class);
		// Submitting before choosing a reason only shows a toast.
		report.findViewById(R.id.tv_action_bar_right).performClick();
		assertEquals(report.getString(R.string.toast_select_report_reason), ShadowToast.getTextOfLatestToast());
		StartApp.waitFor(() -> report.rvReport.getChildCount() > 0);
		// Picks the second reason row.
		report.rvReport.getChildAt(1).performClick();
		report.findViewById(R.id.tv_action_bar_right).performClick();
		StartApp.waitFor(report::isFinishing);
		assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

		// the owner's view offers modify and delete; delete, confirmed, removes it on the server
		Backend.signInHere("13120000021");
		ItemDetailActivity mine = open(owner, bag);
		// The owner's action-bar button opens a menu dialog; deleting then asks for a
		// confirmation.
		mine.findViewById(R.id.tv_action_bar_right).performClick();
		clickDialogButton(mine.getString(R.string.delete));
		clickDialogButton(mine.getString(R.string.confirm));
		StartApp.next(ThankMainActivity.class);
		// The server reports state -1 for the item once it has been deleted.
		assertEquals(-1, (int) detailOf(owner, bag).getItem().getState());
	}

	private static ItemDetailActivity open(UserBean viewer, ItemBean item) {
		ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, IntentUtil.getItemDetailActivityIntent(
				RuntimeEnvironment.getApplication(), detailOf(viewer, item))).setup().get();
		// The detail screen hides its progress view when loading is done, so the view is ready on
		// return.
		StartApp.waitFor(() -> detail.vProgress.getVisibility() == View.GONE);
		return detail;
	}

	private static void clickDialogButton(String text) {
		StartApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, so
		// the loop checks for an exact, clickable match.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) if (v.isClickable() && text.equals(((TextView) v).getText().toString())) v.performClick();
		StartApp.waitFor(() -> true);
	}

	private static Item2UserBean i2u(ItemBean item) {
		Item2UserBean i2u = new Item2UserBean();
		i2u.setItemid(item.getItemid());
		return i2u;
	}

	private static ItemDetailBean detailOf(UserBean viewer, ItemBean item) {
		return Backend.ok(Backend.api().itemdetail(ProgramInterfaceRequest.itemdetail(RuntimeEnvironment.getApplication(),
				viewer.getUid(), i2u(item))));
	}

	private static void comment(UserBean who, ItemBean item, String text) {
		CommentBean c = new CommentBean();
		c.setItemid(item.getItemid());
		c.setComment(text);
		Backend.ok(Backend.api().itemComments(ProgramInterfaceRequest.itemComments(RuntimeEnvironment.getApplication(),
				who.getUid(), c)));
	}

	private static CommentBean[] comments(UserBean viewer, ItemBean item) {
		// Reads page 1 of the item's comments as viewer; the tests index the result newest first.
		return Backend.ok(Backend.api().itemComments(ProgramInterfaceRequest.itemComments(RuntimeEnvironment.getApplication(),
				viewer.getUid(), i2u(item), 1, "")));
	}

	/** Presses the keyboard's send key on the comment input. */
	private static void send(EditText input, String text) {
		input.setText(text);
		// Fires the send action on the input itself, reaching the activity's editor-action
		// listener as a keyboard send key would.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		StartApp.waitFor(() -> true);
	}

	private static List<String> titles(ReleaseItemListAdapter adapter) {
		List<String> out = new ArrayList<>();
		for (ItemDetailBean b : adapter.getAllData()) out.add(b.getItem().getTitle());
		return out;
	}

	/** What a pull-down gesture on the list calls when it is released. */
	private static SwipeRefreshLayout.OnRefreshListener refreshListenerOf(EasyRecyclerView list) throws Exception {
		// The RecyclerView's direct parent is the SwipeRefreshLayout around it.
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getRecyclerView().getParent();
		// Reads the listener from the private mListener field by reflection, so this breaks if the
		// support library renames that field.
		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		return (SwipeRefreshLayout.OnRefreshListener) f.get(swipe);
	}
}
