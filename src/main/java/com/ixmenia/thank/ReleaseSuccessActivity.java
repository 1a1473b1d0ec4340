/*
 * Shows the details of one item, passed in through the launching Intent as an ItemDetailBean, and
 * lets the user share, like, report, edit or delete it. onCreate stores the bean in mDetailBean,
 * and setItemDetailToView fills the owner header, the square photo pager and the likes strip.
 * mDetailBean is the shared state that later click handlers and network callbacks read, and that
 * the like callback changes in place before redrawing. Taps on praise, report and the state
 * widgets go through two View listeners; these read the view tags and forward to
 * onItemActionClickListener, which opens other screens or sends a like request. The action-bar
 * button is shown only to the item's owner and offers modify or delete; a successful delete posts
 * an RxBus event and opens the main screen.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import butterknife.OnPageChange;

import com.bigkoo.alertview.AlertView;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixmenia.thank.adapter.ItemPhotoPagerAdapter;
import com.ixmenia.thank.adapter.PraisedAdapter;
import com.ixmenia.thank.adapter.ReleaseItemListAdapter;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.FileBean;
import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.ItemBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.common.Configs;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.ItemAction;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.enums.SharePlatform;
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
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;

/**
 * 发布成功
 */
public class ReleaseSuccessActivity extends BaseActivity {

    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.v_item_detail)
    LinearLayout vItemDetail;
    @BindView(R.id.tv_photo_count)
    TextView tvPhotoCount;
    @BindView(R.id.v_photo)
    FrameLayout vPhoto;
    @BindView(R.id.rv_praised)
    RecyclerView rvPraised;
    @BindView(R.id.v_praised)
    LinearLayout vPraised;
    @BindView(R.id.rv_platforms)
    RecyclerView rvPlatforms;
    /**
     * Kept as a field so the item click listener can look up the tapped platform with
     * getItem(position).
     */
    QuickAdapter<SHARE_MEDIA> adapter;

    @BindView(R.id.v_progress)
    View vProgress;
    @BindView(R.id.v_share_board)
    LinearLayout vShareBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: ButterKnife.bind needs the content view already set, and
        // mDetailBean must be read before the views are filled and before any share click can use
        // it. A missing extra leaves mDetailBean null, and setItemDetailToView then throws on
        // getItem().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.titile_detail);
        mDetailBean = getIntent().getParcelableExtra(ItemDetailBean.class.getName());
        setItemDetailToView(mDetailBean);
        initSharePanel();
    }

    /**
     * 初始化分享面板
     */
    private void initSharePanel() {
        // A three-column grid whose scrolling is turned off both ways, so the platforms are laid
        // out as a fixed block of rows. For example, six platforms fill two rows of three.
        rvPlatforms.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The platform list comes from UmengShareUtil.DISPLAY_LIST. convert maps each SHARE_MEDIA
        // to a SharePlatform to get its icon and name resources.
        rvPlatforms.setAdapter(adapter = new QuickAdapter<SHARE_MEDIA>(mContext, R.layout.item_shareboard, Arrays.asList(UmengShareUtil.DISPLAY_LIST)) {

            @Override
            protected void convert(ViewHolder holder, SHARE_MEDIA share_media, int position) {
                SharePlatform platform = SharePlatform.forPlatform(share_media);
                holder.setImageResource(R.id.umeng_socialize_shareboard_image, platform.getImageResId());
                holder.setText(R.id.umeng_socialize_shareboard_pltform_name, mContext.getResources().getString(platform.getNameResId()));

            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                SHARE_MEDIA platform = adapter.getItem(position);
                // SMS is handled apart from the other platforms: the text is sent with an empty
                // recipient. The body is the configured "sms" value, or the tip_share_to_friend
                // string when that value is null or empty. Every other platform shares the whole
                // detail bean through UmengShareUtil.
                if (SHARE_MEDIA.SMS.equals(platform)) {
                    String configSms = Configs.getValue(mContext, "sms");
                    ThankUtils.sendSmsTo(mContext, "", TextUtils.isEmpty(configSms) ? mContext.getResources().getString(R.string.tip_share_to_friend) : configSms);
                } else {
                    UmengShareUtil.shareItem(mContext, platform, mDetailBean);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    /**
     * The item shown on this screen. It is set once in onCreate, read by the share, photo, delete
     * and action handlers, and changed in place when a like succeeds.
     */
    ItemDetailBean mDetailBean;

    private void setItemDetailToView(ItemDetailBean mDetailBean) {
        // Only the owner, whose uid matches the current UUID, gets the edit icon; tapping it
        // reaches onActionBarRightClick.
        if (app().getUUID().equals(mDetailBean.getItem().getUser().getUid())) {
            setActionBarRightVisible(true);
            setActionBarRightDrawable(R.drawable.ic_action_bar_edit);
        } else {
            setActionBarRightVisible(false);
        }
        setSubItemDetailToView(mDetailBean);
        setItemImagesToView(mDetailBean);
        setItemLikesToView(mDetailBean);
    }

    /**
     * Created lazily on the first non-empty likes list, so the layout manager and adapter are
     * attached only once; later calls just replace the data.
     */
    PraisedAdapter mPraisedAdapter;

    private void setItemLikesToView(ItemDetailBean mDetailBean) {
        // CommonUtil.isEmpty decides whether the strip shows at all. This runs on first render and
        // again after a successful like.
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

    private void setItemImagesToView(final ItemDetailBean mDetailBean) {
        if (CommonUtil.isEmpty(mDetailBean.getItem().getImages())) {
            vPhoto.setVisibility(View.GONE);
        } else {
            vPhoto.setVisibility(View.VISIBLE);
            // The photo frame is made square at full screen width; for example, a 1080 px wide
            // screen gives a 1080 × 1080 frame.
            ViewGroup.LayoutParams params = vPhoto.getLayoutParams();
            params.width = DisplayUtil.getScreenWidthPx(mContext);
            params.height = params.width;
            vPhoto.setLayoutParams(params);
            vpPhoto.setAdapter(new ItemPhotoPagerAdapter(mDetailBean.getItem().getImages(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped page index is read from the view's tag_position tag, so the
                    // full-screen viewer opens at that photo with the whole images array.
                    int position = (int) v.getTag(R.id.tag_position);
                    Intent intent = new Intent(mContext, PhotoViewListActivity.class);
                    intent.putExtra("EXTRA_INTEGER_CURRENT_INDEX", position);
                    intent.putExtra(FileBean[].class.getName(), mDetailBean.getItem().getImages());
                    startActivity(intent);
                }
            }));
            // Sets the counter for the first page, because the page-change callback only fires
            // once the user swipes.
            updateCurrentPhoto();
        }
    }

    private void updateCurrentPhoto() {
        // The counter is 1-based: on the first of three images it reads "1/3". It is only reached
        // when images is non-empty.
        tvPhotoCount.setText(String.format("%d/%d",
                vpPhoto.getCurrentItem() + 1, mDetailBean.getItem().getImages().length));
    }

    /**
     * ButterKnife's OnPageChange defaults to the page-selected callback. The position argument is
     * ignored, because updateCurrentPhoto reads the pager's current item itself.
     */
    @OnPageChange(R.id.vp_photo)
    void onPageSelected(int position) {
        updateCurrentPhoto();
    }

    @Override
    public void onActionBarRightClick(View v) {
        super.onActionBarRightClick(v);
        // Opens an action sheet for logged-in users: position 0 (modify) opens the release screen
        // with the item, and position 1 (delete) asks for confirmation.
        if (checkLogin()) {
            new AlertView(null, null, getString(R.string.cancel), null,
                    new String[]{getString(R.string.modify), getString(R.string.delete)},
                    ReleaseSuccessActivity.this, AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    ((AlertView) o).dismissImmediately();
                    // CANCELPOSITION is the cancel button's position, so only the two real choices
                    // act.
                    if (position != AlertView.CANCELPOSITION) {
                        if (position == 0) {
                            ReleaseSuccessActivity.this.startActivity(IntentUtil.getReleaseActivityIntent(mContext, mDetailBean.getItem()));
                        } else if (position == 1) {
                            // The null check comes before unboxing requsercnt. With, say, 3
                            // requesters the user must type a reason, which is passed as feedback;
                            // with 1 or none a plain confirm calls deleteItem(null).
                            if (mDetailBean.getItem2user().getRequsercnt() != null && mDetailBean.getItem2user().getRequsercnt() > 1) {
                                new InputAlertView(mContext, getString(R.string.alert_title_input_delete_item_reason),
                                        getString(R.string.cancel),
                                        getString(R.string.confirm),
                                        new InputAlertView.OnPostContentListener() {
                                            @Override
                                            public void confirm(CharSequence content) {
                                                deleteItem(content.toString());
                                            }
                                        }).show();
                            } else {
                                new AlertView(getString(R.string.alert_content_confirm_delete_item), null,
                                        getString(R.string.cancel), new String[]{getString(R.string.confirm)},
                                        null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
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
    }

    private void deleteItem(String feedback) {
        // Sends a delete request (ItemAction.del) for the item, with the optional feedback text.
        // The loading dialog is closed in both the success and the failure callbacks.
        RxRequest(ApiStores().itempublish(ProgramInterfaceRequest.itempublishdelete(mContext, app().getUUID(), ItemAction.del.name(), mDetailBean.getItem(), feedback)), new ApiCallback<ItemBean>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<ItemBean> result) {
                dismissLoadingDialog();
                showToastLong(result.msg);
                // Subscribers to "ACTION_DELETE_ITEM" receive the deleted bean before the main
                // screen is opened.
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
     * Shared by the praise and report views: the bean comes from the tag_entity tag set in
     * setSubItemDetailToView, and taps on any other view id are ignored.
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
            int sta = (int) v.getTag(R.id.tag_state);
            if (sta == 1) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onIWantClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 64) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onISendClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 16 || sta == 2 || sta == 4 || sta == 8 || sta == 128 || sta == 32) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onScheduleClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 256 || sta == 128) {
                if (onItemActionClickListener != null) {
                    onItemActionClickListener.onPeopleAtMeClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            }
        }
    };
    /**
     * Each action is gated by checkLogin. Most use mDetailBean; onScheduleClicked instead takes
     * item2user from the bean it receives.
     */
    ReleaseItemListAdapter.OnItemActionClickListener onItemActionClickListener = new ReleaseItemListAdapter.OnItemActionClickListener() {
        @Override
        public void onIWantClicked(ItemDetailBean bean) {
            if (checkLogin()) {
                startActivity(IntentUtil.getIntent(mContext, IWantActivity.class, mDetailBean));
            }
        }

        @Override
        public void onISendClicked(ItemDetailBean bean) {
            if (checkLogin()) {
                // Opens the release screen in WhoWant mode, with contact and at data derived from
                // the detail bean.
                startActivity(IntentUtil.getReleaseActivityIntent(mContext, PublishType.WhoWant, mDetailBean.toContactBean(), mDetailBean.toAtBean()));
            }
        }

        @Override
        public void onPeopleAtMeClicked(ItemDetailBean bean) {
            if (checkLogin()) {
                startActivity(IntentUtil.getIntent(mContext, AtListActivity.class, mDetailBean.getItem()));
            }
        }

        @Override
        public void onScheduleClicked(ItemDetailBean bean) {
            if (checkLogin()) {
                startActivity(IntentUtil.getIntent(mContext, ScheduleActivity.class, bean.getItem2user()));
            }
        }


        @Override
        public void onPraiseClicked(ItemDetailBean bean) {
            if (!checkLogin()) {
                return;
            }
            // Sends a like for this item's item2user record; the dialog opened in onRxStart is
            // closed in onRxCompleted.
            RxRequest(ApiStores().item2User(ProgramInterfaceRequest.item2User(mContext, app().getUUID(), Item2UserAction.like.name(),
                    mDetailBean.getItem2user())), new ApiCallback<Void>() {
                @Override
                public void onRxStart() {
                    showLoadingDialog();
                }

                @Override
                public void onRxSuccess(ResponseEntity<Void> result) {
                    // The new like is built locally from the current user and the current time,
                    // not read from the response.
                    LikeBean lb = new LikeBean();
                    lb.setItemid(mDetailBean.getItem().getItemid());
                    lb.setUser(app().getUserBean());
                    lb.setCreatetime(System.currentTimeMillis());
                    // Setting the like before redrawing makes the praise view selected and
                    // unclickable, so it can be liked only once from this screen.
                    mDetailBean.getItem2user().setLike(lb);
                    setSubItemDetailToView(mDetailBean);
                    if (CommonUtil.isEmpty(mDetailBean.getLikes())) {
                        mDetailBean.setLikes(new LikeBean[]{lb});
                    } else {
                        // Prepends the new like: for likes [A, B] the loop copies each old entry
                        // from index i-1 to i, giving [lb, A, B]. An empty list becomes a
                        // one-element array instead.
                        LikeBean[] likes = new LikeBean[mDetailBean.getLikes().length + 1];
                        likes[0] = lb;
                        for (int i = 1; i < likes.length; i++) {
                            likes[i] = mDetailBean.getLikes()[i - 1];
                        }
                        mDetailBean.setLikes(likes);
                    }
                    // Redraws the likes strip, which makes it visible and creates the adapter if
                    // this was the first like.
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
            if (checkLogin()) {
                startActivity(IntentUtil.getIntent(mContext, ReportActivity.class, mDetailBean.getItem2user()));
            }
        }
    };

    /**
     * Wraps vItemDetail in a fresh ViewHolder on each call, so every call rebinds texts, tags and
     * listeners from the current bean. It runs on first render and after a like.
     */
    public void setSubItemDetailToView(ItemDetailBean item) {
        ViewHolder holder = new ViewHolder(mContext, vItemDetail);
        ThankUtils.setUserDetailClickListener(mContext, item.getItem().getUser().getUid(), holder.getView(R.id.tv_name), holder.getView(R.id.iv_avatar));
        ThankUtils.displayHeadPortrait(mContext, item.getItem().getUser(), (ImageView) holder.getView(R.id.iv_avatar));
        // The owner sees their own display name; anyone else sees the owner's name shaped by the
        // friend relation in the bean.
        if (app().getUUID().equals(item.getItem().getUser().getUid())) {
            holder.setText(R.id.tv_name, ThankUtils.getDisplayUserName(mContext,
                    item.getItem().getUser().getNickname()));
        } else {
            holder.setText(R.id.tv_name, ThankUtils.getDisplayFriendName(mContext.app().getUUID(), item.getRelation(),
                    item.getItem().getUser().getNickname()));
        }
        holder.setText(R.id.tv_time, TimeShowUtil.getFromNowShowTime(mContext, item.getItem().getCreatetime()));
        holder.setText(R.id.tv_release_title, item.getItem().getTitle());
        // With no like yet, the praise view is unselected, tagged with the bean and clickable.
        // Once liked, its listener is removed and clicks are turned off.
        if (mDetailBean.getItem2user().getLike() == null) {
            holder.getView(R.id.tv_praise).setSelected(false);
            holder.setTag(R.id.tv_praise, R.id.tag_entity, item);
            holder.setOnClickListener(R.id.tv_praise, onPraiseAndReportClickListener);
        } else {
            holder.getView(R.id.tv_praise).setSelected(true);
            holder.setOnClickListener(R.id.tv_praise, null);
            holder.getView(R.id.tv_praise).setClickable(false);
        }
        holder.setTag(R.id.tv_report, R.id.tag_entity, item);
        holder.setOnClickListener(R.id.tv_report, onPraiseAndReportClickListener);
        // The report view is hidden on one's own item.
        if (app().getUUID().equals(mDetailBean.getItem().getUser().getUid())) {
            holder.setVisible(R.id.tv_report, false);
        } else {
            holder.setVisible(R.id.tv_report, true);
        }
        Item2UserBean i2ub = item.getItem2user();
        if (i2ub.getS() == 1 && item.getItem().getState() >= 5) {//已经送达
            ImageView ivAlreadySent = holder.getView(R.id.iv_already_sent);
            ivAlreadySent.setVisibility(View.VISIBLE);
            ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
            ivAlreadySent.setOnClickListener(null);
            ivAlreadySent.setClickable(false);
        } else if (i2ub.getS() == 4 || i2ub.getS() == 32 || (i2ub.getS() == 8 && item.getItem().getState() == 6)) {//已领取、已完成
            ImageView ivAlreadySent = holder.getView(R.id.iv_already_sent);
            if (i2ub.getS() == 4) {
                ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_get);
            } else {
                ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
            }
            ivAlreadySent.setVisibility(View.VISIBLE);
            ivAlreadySent.setTag(R.id.tag_state, i2ub.getS());
            ivAlreadySent.setTag(R.id.tag_entity, item);
            ivAlreadySent.setOnClickListener(itemActionClick);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
        } else if (i2ub.getS() == 16 || i2ub.getS() == 256) {//n people at me、n people want
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.btn_action, false);
            TextView tvState = holder.getView(R.id.tv_state);
            tvState.setVisibility(View.VISIBLE);
            switch (i2ub.getS()) {
                case 16:
                    holder.setText(R.id.tv_state, i2ub.getRequsercnt() + mContext.getString(R.string.item_state_n_people_want));
                    break;
                case 256:
                    holder.setText(R.id.tv_state, i2ub.getEpublishcnt() + mContext.getString(R.string.item_state_n_people_at_me));
                    break;
            }
            tvState.setTag(R.id.tag_state, i2ub.getS());
            tvState.setTag(R.id.tag_entity, item);
            tvState.setOnClickListener(itemActionClick);
        } else if (i2ub.getS() == 1 || i2ub.getS() == 2 || i2ub.getS() == 8 || i2ub.getS() == 64 || i2ub.getS() == 128) {//i want、i send、i has send、had applied for、had applied for
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.tv_state, false);
            TextView btnAction = holder.getView(R.id.btn_action);
            btnAction.setVisibility(View.VISIBLE);
            // Enabled and retagged explicitly on each call, since the same views are rebound from
            // the current state.
            btnAction.setEnabled(true);
            btnAction.setTag(R.id.tag_state, i2ub.getS());
            btnAction.setTag(R.id.tag_entity, item);
            btnAction.setOnClickListener(itemActionClick);
            switch (i2ub.getS()) {
                case 1:
                    btnAction.setText(R.string.item_state_i_want);
                    break;
                case 2:
                    btnAction.setText(R.string.item_state_had_applied_for);
                    break;
                case 64:
                    btnAction.setText(R.string.item_state_i_send);
                    break;
                case 128:
                    btnAction.setText(R.string.item_state_i_has_send);
                    break;
                case 8:
                    btnAction.setText(R.string.item_state_had_applied_for);
                    break;
            }

        } else {
            // Any other state code hides all three state widgets.
            holder.setVisible(R.id.iv_already_sent, false);
            holder.setVisible(R.id.btn_action, false);
            holder.setVisible(R.id.tv_state, false);
        }
        holder.setText(R.id.tv_release_content, EmojiUtil.decodeEmoji(mContext, item.getItem().getContent()));
        // Spaces are stripped from the area text.
        holder.setText(R.id.tv_address, ThankUtils.getDisplayAreaInItemList(item.getItem().getProvince(), item.getItem().getCity(), item.getItem().getDistrict()).replace(" ", ""));
        //附近
        if (item.getItem().getVtype() == ItemViewType.Nearby.value()) {
            // INVISIBLE, rather than GONE, keeps the nearby marker's space when the item is not of
            // the Nearby view type.
            holder.getView(R.id.v_nearby).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.v_nearby).setVisibility(View.INVISIBLE);
        }
        // The tag adapter is set only when the item has labels. Each tag is inflated fresh and
        // marked selected so it uses the selected style.
        if (item.getItem().getLabels() != null && item.getItem().getLabels().length > 0) {
            TagFlowLayout tflFeatureLabels = holder.getView(R.id.tfl_feature_labels);
            tflFeatureLabels.setAdapter(new TagAdapter<LabelsBean>(item.getItem().getLabels()) {

                @Override
                public View getView(FlowLayout parent, int position, LabelsBean bean) {
                    View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_release_label_default, parent, false);
                    TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_release_label);
                    tvLabel.setText(bean.getLabel());
                    tagView.setSelected(true);
                    return tagView;
                }
            });
        }
    }

}
