/*
 * Shows the detail screen for one item. It starts from an ItemDetailBean passed in the launching
 * intent and asks the server for a fresh copy. Only when that copy arrives and the item is not
 * deleted does it fetch the first page of comments and of recommended items. The server's bean
 * replaces mDetailBean, which every renderer and click handler reads afterwards.
 * setSubItemDetailToView tags header views with a state value and the bean, so itemActionClick and
 * onPraiseAndReportClickListener can route taps to onItemActionClickListener, whose handlers
 * mostly open other activities or send a like. RxBus registration lets state updates for the same
 * item re-render the header until onDestroy unregisters.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixmenia.thank.adapter.CommentAdapter;
import com.ixmenia.thank.adapter.ItemPhotoPagerAdapter;
import com.ixmenia.thank.adapter.PraisedAdapter;
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.adapter.base.DividerItemDecoration;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.ItemAction;
import com.ixmenia.thank.enums.ItemListType;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;
import com.ixmenia.thank.utils.UmengShareUtil;
import com.ixmenia.thank.utils.CommonUtil;
import com.ixmenia.thank.widget.InputAlertView;
import com.ixmenia.thank.widget.SearchEditText;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Every section of the screen is filled from mDetailBean. Its adapters are built the first time
 * data arrives and reused when data is refreshed later.
 */
