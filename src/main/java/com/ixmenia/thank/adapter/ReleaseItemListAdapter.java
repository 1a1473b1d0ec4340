/*
 * Shows a list of ItemDetailBean entries as release cards and turns taps on them into app actions.
 * The constructors call init, which takes the context as a BaseActivity and computes photo sizes
 * from the screen width. ReleaseItemViewHolder.setData fills each card, picking a badge, a button
 * or a count text from the item2user state code, and tags the tappable view with that code and the
 * bean. Two shared click listeners read those tags back and call onItemActionClickListener, whose
 * default opens activities or sends a like request. updateItem2UserState and deleteItem change the
 * backing data and redraw every row.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.ixmenia.thank.AtListActivity;
import com.ixmenia.thank.IWantActivity;
import com.ixmenia.thank.R;
import com.ixmenia.thank.ReportActivity;
import com.ixmenia.thank.ScheduleActivity;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.LikeBean;
import com.ixmenia.thank.bean.accept.ItemDetailBean;
import com.ixmenia.thank.bean.item.Item2UserBean;
import com.ixmenia.thank.bean.item.LabelsBean;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.Item2UserAction;
import com.ixmenia.thank.enums.ItemViewType;
import com.ixmenia.thank.enums.PublishType;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.request.ProgramInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.DisplayUtil;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;
import com.ixmenia.thank.utils.CommonUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ReleaseItemListAdapter extends RecyclerAdapterEx<ItemDetailBean> {

    /**
     * Context cast to BaseActivity in init; a context of any other type makes construction fail
     * with ClassCastException.
     */
    BaseActivity mActivity;
    /**
     * Pixel sizes fixed once in init: mPhotoWidth is the full usable row width, mPhotoHeight the
     * width of one photo slot in that row.
     */
    int mPhotoWidth, mPhotoHeight;

    public ReleaseItemListAdapter(Context context) {
        super(context);
        init();
    }

    public ReleaseItemListAdapter(Context context, List<ItemDetailBean> list) {
        super(context, list);
        init();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ReleaseItemViewHolder(parent);
    }

    /**
     * One release card; ButterKnife.bind in the constructor fills the annotated fields through
     * ReleaseItemListAdapter$ReleaseItemViewHolder_ViewBinding.
     */
    public class ReleaseItemViewHolder extends RecyclerHolderEx<ItemDetailBean> {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_action)
        TextView btnAction;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_already_sent)
        ImageView ivAlreadySent;
        @BindView(R.id.iv_photo1)
        ImageView ivPhoto1;
        @BindView(R.id.iv_photo2)
        ImageView ivPhoto2;
        @BindView(R.id.v_photo)
        LinearLayout vPhoto;
        @BindView(R.id.tv_release_title)
        TextView tvReleaseTitle;
        @BindView(R.id.tv_release_content)
        TextView tvReleaseContent;
        @BindView(R.id.tfl_feature_labels)
        TagFlowLayout tflFeatureLabels;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_nearby)
        TextView tvNearby;
        @BindView(R.id.v_nearby)
        LinearLayout vNearby;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.v_divider)
        View vDivider;

        public ReleaseItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_release_item);
            // Binds against itemView, which super has inflated from item_release_item; the
            // returned Unbinder is not kept, so the fields stay bound for the holder's life.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, ItemDetailBean item) {
            itemView.setTag(R.id.tag_entity, item);
            // Avatar and name both open the poster's details; this relies on the context being a
            // BaseActivity, as init does.
            ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), item.getItem().getUser().getUid(), ivAvatar, tvName);
            // Only the last row hides the divider: with 5 items, positions 0 to 3 show it and
            // position 4 hides it.
            if (position < ReleaseItemListAdapter.this.getCount() - 1) {
                vDivider.setVisibility(View.VISIBLE);
            } else {
                vDivider.setVisibility(View.GONE);
            }

            //设置头像
            ThankUtils.displayHeadPortrait(getContext(), item.getItem().getUser(), ivAvatar);
            //设置用户昵称
            if (mActivity.app().getUUID().equals(item.getItem().getUser().getUid())) {
                // The user's own item shows their own nickname; other posters go through the
                // relation so a remark name can replace the nickname.
                tvName.setText(ThankUtils.getDisplayUserName(mActivity, item.getItem().getUser().getNickname()));
            } else {
                RelationBean relation = item.getRelation();//设置备注名
                // With no relation, one is built from the item2user uid to the poster's uid so
                // getDisplayFriendName still receives both ends.
                if (relation == null) {
                    relation = new RelationBean();
                    relation.setSrcuid(item.getItem2user().getUid());
                    relation.setTargetuid(item.getItem().getUser().getUid());
                }
                tvName.setText(ThankUtils.getDisplayFriendName(mActivity.app().getUUID(), relation, item.getItem().getUser().getNickname()));
            }
            //发布时间
            tvTime.setText(TimeShowUtil.getFromNowShowTime(getContext(), item.getItem().getCreatetime()));
            //标题
            tvReleaseTitle.setText(item.getItem().getTitle());
            //点赞或已赞
            Item2UserBean i2ub = item.getItem2user();
            // A null like means not yet liked: the heart is unselected and tapping it sends a
            // like; once liked it is selected and not tappable.
            if (i2ub.getLike() == null) {
                ivPraise.setSelected(false);
                ivPraise.setTag(R.id.tag_entity, item);
                ivPraise.setOnClickListener(onPraiseClickListener);
            } else {
                ivPraise.setSelected(true);
                ivPraise.setOnClickListener(null);
                // setOnClickListener makes a view clickable even when given null, so
                // setClickable(false) must come after it or the heart would still react.
                ivPraise.setClickable(false);
            }
            //如果已发货,按发货状态显示
            if ((i2ub.getS() == 1) && (item.getItem().getState() >= 5)) {
                ivAlreadySent.setVisibility(View.VISIBLE);
                ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
                btnAction.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                ivAlreadySent.setOnClickListener(null);
                // Cleared because a recycled row may carry the listener set by the branch below.
                ivAlreadySent.setClickable(false);
            }
            //如果获取,显示 已收到
            else if ((i2ub.getS() == 4)
                    || (i2ub.getS() == 32)
                    || ((i2ub.getS() == 8) && (item.getItem().getState() == 6))) {
                // s=4 shows the received image, s=32 and s=8 the sent-out image; the tags let
                // itemActionClick send all three to onScheduleClicked.
                ivAlreadySent.setVisibility(View.VISIBLE);
                if (i2ub.getS() == 4)
                    ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_get);
                else
                    ivAlreadySent.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
                ivAlreadySent.setTag(R.id.tag_state, i2ub.getS());
                ivAlreadySent.setTag(R.id.tag_entity, item);
                ivAlreadySent.setOnClickListener(itemActionClick);
                btnAction.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            }
            //如果是我发布的物品,按my的几种状态显示
            else if ((i2ub.getS() == 16) || (i2ub.getS() == 256)) {
                ivAlreadySent.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                switch (i2ub.getS()) {
                    case 16:
                        tvState.setText(i2ub.getRequsercnt() + getContext().getString(R.string.item_state_n_people_want));
                        break;
                    case 256:
                        tvState.setText(i2ub.getEpublishcnt() + getContext().getString(R.string.item_state_n_people_at_me));
                        break;
                }
                // Tapping the count routes 16 to onScheduleClicked and 256 to onPeopleAtMeClicked.
                tvState.setTag(R.id.tag_state, i2ub.getS());
                tvState.setTag(R.id.tag_entity, item);
                tvState.setOnClickListener(itemActionClick);
            }
            //其他状态,按动作状态显示
            else if ((i2ub.getS() == 1)
                    || (i2ub.getS() == 2)
                    || (i2ub.getS() == 8)
                    || (i2ub.getS() == 64)
                    || (i2ub.getS() == 128)) {
                ivAlreadySent.setVisibility(View.GONE);
                btnAction.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                btnAction.setEnabled(true);
                btnAction.setTag(R.id.tag_state, i2ub.getS());
                btnAction.setTag(R.id.tag_entity, item);
                btnAction.setOnClickListener(itemActionClick);
                switch (i2ub.getS()) {
                    case 2:
                        btnAction.setText(R.string.item_state_had_applied_for);
                        break;
                    case 1:
                        btnAction.setText(R.string.item_state_i_want);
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
            }
            //其他一些其他状态隐藏掉
            else {
                // All three state views are hidden; gone views take no taps, so any tags or
                // listeners left from an earlier item have no effect.
                ivAlreadySent.setVisibility(View.GONE);
                btnAction.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            }
            //内容
            tvReleaseContent.setText(EmojiUtil.decodeEmoji(getContext(), item.getItem().getContent()));
            //地址
            tvAddress.setText(ThankUtils.getDisplayAreaInItemList(item.getItem().getProvince(), item.getItem().getCity(), item.getItem().getDistrict()).replace(" ", ""));
            //是否结合附近
            if (item.getItem().getVtype() == ItemViewType.Nearby.value())
                vNearby.setVisibility(View.VISIBLE);
            else
                vNearby.setVisibility(View.INVISIBLE);
            //标签
            if (item.getItem().getLabels() != null && item.getItem().getLabels().length > 0) {
                tflFeatureLabels.setVisibility(View.VISIBLE);
                // A new TagAdapter is set on every bind; each label is inflated from
                // item_release_label_default and put in its selected state, so selector
                // backgrounds show that look.
                tflFeatureLabels.setAdapter(new TagAdapter<LabelsBean>(item.getItem().getLabels()) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelsBean bean) {
                        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_release_label_default, parent, false);
                        TextView tvLabel = (TextView) tagView.findViewById(R.id.tv_release_label);
                        tvLabel.setText(bean.getLabel());
                        tagView.setSelected(true);
                        return tagView;
                    }
                });
            } else {
                // a recycled row may still show the labels of the item it held before
                tflFeatureLabels.setVisibility(View.GONE);
            }
            //照片
            if (item.getItem().getImages() == null || item.getItem().getImages().length == 0) {
                // Photo layout: no images hides the block; one image fills ivPhoto1 at mPhotoWidth
                // by mPhotoHeight; two or more show the first two as squares of mPhotoHeight, and
                // later images are not shown.
                vPhoto.setVisibility(View.GONE);
            } else if (item.getItem().getImages().length == 1) {
                vPhoto.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = ivPhoto1.getLayoutParams();
                params.height = mPhotoHeight;
                params.width = mPhotoWidth;
                ivPhoto1.setLayoutParams(params);
                // Picasso decodes in RGB_565, which uses half the memory of ARGB_8888, and resizes
                // and center-crops to exactly the slot size.
                Picasso.with(getContext()).load(item.getItem().getImages()[0].getThumburl()).config(Bitmap.Config.RGB_565).resize(mPhotoWidth, mPhotoHeight).centerCrop().into(ivPhoto1);
            } else if (item.getItem().getImages().length > 1) {
                vPhoto.setVisibility(View.VISIBLE);
                ivPhoto2.setVisibility(View.VISIBLE);
                {//重设置第一张图的大小
                    ViewGroup.LayoutParams params = ivPhoto1.getLayoutParams();
                    params.height = mPhotoHeight;
                    params.width = mPhotoHeight;
                    ivPhoto1.setLayoutParams(params);
                }
                {//重设置第2张图的大小
                    ViewGroup.LayoutParams params = ivPhoto2.getLayoutParams();
                    params.height = mPhotoHeight;
                    params.width = mPhotoHeight;
                    ivPhoto2.setLayoutParams(params);
                }
                Picasso.with(getContext()).load(item.getItem().getImages()[0].getThumburl()).config(Bitmap.Config.RGB_565).resize(mPhotoHeight, mPhotoHeight).centerCrop().into(ivPhoto1);
                Picasso.with(getContext()).load(item.getItem().getImages()[1].getThumburl()).config(Bitmap.Config.RGB_565).resize(mPhotoHeight, mPhotoHeight).centerCrop().into(ivPhoto2);
            }
        }
    }

    /**
     * One listener shared by all rows; it reads the bean that setData stored under tag_entity on
     * the heart.
     */
    private View.OnClickListener onPraiseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != onItemActionClickListener) {
                onItemActionClickListener.onPraiseClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
            }
        }
    };

    /**
     * Shared by the badge, count text and button; each gets an Integer under tag_state in setData,
     * and a code not listed below does nothing.
     */
    private View.OnClickListener itemActionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int sta = ((Integer) v.getTag(R.id.tag_state));
            if (sta == 1) {//我想要
                if (null != onItemActionClickListener) {
                    onItemActionClickListener.onIWantClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 64) {//我发出
                if (null != onItemActionClickListener) {
                    onItemActionClickListener.onISendClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 16 ||
                    sta == 2 ||
                    sta == 4 ||
                    sta == 8 ||
                    sta == 32) {//点击查看日程
                if (null != onItemActionClickListener) {
                    onItemActionClickListener.onScheduleClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            } else if (sta == 256 || sta == 128) {//有人@me 我的请求
                if (null != onItemActionClickListener) {
                    onItemActionClickListener.onPeopleAtMeClicked((ItemDetailBean) v.getTag(R.id.tag_entity));
                }
            }
        }
    };

    private void init() {
        mActivity = (BaseActivity) getContext();
        // Runs in both constructors, so mActivity and the photo sizes are ready before any row is
        // bound.
        calculatePhotoWidthAndHeight();
    }

    private void calculatePhotoWidthAndHeight() {
        int itemCountInOneRow = getContext().getResources().getInteger(R.integer.max_count_of_item_list_release_photo_in_one_row);
        int screenW = DisplayUtil.getScreenWidthPx(getContext());
        int itemPadding = getContext().getResources().getDimensionPixelSize(R.dimen.fragment_release_item_padding);
        int photoMargin = getContext().getResources().getDimensionPixelSize(R.dimen.fragment_release_item_photo_margin);
        // Example: screen 1080, padding 30, margin 10 and 3 per row give a usable width of 1080 -
        // 60 - 20 = 1000, so mPhotoHeight is 1000 / 3 = 333 by integer division and mPhotoWidth is
        // 1000. The per-row count must be at least 1, or this divides by zero.
        mPhotoHeight = (screenW - itemPadding * 2 - (itemCountInOneRow - 1) * photoMargin) / itemCountInOneRow;
        mPhotoWidth = screenW - itemPadding * 2 - (itemCountInOneRow - 1) * photoMargin;
    }

    /**
     * 设置点击事件
     */
    public void setOnItemActionClickListener(OnItemActionClickListener onItemActionClickListener) {
        // Replaces the default below; passing null turns every tap into a no-op, since both click
        // listeners check for null.
        this.onItemActionClickListener = onItemActionClickListener;
    }

    /**
     * Default actions; each one first calls checkLogin and does nothing when it returns false.
     */
    OnItemActionClickListener onItemActionClickListener = new OnItemActionClickListener() {
        @Override
        public void onIWantClicked(ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                mActivity.startActivity(IntentUtil.getIntent(getContext(), IWantActivity.class, bean));
            }
        }

        @Override
        public void onISendClicked(ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                // Opens the release screen in PublishType.WhoWant mode with the contact and at
                // data taken from the bean.
                mActivity.startActivity(IntentUtil.getReleaseActivityIntent(getContext(), PublishType.WhoWant, bean.toContactBean(), bean.toAtBean()));
            }
        }

        @Override
        public void onPeopleAtMeClicked(ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                mActivity.startActivity(IntentUtil.getIntent(getContext(), AtListActivity.class, bean.getItem()));
            }
        }

        @Override
        public void onPraiseClicked(final ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                // Sends a like for the item2user record as the current user, using the enum name
                // of Item2UserAction.like as the action.
                mActivity.RxRequest(mActivity.ApiStores().item2User(ProgramInterfaceRequest.item2User(getContext(), mActivity.app().getUUID(), Item2UserAction.like.name(), bean.getItem2user())),
                        new ApiCallback<Void>() {
                            @Override
                            public void onRxStart() {
                                mActivity.showLoadingDialog();
                            }

                            @Override
                            public void onRxSuccess(ResponseEntity<Void> result) {
                                // On success a local LikeBean is attached so the next bind draws
                                // the heart as liked without reloading; notifyDataSetChanged then
                                // rebinds every row.
                                mActivity.showToastLong(result.msg);
                                LikeBean lb = new LikeBean();
                                lb.setItemid(bean.getItem().getItemid());
                                lb.setUser(mActivity.app().getUserBean());
                                lb.setCreatetime(System.currentTimeMillis());
                                bean.getItem2user().setLike(lb);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onRxFailure(int code, String msg) {
                                mActivity.showToastLong(msg);
                            }

                            @Override
                            public void onRxCompleted() {
                                mActivity.dismissLoadingDialog();
                            }
                        });
            }
        }

        @Override
        public void onScheduleClicked(ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                mActivity.startActivity(IntentUtil.getIntent(getContext(), ScheduleActivity.class, bean.getItem2user()));
            }
        }

        @Override
        public void onReportClicked(ItemDetailBean bean) {
            if (mActivity.checkLogin()) {
                // Opens ReportActivity with the item2user record after the login check.
                mActivity.startActivity(IntentUtil.getIntent(getContext(), ReportActivity.class, bean.getItem2user()));
            }
        }
    };

    /**
     * 各项目事件接口
     */
    public interface OnItemActionClickListener {
        /**
         * 我要按钮点击
         */
        void onIWantClicked(ItemDetailBean bean);

        /**
         * 我要发送按钮点击
         */
        void onISendClicked(ItemDetailBean bean);

        /**
         * 需要我处理按钮点击
         */
        void onPeopleAtMeClicked(ItemDetailBean bean);

        /**
         * 点击了喜欢按钮
         */
        void onPraiseClicked(ItemDetailBean bean);

        /**
         * 点击查看日程
         */
        void onScheduleClicked(ItemDetailBean bean);

        /**
         * 点击举报
         */
        void onReportClicked(ItemDetailBean bean);
    }

    /**
     * 更新列表上的Item状态
     */
    public void updateItem2UserState(Item2UserBean bean) {
        // Copies only the state code s into the first entry whose item id matches, then redraws;
        // an empty list or no match leaves everything unchanged.
        List<ItemDetailBean> list = getAllData();
        if (CommonUtil.isEmpty(list)) {
            return;
        }
        for (ItemDetailBean db : list) {
            if (bean.getItemid().equals(db.getItem().getItemid())) {
                db.getItem2user().setS(bean.getS());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 删除掉某个Item
     */
    public void deleteItem(String itemid) {
        // Removes the first entry whose item id matches and stops there; an empty list or unknown
        // id leaves the data unchanged.
        List<ItemDetailBean> list = getAllData();
        if (CommonUtil.isEmpty(list)) {
            return;
        }
        for (ItemDetailBean db : list) {
            if (itemid.equals(db.getItem().getItemid())) {
                remove(db);
                notifyDataSetChanged();
                break;
            }
        }
    }
}
