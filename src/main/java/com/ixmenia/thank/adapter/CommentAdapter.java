/*
 * Shows comments as rows of author avatar, nickname, relative time and text, each row filled from
 * a CommentBean by CommentViewHolder.setData.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.item.CommentBean;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;

public class CommentAdapter extends RecyclerAdapterEx<CommentBean> {
    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }


    public class CommentViewHolder extends RecyclerHolderEx<CommentBean> {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public CommentViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_commment);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, CommentBean commentBean) {
            // The whole row carries its bean in this tag, so a click handler on itemView can read
            // which comment was tapped.
            itemView.setTag(R.id.tag_entity, commentBean);
            // Avatar and name both come from getSrcuser, the comment's author.
            ThankUtils.displayHeadPortrait(getContext(), commentBean.getSrcuser(), ivAvatar);
            tvName.setText(commentBean.getSrcuser().getNickname());
            tvTime.setText(TimeShowUtil.getFromNowShowTime(getContext(), commentBean.getCreatetime()));
            // The stored comment text is decoded by EmojiUtil.decodeEmoji before it is shown.
            tvComment.setText(EmojiUtil.decodeEmoji(getContext(), commentBean.getComment()));

            // Requires the context to be a BaseActivity, since it is cast. Avatar and name both
            // get the detail listener for the comment author's uid.
            ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), commentBean.getSrcuser().getUid(), ivAvatar, tvName);
        }
    }
}