public class ItemDetailActivity extends BaseActivity {
    @BindView(R.id.rv_related_items)
    RecyclerView rvRelatedItems;
    @BindView(R.id.v_progress)
    View vProgress;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.v_photo)
    FrameLayout vPhoto;
    @BindView(R.id.v_item_detail)
    LinearLayout vItemDetail;
    /**
     * Starts as the bean read from the intent and is replaced by the server result in
     * getAllDataFromNetwork. It must be non-null before getAllDataFromNetwork runs, because that
     * method dereferences it right away.
     */
    ItemDetailBean mDetailBean;
    @BindView(R.id.v_praised)
    LinearLayout vPraised;
    @BindView(R.id.rv_praised)
    RecyclerView rvPraised;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.tv_more_comments)
    TextView tvMoreComments;
    @BindView(R.id.v_comments)
    LinearLayout vComments;
    /**
     * Created lazily by setCommentsToView. A null value means no comment response has arrived yet.
     */
    CommentAdapter mCommentAdapter;
    @BindView(R.id.et_comment)
    SearchEditText etComment;
    @BindView(R.id.tv_more_related_items)
    TextView tvMoreRelatedItems;
    @BindView(R.id.v_related_items)
    LinearLayout vRelatedItems;
    ReleaseItemListAdapter mRelatedItemAdapter;

    /**
     * The reply target for the next comment. Until a comment row is tapped, it is a fresh
     * CommentBean, so onSendCommentClick sends that bean's default target id and user. Tapping a
     * row replaces it with that row's comment.
     */
    CommentBean mTargetComment = new CommentBean();

    /**
     * Created lazily by setItemLikesToView the first time the item has at least one like.
     */
    PraisedAdapter mPraisedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_detail);
        // Binding has to happen before initView and getAllDataFromNetwork, because both use the
        // bound views.
        ButterKnife.bind(this);
        setActionBarTitle(R.string.titile_detail);
        // The extra is keyed by the bean's class name, so the launching intent has to use the same
        // key.
        mDetailBean = getIntent().getParcelableExtra(ItemDetailBean.class.getName());
        initView();
        // Starts the request chain. Detail comes first, and the comment and recommendation
        // requests are sent from its success callback.
        getAllDataFromNetwork();
        // 注册RxBus
        RxBus.get().register(this);

    }

    /**
     * Wires the comment box's search/send key to onSendCommentClick and sets the hint text
     * depending on login state.
     */
    private void initView() {
        etComment.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                onSendCommentClick();
            }
        });

        // 设置评论提示文字
        if (app().isLogin()) {
            // For a logged-in user, the hint is the display form of their nickname followed by the
            // prompt resource.
            etComment.setHint(ThankUtils.getDisplayUserName(mContext, app().getUserBean().getNickname()) + getString(R.string.hint__what_do_you_think));
        } else {
            // Without login, the hint is the prompt resource with its first character removed. A
            // resource of n characters shows as the n−1 characters starting from the second one.
            etComment.setHint(getString(R.string.hint__what_do_you_think).substring(1));
        }
    }


    /**
     * The progress view stays visible until the detail response is rendered. On failure it stays
     * up and only a toast is shown.
     */
    private void getAllDataFromNetwork() {
        vProgress.setVisibility(View.VISIBLE);
        // Item2User缺少itemid时用Item的itemid补全
        if (TextUtils.isEmpty(mDetailBean.getItem2user().getItemid())) {
            // The detail request is built from item2user, so its item id is filled in from the
            // item when it is empty.
            mDetailBean.getItem2user().setItemid(mDetailBean.getItem().getItemid());
        }
        // 请求获取Item
        RxRequest(ApiStores().itemdetail(ProgramInterfaceRequest.itemdetail
                (mContext, app().getUUID(), mDetailBean.getItem2user())), new ApiCallback<ItemDetailBean>() {
            @Override
            public void onRxSuccess(ResponseEntity<ItemDetailBean> result) {
                mDetailBean = result.data;
                // A state of -1 ends the screen: a toast is shown and the back action runs. No
                // comments or recommendations are requested in that case.
                if (mDetailBean.getItem().getState() == -1) {
                    showToastLong(getString(R.string.toast_item_has_be_delete));
                    onBaseBackClick();
                } else {
                    // Renders the header, images and likes from the new bean before the two
                    // follow-up requests are sent.
                    setItemDetailToView(mDetailBean);
                    vProgress.setVisibility(View.GONE);

                    // 请求获取Item的评论
                    RxRequest(ApiStores().itemComments(ProgramInterfaceRequest.itemComments
                            (mContext, app().getUUID(), mDetailBean.getItem2user(), 1, "")), new ApiCallback<CommentBean[]>() {
                        @Override
                        public void onRxSuccess(ResponseEntity<CommentBean[]> result) {
                            // A totalPage above 1 shows the "more comments" link. With exactly one
                            // page, the link stays hidden.
                            if (result.totalPage > 1) {
                                tvMoreComments.setVisibility(View.VISIBLE);
                            } else {
                                tvMoreComments.setVisibility(View.GONE);
                            }
                            setCommentsToView(result.data);
                        }

                        @Override
                        public void onRxFailure(int code, String msg) {
                            showToastLong(msg);
                        }

                        @Override
                        public void onRxCompleted() {

                        }
                    });

                    // 请求获取相关的推荐
                    RxRequest(ApiStores().getListItems(ProgramInterfaceRequest.itemList(
                            mContext, app().getUUID(), mDetailBean.getItem(), ItemListType.itemsrecommend.name(), 1, "")),
                            new ApiCallback<ItemDetailBean[]>() {
                                @Override
                                public void onRxSuccess(ResponseEntity<ItemDetailBean[]> result) {
                                    if (result.totalPage > 1) {
                                        tvMoreRelatedItems.setVisibility(View.VISIBLE);
                                    } else {
                                        tvMoreRelatedItems.setVisibility(View.GONE);
                                    }
                                    setRelatedItemsToView(result.data);
                                }

                                @Override
                                public void onRxFailure(int code, String msg) {
                                    showToastLong(msg);
                                }

                                @Override
                                public void onRxCompleted() {

                                }
                            });
                }

            }

            @Override
            public void onRxFailure(int code, String msg) {
                showToastLong(msg);
            }
        });

    }

    /**
     * Chooses the action bar's right button and then fills the header, photo pager and like strip
     * from the bean.
     */
    private void setItemDetailToView(ItemDetailBean mDetailBean) {
        // 设置右侧Action按钮
        if (app().getUUID().equals(mDetailBean.getItem().getUser().getUid())) { // 如果是自己的帖子
            setActionBarRightVisible(true);
            setActionBarRightDrawable(R.drawable.ic_action_bar_edit);
        } else {
            setActionBarRightVisible(false);
        }
        //设置Item的子部件信息
        setSubItemDetailToView(mDetailBean);

        // 设置Item关联的图片信息
        setItemImagesToView(mDetailBean);

        // 设置Item关联的喜欢(praise)信息
        setItemLikesToView(mDetailBean);

    }

    /**
     * Hides the like strip when the likes array is empty. Otherwise it builds a horizontal list
     * once and replaces its data on each call.
     */
    private void setItemLikesToView(ItemDetailBean mDetailBean) {
        if (CommonUtil.isEmpty(mDetailBean.getLikes())) {
            vPraised.setVisibility(View.GONE);
        } else {
            vPraised.setVisibility(View.VISIBLE);
            if (mPraisedAdapter == null) {
                mPraisedAdapter = new PraisedAdapter(mContext);
                rvPraised.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvPraised.setAdapter(mPraisedAdapter);
            }
            mPraisedAdapter.setData(mDetailBean.getLikes());
        }
    }

    /**
     * The photo area is shown only when the item has images. The pager and the counter both depend
     * on there being at least one image.
     */
    private void setItemImagesToView(final ItemDetailBean mDetailBean) {

        if (CommonUtil.isEmpty(mDetailBean.getItem().getImages())) {
            vPhoto.setVisibility(View.GONE);
        } else {
            vPhoto.setVisibility(View.VISIBLE);

            // 设置照片区域的View的大小
            ViewGroup.LayoutParams params = vPhoto.getLayoutParams();
            // Makes the photo area square at the full screen width. For example, a 1080 px wide
            // screen gives a 1080×1080 area.
            params.width = DisplayUtil.getScreenWidthPx(mContext);
            params.height = params.width;
            vPhoto.setLayoutParams(params);

            // Each page's click opens PhotoViewListActivity at that page's position and passes the
            // whole image array, so the viewer can start on the tapped photo.
            vpPhoto.setAdapter(new ItemPhotoPagerAdapter(mDetailBean.getItem().getImages(), new View.OnClickListener() { //设置图片浏览
                @Override
                public void onClick(View v) {
                    // Reads the page position that the pager adapter stored in the clicked view's
                    // tag under R.id.tag_position.
                    int position = (int) v.getTag(R.id.tag_position);
                    Intent intent = new Intent(mContext, PhotoViewListActivity.class);
                    intent.putExtra("EXTRA_INTEGER_CURRENT_INDEX", position);
                    intent.putExtra(FileBean[].class.getName(), mDetailBean.getItem().getImages());
                    startActivity(intent);
                }
            }));
            // Sets the counter for the initial page. Later updates come from onPageSelected.
            updateCurrentPhoto();
        }
    }

    private void updateCurrentPhoto() {
        // Shows a one-based index over the total number of images. With the pager on index 0 and 3
        // images, the counter reads "1/3". It needs a non-null images array, which holds because
        // it only runs once images are known to be non-empty.
        tvPhotoCount.setText(String.format("%d/%d", vpPhoto.getCurrentItem() + 1, mDetailBean.getItem().getImages().length));
    }

    /**
     * Used both for the initial comment page and for the list returned after posting a comment.
     * Each call replaces the whole list.
     */
    private void setCommentsToView(CommentBean[] commentBeens) {

        if (mCommentAdapter == null) {
            mCommentAdapter = new CommentAdapter(mContext);
            // Turns off the list's own vertical scrolling.
            rvComments.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvComments.setAdapter(mCommentAdapter);
            rvComments.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            // Tapping a comment makes it the reply target and writes an @-reference to its author
            // into the input. The next send then targets that comment.
            mCommentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    CommentBean bean = mCommentAdapter.getItem(position);
                    mTargetComment = bean;
                    ThankUtils.setCommentAtStr(etComment, bean.getSrcuser());
                }
            });
        }
        // Data is replaced before the visibility check, so an empty result both clears the list
        // and hides the section.
        mCommentAdapter.setAll(commentBeens);
        if (CommonUtil.isEmpty(commentBeens)) {
            vComments.setVisibility(View.GONE);
        } else {
            vComments.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the non-scrolling recommendation list once. After that, each call replaces the rows
     * and hides the section when the result is empty.
     */
    private void setRelatedItemsToView(ItemDetailBean[] itemDetailBeens) {
        if (mRelatedItemAdapter == null) {
            mRelatedItemAdapter = new ReleaseItemListAdapter(mContext);

            rvRelatedItems.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            rvRelatedItems.setAdapter(mRelatedItemAdapter);
            mRelatedItemAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ItemDetailBean bean = mRelatedItemAdapter.getItem(position);
                    // Opens a new detail screen for the tapped recommendation, on top of this one.
                    startActivity(IntentUtil.getItemDetailActivityIntent(mContext, bean));
                }
            });
        }
        mRelatedItemAdapter.setAll(itemDetailBeens);
        if (CommonUtil.isEmpty(itemDetailBeens)) {
            vRelatedItems.setVisibility(View.GONE);
        } else {
            vRelatedItems.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the photo counter in sync with swipes through the pager.
     */
    @OnPageChange(R.id.vp_photo)
    void onPageSelected(int position) {
        updateCurrentPhoto();
    }

    @Override
    public void onActionBarRightClick(View v) {
        super.onActionBarRightClick(v);
        // Login is required before the owner menu opens. The button itself is shown only to the
        // owner by setItemDetailToView.
        if (!checkLogin()) {
            return;
        }

        // 自己发布的Item以修改删除方式管理
        new AlertView(null, null,
                getString(R.string.cancel),
                null,
                new String[]{
                        getString(R.string.modify),
                        getString(R.string.delete)},
                ItemDetailActivity.this,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                ((AlertView) o).dismissImmediately();
                // In the action sheet, position 0 is modify and position 1 is delete. The cancel
                // position does nothing.
                if (position != AlertView.CANCELPOSITION) {
                    if (position == 0) {
                        startActivity(IntentUtil.getReleaseActivityIntent(mContext, mDetailBean.getItem()));
                    } else if (position == 1) {
                        // The null check comes before the comparison because the count is unboxed.
                        // When the count is above 1, a reason is asked for and sent with the
                        // delete. When it is null, 0 or 1, only a plain confirm is shown and the
                        // delete sends a null reason.
                        if (mDetailBean.getItem2user().getRequsercnt() != null &&
                                mDetailBean.getItem2user().getRequsercnt() > 1) {
                            new InputAlertView(mContext, getString(R.string.alert_title_input_delete_item_reason),
                                    getString(R.string.cancel), getString(R.string.confirm), new InputAlertView.OnPostContentListener() {
                                @Override
                                public void confirm(CharSequence content) {
                                    deleteItem(content.toString());
                                }
                            }).show();
                        } else {
                            new AlertView(getString(R.string.alert_content_confirm_delete_item), null,
                                    getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null,
                                    mContext, AlertView.Style.Alert, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    // Only the confirm button deletes. Cancel leaves the item
                                    // untouched.
                                    if (position != AlertView.CANCELPOSITION) {
                                        deleteItem(null);
                                    }
                                }
                            }).show();
                        }
                    }

                }
            }
        }).show();

    }

    /**
     * Sends the delete action for the item, with an optional reason, while a loading dialog is
     * shown.
     */
    private void deleteItem(final String feedback) {

        RxRequest(ApiStores().itempublish(ProgramInterfaceRequest.itempublishdelete
                        (mContext, app().getUUID(), ItemAction.del.name(), mDetailBean.getItem(), feedback)),
                new ApiCallback<ItemBean>() {
                    @Override
                    public void onRxStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onRxSuccess(ResponseEntity<ItemBean> result) {
                        dismissLoadingDialog();
                        showToastLong(result.msg);

                        // Broadcasts the deleted bean under the tag "ACTION_DELETE_ITEM" so
                        // subscribers can react. Then it goes to ThankMainActivity.
                        RxBus.get().post("ACTION_DELETE_ITEM", mDetailBean);
                        startActivity(ThankMainActivity.class);
                    }

                    @Override
                    public void onRxFailure(int code, String msg) {
                        dismissLoadingDialog();
                        showToastLong(msg);
                    }
                });
    }


    /**
     * Maps each of the five share buttons to its share platform. All of them share the current
     * mDetailBean.
     */
    @OnClick({R.id.btn_share_platform_weixin,
            R.id.btn_share_platform_friend_circle,
            R.id.btn_share_platform_qq,
            R.id.btn_share_platform_qzone,
            R.id.btn_share_platform_weibo})
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_platform_weixin:
                UmengShareUtil.shareItem(mContext, SHARE_MEDIA.WEIXIN, mDetailBean);
                break;
            case R.id.btn_share_platform_friend_circle:
                UmengShareUtil.shareItem(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, mDetailBean);
                break;
            case R.id.btn_share_platform_qq:
                UmengShareUtil.shareItem(mContext, SHARE_MEDIA.QQ, mDetailBean);
                break;
            case R.id.btn_share_platform_qzone:
                UmengShareUtil.shareItem(mContext, SHARE_MEDIA.QZONE, mDetailBean);
                break;
            case R.id.btn_share_platform_weibo:
                UmengShareUtil.shareItem(mContext, SHARE_MEDIA.SINA, mDetailBean);
                break;

        }
    }


    /**
     * Opens the full comment list for this item2user, or the related-item list for this item.
     * These links are visible only when the first page reported more than one page.
     */
    @OnClick({R.id.tv_more_comments, R.id.tv_more_related_items})
    public void onMoreClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_comments:
                startActivity(IntentUtil.getCommentListActivityIntent(mContext, mDetailBean.getItem2user()));
                break;
            case R.id.tv_more_related_items:
                startActivity(IntentUtil.getRelatedItemListActivityIntent(mContext, mDetailBean.getItem()));
                break;
        }
    }

    /**
     * Login is required. Input that is empty after trimming only shows a toast and no request is
     * sent.
     */
    public void onSendCommentClick() {
        if (!checkLogin()) {
            return;
        }
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            showToastLong(getString(R.string.toast_comment_content_must_not_null));
        } else {
            CommentBean commentBean = new CommentBean();
            // The text is emoji-encoded before sending. setSubItemDetailToView decodes the item
            // content the same way for display.
            commentBean.setComment(EmojiUtil.encodeEmoji(mContext, comment));
            commentBean.setItemid(mDetailBean.getItem().getItemid());
            // The target comment id and user come from mTargetComment, which is set by tapping a
            // comment row.
            commentBean.setTargetcommentid(mTargetComment.getCommentid());
            commentBean.setTargetuser(mTargetComment.getSrcuser());
            RxRequest(ApiStores().itemComments(ProgramInterfaceRequest.itemComments
                    (mContext, app().getUUID(), commentBean)), new ApiCallback<CommentBean[]>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<CommentBean[]> result) {
                    // The server message is shown as a toast only when the commenter is not the
                    // item's owner.
                    if (!app().getUUID().equals(mDetailBean.getItem().getUser().getUid())) {
                        showToastLong(result.msg);
                    }
                    // Clears the input after a successful send. The returned array then replaces
                    // the shown comments.
                    etComment.setText(R.string.null_str);
                    setCommentsToView(result.data);
                }

                @Override
                public void onRxFailure(int code, String msg) {
                    showToastLong(msg);
                }

                @Override
                public void onRxCompleted() {
                    // The loading dialog is closed in onRxCompleted rather than in onRxSuccess.
                    // onRxFailure does not close it here.
                    dismissLoadingDialog();
                }
            });


        }
    }

    /**
     * Binds the header inside vItemDetail through a ViewHolder, so each call rewrites the same
     * views. It runs on first load, after a like, and after an RxBus state update.
     */
    public void setSubItemDetailToView(final ItemDetailBean item) {
        ViewHolder holder = new ViewHolder(mContext, vItemDetail);
        // 设置头像与昵称
        ThankUtils.setUserDetailClickListener(mContext, item.getItem().getUser().getUid(),
                holder.getView(R.id.tv_name), holder.getView(R.id.iv_avatar));
        ThankUtils.displayHeadPortrait(mContext, item.getItem().getUser(), (ImageView) holder.getView(R.id.iv_avatar));
        // The owner sees their own display name. Other users see a friend-style name built from
        // the viewer's UUID, the relation and the nickname.
        if (app().getUUID().equals(item.getItem().getUser().getUid())) {
            holder.setText(R.id.tv_name, ThankUtils.getDisplayUserName(mContext, item.getItem().getUser().getNickname()));
        } else {
            holder.setText(R.id.tv_name, ThankUtils.getDisplayFriendName
                    (mContext.app().getUUID(), item.getRelation(), item.getItem().getUser().getNickname()));
        }

        // 设置时间
        holder.setText(R.id.tv_time, TimeShowUtil.getFromNowShowTime(mContext, item.getItem().getCreatetime()));

        // 设置Item的内容
        holder.setText(R.id.tv_release_title, item.getItem().getTitle());//设置标题

        // 设置喜欢点赞
        if (mDetailBean.getItem2user().getLike() == null) {
            // When the item is not liked yet, the praise view stays tappable and carries the bean
            // for onPraiseAndReportClickListener.
            holder.getView(R.id.tv_praise).setSelected(false);
            holder.setTag(R.id.tv_praise, R.id.tag_entity, item);
            holder.setOnClickListener(R.id.tv_praise, onPraiseAndReportClickListener);

        } else {
            // Once liked, the praise view is shown as selected and loses its listener and
            // clickability, so it cannot be tapped again.
            holder.getView(R.id.tv_praise).setSelected(true);
            holder.setOnClickListener(R.id.tv_praise, null);
            holder.getView(R.id.tv_praise).setClickable(false);
        }

        // 设置举报
        holder.setTag(R.id.tv_report, R.id.tag_entity, item);
        holder.setOnClickListener(R.id.tv_report, onPraiseAndReportClickListener);
        // The report control is hidden when the viewer owns the item.
        if (app().getUUID().equals(mDetailBean.getItem().getUser().getUid())) {
            holder.setVisible(R.id.tv_report, false);
        } else {
            holder.setVisible(R.id.tv_report, true);
        }


        // 设置状态按钮
        Item2UserBean item2user = item.getItem2user();
        // The branches are checked in order, and each one shows at most one of the state image,
        // the action button or the state text. An s of 1 with an item state of at least 5 shows
        // the sent-out image with no click. An s of 1 below that falls through to the button
        // branch.
        if (item2user.getS() == 1 && item.getItem().getState() >= 5) {
            ImageView ivAlreadySent = holder.getView(R.id.iv_already_sent);
            ivAlreadySent.setVisibility(View.VISIBLE);
            ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
            ivAlreadySent.setOnClickListener(null);
            ivAlreadySent.setClickable(false);
        } else if (item2user.getS() == 4 ||
                item2user.getS() == 32 || (item2user.getS() == 8 &&
                item.getItem().getState() == 6)) { //已发出
            ImageView ivAlreadySent = holder.getView(R.id.iv_already_sent);
            if (item2user.getS() == 4) {
                ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_get);
            } else {
                ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
            }
            ivAlreadySent.setVisibility(View.VISIBLE);
            // The s value and the bean are stored as tags so itemActionClick can pick the handler
            // without re-reading the bean.
            ivAlreadySent.setTag(R.id.tag_state, item2user.getS());
            ivAlreadySent.setTag(R.id.tag_entity, item);
            ivAlreadySent.setOnClickListener(itemActionClick);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
        } else if (item2user.getS() == 1 || item2user.getS() == 2 ||
                item2user.getS() == 8 || item2user.getS() == 64 ||
                item2user.getS() == 128) {
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.tv_state, false);
            TextView btnAction = holder.getView(R.id.btn_action);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setEnabled(true);
            btnAction.setTag(R.id.tag_state, item2user.getS());
            btnAction.setTag(R.id.tag_entity, item);
            btnAction.setOnClickListener(itemActionClick);
            switch (item2user.getS()) {
                case 1:
                    btnAction.setText(R.string.item_state_i_want);
                    break;
                case 2:
                    btnAction.setText(R.string.item_state_had_applied_for);
                    break;
                case 8:
                    btnAction.setText(R.string.item_state_had_applied_for);
                    break;
                case 64:
                    btnAction.setText(R.string.item_state_i_send);
                    break;
                case 128:
                    btnAction.setText(R.string.item_state_i_has_send);
                    break;
            }

        } else if (item2user.getS() == 16 ||
                item2user.getS() == 256) {//多人想要  或者的多人想要我的
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.btn_action, false);
            TextView tvState = holder.getView(R.id.tv_state);
            tvState.setVisibility(View.VISIBLE);
            switch (item2user.getS()) {
                case 16:
                    holder.setText(R.id.tv_state, item2user.getRequsercnt() + mContext.getString(R.string.item_state_n_people_want));
                    break;
                case 256:
                    holder.setText(R.id.tv_state, item2user.getEpublishcnt() + mContext.getString(R.string.item_state_n_people_at_me));
                    break;
            }
            tvState.setTag(R.id.tag_state, item2user.getS());
            tvState.setTag(R.id.tag_entity, item);
            tvState.setOnClickListener(itemActionClick);
        } else {
            // Any other s value hides all three state controls.
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
        }
        holder.setText(R.id.tv_release_content, EmojiUtil.decodeEmoji(mContext, item.getItem().getContent()));
        // Spaces are removed from the formatted province/city/district string before it is shown.
        holder.setText(R.id.tv_address, ThankUtils
                .getDisplayAreaInItemList(item.getItem().getProvince(),
                        item.getItem().getCity(),
                        item.getItem().getDistrict()).replace(" ", ""));


        // The nearby marker is shown only for the Nearby view type. INVISIBLE keeps its space in
        // the layout.
        if (item.getItem().getVtype() == ItemViewType.Nearby.value()) {
            holder.getView(R.id.v_nearby).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_nearby).setVisibility(View.INVISIBLE);
        }

        // A label adapter is set only when the item has labels. With none, nothing is set here and
        // the flow layout keeps whatever it already held.
        if (item.getItem().getLabels() != null && item.getItem().getLabels().length > 0) {

            TagFlowLayout tflFeatureLabels = holder.getView(R.id.tfl_feature_labels);

            tflFeatureLabels.setAdapter(new TagAdapter<LabelsBean>(item.getItem().getLabels()) {

                @Override
                public View getView(FlowLayout parent, int position, LabelsBean bean) {
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_release_label_default,
                            parent, false);
                    TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_release_label);
                    tvLabel.setText(bean.getLabel());
                    // Each label view is marked selected, so it draws in its selected state.
                    tagView.setSelected(true);
                    return tagView;
                }
            });
        }

    }

    /**
     * Tapping the detail area closes the soft keyboard and opens the general share flow, without a
     * fixed platform.
     */
    @OnClick(R.id.v_item_detail)
    public void onShareClick() {
        ThankUtils.hideSoftInputFromWindow(mContext);
        UmengShareUtil.shareItem(mContext, mDetailBean);
    }


    /**
     * Routes taps on the praise and report views by view id. The bean comes from the
     * R.id.tag_entity tag that setSubItemDetailToView set.
     */
    private View.OnClickListener onPraiseAndReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ItemDetailBean bean = (ItemDetailBean) v.getTag(R.id.tag_entity);
            switch (v.getId()) {
                case R.id.tv_report:
                    if (onItemActionClickListener != null) {
                        onItemActionClickListener.onReportClicked(bean);
                    }
                    break;
                case R.id.tv_praise:
                    if (onItemActionClickListener != null) {
                        onItemActionClickListener.onPraiseClicked(bean);
                    }
                    break;
            }
        }
    };

    private View.OnClickListener itemActionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the s value tagged on the tapped view. A value of 1 means "want", 64 means
            // "send", and the listed values go to the schedule screen. Of the remaining values,
            // only 256 reaches onPeopleAtMeClicked.
            int sta = (int) v.getTag(R.id.tag_state);
            if (sta == 1) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onIWantClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 64) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onISendClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 16 || sta == 2 || sta == 4 || sta == 8
                    || sta == 128 || sta == 32) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onScheduleClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 256 ||
                    sta == 128) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onPeopleAtMeClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            }
        }
    };

    /**
     * Implements the list adapter's action interface inside this screen. Every handler except
     * report and praise opens another activity, and every handler returns early when checkLogin
     * fails.
     */
    ReleaseItemListAdapter.OnItemActionClickListener onItemActionClickListener = new ReleaseItemListAdapter.OnItemActionClickListener() {

        @Override
        public void onIWantClicked(final ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }
            // Passes the current mDetailBean to IWantActivity; the bean parameter is not used.
            startActivity(IntentUtil.getIntent(mContext, IWantActivity.class, mDetailBean));
        }

        @Override
        public void onISendClicked(ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }

            // Opens the release screen in WhoWant mode, with a contact and an @ target built from
            // the current bean.
            startActivity(IntentUtil.getReleaseActivityIntent(mContext,
                    PublishType.WhoWant, mDetailBean.toContactBean(),
                    mDetailBean.toAtBean()));
        }

        @Override
        public void onPeopleAtMeClicked(ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }
            startActivity(IntentUtil.getIntent(mContext, AtListActivity.class, mDetailBean.getItem()));
        }

        @Override
        public void onScheduleClicked(ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }

            // Unlike the other handlers, this one uses the passed bean's item2user, which is the
            // one tagged on the tapped view.
            startActivity(IntentUtil.getIntent(mContext, ScheduleActivity.class, bean.getItem2user()));
        }

        @Override
        public void onPraiseClicked(final ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }
            // Sends a like for the current item2user. On success the like is added to the local
            // state instead of the detail being fetched again.
            RxRequest(ApiStores().item2User(ProgramInterfaceRequest.
                            item2User(mContext, app().getUUID(), Item2UserAction.like.name(), mDetailBean.getItem2user())),
                    new ApiCallback<Void>() {
                        @Override
                        public void onRxStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onRxSuccess(ResponseEntity<Void> result) {

                            // Builds a local like for the current user, stamped with the current
                            // time in milliseconds.
                            LikeBean likeBean = new LikeBean();
                            likeBean.setItemid(mDetailBean.getItem().getItemid());
                            likeBean.setUser(app().getUserBean());
                            likeBean.setCreatetime(System.currentTimeMillis());
                            //更新Item2User
                            mDetailBean.getItem2user().setLike(likeBean);
                            // Storing the like on item2user before re-binding makes the praise
                            // view render as liked and no longer clickable.
                            setSubItemDetailToView(mDetailBean);

                            //设置Item获得的喜欢
                            if (CommonUtil.isEmpty(mDetailBean.getLikes())) {
                                mDetailBean.setLikes(new LikeBean[]{likeBean});
                            } else {
                                // Puts the new like first in the list. For example, existing likes
                                // [A, B] become [new, A, B]: the array has length 3 and the loop
                                // sets likes[1]=A and likes[2]=B.
                                LikeBean[] likes = new LikeBean[mDetailBean.getLikes().length + 1];
                                likes[0] = likeBean;
                                for (int i = 1; i < likes.length; i++) {
                                    likes[i] = mDetailBean.getLikes()[i - 1];
                                }
                                mDetailBean.setLikes(likes);
                            }
                            setItemLikesToView(mDetailBean);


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

        @Override
        public void onReportClicked(ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }
            // Opens ReportActivity with the current item2user.
            startActivity(IntentUtil.getIntent(mContext, ReportActivity.class, mDetailBean.getItem2user()));
        }
    };


    /**
     * Receives state updates posted under this tag. Only an update whose item id matches this item
     * changes s and re-binds the header.
     */
    @Subscribe(tags = {@Tag("ACTION_UPDATE_ITEM_TO_USER_STATE")})
    public void onUpdateItem2UserState(Item2UserBean bean) {
        if (bean.getItemid().equals(mDetailBean.getItem().getItemid())) {
            mDetailBean.getItem2user().setS(bean.getS());
            setSubItemDetailToView(mDetailBean);
        }
    }

    /**
     * Unregistering here balances the registration in onCreate, so no RxBus events reach this
     * activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销RxBus
        RxBus.get().unregister(this);
    }

}
