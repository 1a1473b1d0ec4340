/*
 * Lists shake request results, one row per ReqBean, each with a give button. The adapter holds one
 * click listener, set through setOnGiveClickListenner. Every bound row attaches that listener to
 * both the give button and the whole row, and tags each with the row's ReqBean so the listener can
 * tell which request was tapped.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.ReqBean;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;

public class ShakeApplicantResultAdapter extends RecyclerAdapterEx<ReqBean>
{

    /**
     * Read at bind time, so setting it after rows are bound only reaches rows bound later; while
     * it is null, rows get no click listener.
     */
    View.OnClickListener onGiveClickListenner;

    public ShakeApplicantResultAdapter(Context context)
    {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ShakeApplicantResultViewHolder(parent);
    }

    public class ShakeApplicantResultViewHolder extends RecyclerHolderEx<ReqBean>
    {
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.btn_give)
        TextView btnGive;

        public ShakeApplicantResultViewHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_shake_applicant);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, ReqBean bean)
        {
            // Casts the context to BaseActivity, so the list must be hosted in one.
            ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), bean.getUser().getUid(), ivAvatar, tvName);
            tvMessage.setText(bean.getContent());
            tvTime.setText(TimeShowUtil.getNormalShowTime(getContext(), bean.getCreatetime()));
            // Passes no relation, so the name is chosen from the current user's id and the
            // nickname.
            tvName.setText(ThankUtils.getDisplayFriendName(ThankApp.getInstance().getUUID(), null, bean.getUser().getNickname()));
            ThankUtils.displayHeadPortrait(ivAvatar.getContext(), bean.getUser(), ivAvatar);
            btnGive.setTag(R.id.tag_entity, bean);
            btnGive.setOnClickListener(onGiveClickListenner);
            // Tagging the row as well as the button lets one listener handle taps on either view
            // by reading the bean under R.id.tag_entity.
            itemView.setTag(R.id.tag_entity, bean);
            itemView.setOnClickListener(onGiveClickListenner);
        }
    }

    /**
     * Call this before rows are bound so that the listener reaches every row.
     */
    public void setOnGiveClickListenner(View.OnClickListener onGiveClickListenner)
    {
        this.onGiveClickListenner = onGiveClickListenner;
    }
}
