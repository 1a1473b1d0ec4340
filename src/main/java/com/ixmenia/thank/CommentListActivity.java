/*
 * Shows the comments of one item in a paged pull-to-refresh list and posts new comments or replies
 * to it. The item comes from the launching intent. The list fragment asks for pages through
 * loadItems, and both page requests and new posts go through the same itemComments endpoint, with
 * every result fed into one CommentAdapter. Tapping a comment stores it as the reply target that
 * the next post carries.
 */
package com.ixmenia.thank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ixmenia.thank.adapter.CommentAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.fragment.CommonPtrRecycleViewFragment;
import com.ixmenia.thank.interfaces.LoadItemsListener;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.widget.SearchEditText;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.et_comment)
    SearchEditText etComment;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    CommonPtrRecycleViewFragment commentListFragment;
    CommentAdapter adapter;
    Item2UserBean item2UserBean;
    /**
     * Starts as an empty bean rather than null, so a post sent before any comment was tapped can
     * still read a target id and user without a null check.
     */
    CommentBean mTargetComment = new CommentBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.bind(this);
        // The share icon is part of the bound layout but has no role on this screen, so it is
        // hidden.
        ivShare.setVisibility(View.GONE);
        setActionBarTitle(getString(R.string.title_comment_list));
        // The item is read from the intent under its class name, and it must be present, because
        // both page loading and posting read from it.
        item2UserBean = getIntent().getParcelableExtra(Item2UserBean.class.getName());
        commentListFragment = (CommonPtrRecycleViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comments);
        adapter = new CommentAdapter(mContext);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                CommentBean bean = adapter.getItem(position);
                // Remembered here and read only when the next comment is posted, which makes that
                // post a reply to this comment.
                mTargetComment = bean;
                ThankUtils.setCommentAtStr(etComment, bean.getSrcuser());
            }
        });
        // The fragment calls loadItems with a page number and session id each time it needs a
        // page. Successes and failures are both routed into the adapter, which receives the raw
        // response together with its data array.
        commentListFragment.initData(adapter, new LoadItemsListener() {
            @Override
            public void loadItems(int page, String sessionid) {
                RxRequest(ApiStores().itemComments(ProgramInterfaceRequest.itemComments(mContext, app().getUUID(), item2UserBean, page, sessionid)), new ApiCallback<CommentBean[]>() {
                    @Override
                    public void onRxSuccess(ResponseEntity<CommentBean[]> result) {
                        adapter.onRxSuccess(result, result.data);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        // The adapter is given the recycler view so it can update the list for the
                        // failed load, and the server message is also shown.
                        adapter.onRxFailure(commentListFragment.getRecyclerView());
                        showToastLong(msg);
                    }
                });
            }
        });
        etComment.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                onSendCommentClick();
            }
        });
    }

    public void onSendCommentClick() {
        // Nothing is sent unless checkLogin passes.
        if (!checkLogin()) return;

        String comment = etComment.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces counts as empty and only
        // produces the toast.
        if (TextUtils.isEmpty(comment)) {
            showToastLong(getString(R.string.toast_comment_content_must_not_null));
        } else {
            CommentBean commentBean = new CommentBean();
            // Emoji in the text are encoded through EmojiUtil before being placed in the request.
            commentBean.setComment(EmojiUtil.encodeEmoji(mContext, comment));
            commentBean.setItemid(item2UserBean.getItemid());
            commentBean.setTargetcommentid(mTargetComment.getCommentid());
            commentBean.setTargetuser(mTargetComment.getSrcuser());
            RxRequest(ApiStores().itemComments(ProgramInterfaceRequest.itemComments(mContext, app().getUUID(), commentBean)), new ApiCallback<CommentBean[]>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<CommentBean[]> result) {
                    // The server message is shown only when the current user's UUID differs from
                    // the item's uid, so the item's owner commenting on their own item sees no
                    // toast.
                    if (!app().getUUID().equals(item2UserBean.getUid()))
                        showToastLong(result.msg);
                    etComment.setText(R.string.null_str);
                    // The adapter's paging is reset before it receives the comments returned by
                    // the post.
                    adapter.resetPageIndex();
                    adapter.onRxSuccess(result, result.data);
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    showToastLong(msg);
                }

                @Override
                public void onRxCompleted() {
                    dismissLoadingDialog();
                }
            });
        }
    }
}
