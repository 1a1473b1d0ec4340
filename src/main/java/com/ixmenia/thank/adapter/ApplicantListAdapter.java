/*
 * Lists the people who applied for an item, showing each one's avatar, display name, message and
 * request time. Once a list of getter IDs is set, every row hides its give button and marks only
 * the applicants whose user ID is in that list. With no getter IDs, each row shows a give button
 * wired to one shared listener, which learns the applicant from the button's tag.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.accept.ItemreqlistBack;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.List;

public class ApplicantListAdapter extends RecyclerAdapterEx<ItemreqlistBack> {

    public ApplicantListAdapter(Context context) {
        super(context);
    }

    /**
     * User IDs of applicants who already got the item; whatever CommonUtil.isEmpty treats as empty
     * counts as none.
     */
    private List<String> getterIds;
    View.OnClickListener onGiveClickListenner;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ApplicantListViewHolder(parent);
    }

    public void setOnGiveClickListenner(View.OnClickListener onGiveClickListenner) {
        this.onGiveClickListenner = onGiveClickListenner;
    }

    public void setGetterIds(List<String> getterIds) {
        this.getterIds = getterIds;
        // Rebinds all rows, because each row's give button and marker depend on this list.
        notifyDataSetChanged();
    }

    public boolean isHasGetter() {
        return !CommonUtil.isEmpty(getterIds);
    }


    public class ApplicantListViewHolder extends RecyclerHolderEx<ItemreqlistBack> {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_give)
        TextView btnGive;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_has_get)
        ImageView ivHasGet;

        public ApplicantListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_applicant);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, ItemreqlistBack bean) {
            tvMessage.setText(bean.getReq().getContent());
            tvTime.setText(TimeShowUtil.getNormalShowTime(getContext(), bean.getReq().getCreatetime()));
            tvName.setText(ThankUtils.getDisplayFriendName(ThankApp.getInstance().getUUID(), bean.getRelation(), bean.getUser().getNickname()));
            ThankUtils.displayHeadPortrait(ivAvatar.getContext(), bean.getUser(), ivAvatar);

            if (isHasGetter()) {
                btnGive.setVisibility(View.GONE);
                // Matched against the applicant's uid, so the list must hold user IDs in the same
                // form.
                if (getterIds.contains(bean.getUser().getUid())) {
                    ivHasGet.setVisibility(View.VISIBLE);
                } else {
                    ivHasGet.setVisibility(View.GONE);
                }
            } else {
                btnGive.setVisibility(View.VISIBLE);
                ivHasGet.setVisibility(View.GONE);
                // The listener is shared by all rows, so it reads the applicant from this tag to
                // know which row was tapped.
                btnGive.setTag(R.id.tag_entity, bean);
                btnGive.setOnClickListener(onGiveClickListenner);
            }

            // The context is cast to BaseActivity, so this holder must sit in a BaseActivity.
            // Avatar and name both get the user-detail listener for this applicant's uid.
            ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), bean.getUser().getUid(), ivAvatar, tvName);

        }
    }

}
