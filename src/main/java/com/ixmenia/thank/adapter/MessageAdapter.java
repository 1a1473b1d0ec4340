/*
 * Shows notification messages, each with the sender's avatar and name, a time, a message body, and
 * optionally a praise icon and a photo. setData looks up the Event for the notification's evt
 * string. That Event picks the body text, decides whether the sender is a system source with a
 * fixed avatar and no profile link, and decides whether a thumbnail is shown. Row clicks go to one
 * listener set by the owner, which can read the NotifyBean from the row's tag_entity tag.
 * removeMessage drops a message by its notify id.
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
import com.squareup.picasso.Picasso;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.enums.Event;
import com.ixmenia.thank.enums.EventFrom;
import com.ixmenia.thank.enums.EventType;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.List;

public class MessageAdapter extends RecyclerAdapterEx<NotifyBean> {


    /**
     * Shared by all rows and read at click time, so a listener set after binding still takes
     * effect; while null, row clicks do nothing.
     */
    private View.OnClickListener onViewClickListener;

    public MessageAdapter(Context context) {
        super(context);
    }

    public void setOnViewClickListener(View.OnClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    /**
     * Removes only the first message whose id equals notifyid and stops there; a null notifyid
     * throws NullPointerException once the list is non-empty.
     */
    public void removeMessage(String notifyid) {
        List<NotifyBean> list = getAllData();
        if (CommonUtil.isEmpty(list))
            return;
        for (NotifyBean nb : list) {
            if (notifyid.equals(nb.getNotifyid())) {
                remove(nb);
                notifyDataSetChanged();
                break;
            }
        }
    }

    class MessageViewHolder extends RecyclerHolderEx<NotifyBean> {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_praise)
        ImageView ivPraise;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;

        MessageViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(int position, NotifyBean data) {
            Event event = Event.forName(data.getEvt());

            if (Event.like.equals(event)) {
                ivPraise.setVisibility(View.VISIBLE);
                tvMessage.setText(null);
            } else {
                ivPraise.setVisibility(View.GONE);
                tvMessage.setText(ThankUtils.getNotifyContent(EmojiUtil.decodeEmoji(getContext(), data.getContent())));

            }

            // This second step overrides the body set above. Comment events show the decoded
            // comment text. postaddrconfirm shows recipient and phone joined by a dash on one
            // line, then region and address on the next.
            if(Event.comment.equals(event)){
                tvMessage.setText(EmojiUtil.decodeEmoji(getContext(), data.getComment().getComment()));
            }else if(Event.postaddrconfirm.equals(event)){
                tvMessage.setText(String.format("%s-%s\n%s%s", data.getPostaddr().getRecipients(), data.getPostaddr().getPhone(), data.getPostaddr().getPca(), data.getPostaddr().getAddress()));

            }
            tvTime.setText(TimeShowUtil.getNormalShowTime(getContext(), data.getCreatetime()));
            tvName.setText(ThankUtils.getDisplayFriendName(ThankApp.getInstance().getUUID(), data.getFrom().getRelation(), data.getFrom().getUser() == null ? null : data.getFrom().getUser().getNickname()));
            // System senders get the logo placeholder and their click listeners removed; rows are
            // reused, so a listener left from a user row would otherwise still open a profile.
            if (EventFrom.SYSTEM.equals(event.from())) {
                Picasso.with(ivAvatar.getContext()).load(data.getFrom().getUser() == null ? null : data.getFrom().getUser().getHeadportrait().getUrl()).placeholder(R.drawable.ic_logo).into(ivAvatar);
                ivAvatar.setOnClickListener(null);
                tvName.setOnClickListener(null);
                ivAvatar.setClickable(false);
                tvName.setClickable(false);
            } else {
                ThankUtils.displayHeadPortrait(ivAvatar.getContext(), data.getFrom().getUser(), ivAvatar);
                ThankUtils.setUserDetailClickListener((BaseActivity) getContext(), data.getFrom().getUser() == null ? "" : data.getFrom().getUser().getUid(), ivAvatar, tvName);
            }

            // Only detail and progress events show a thumbnail; every other type hides the photo
            // so a reused row does not show a stale image.
            if (EventType.detail.equals(event.type()) || EventType.progress.equals(event.type())) {
                ivPhoto.setVisibility(View.VISIBLE);
                Picasso.with(ivPhoto.getContext()).load(data.getThumb().getThumburl()).placeholder(R.drawable.bg_loading).into(ivPhoto);

            } else {
                ivPhoto.setVisibility(View.GONE);
            }


            // The NotifyBean is put on the row view so the shared listener can tell from the
            // clicked view alone which message it belongs to.
            itemView.setTag(R.id.tag_entity, data);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null)
                        onViewClickListener.onClick(v);
                }
            });
        }
    }
}
