/*
 * Shows a list of notifications as schedule rows and routes taps on their action buttons to one
 * listener. The adapter creates a ScheduleViewHolder for each row. setData picks an Event from the
 * notification, fills avatar, name, time and content, hides all action views and re-shows only
 * those for that event, tagging each with the notification and pointing it at the adapter. The
 * adapter's onClick reads that tag back and calls the matching OnScheduleItemClickListener method,
 * so taps do nothing until a listener is set.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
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
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.base.ThankApp;
import com.ixmenia.thank.bean.item.NotifyBean;
import com.ixmenia.thank.enums.Event;
import com.ixmenia.thank.enums.EventFrom;
import com.ixmenia.thank.enums.ReceiveType;
import com.ixmenia.thank.recycler.RecyclerAdapterEx;
import com.ixmenia.thank.recycler.RecyclerHolderEx;
import com.ixmenia.thank.utils.EmojiUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.TimeShowUtil;
import com.ixmenia.thank.utils.ViewUtil;

/**
 * Acts as the single click listener for every action button of every row, so setData never has to
 * create per-row listener objects.
 */
public class ScheduleAdapter extends RecyclerAdapterEx<NotifyBean> implements View.OnClickListener {

    /**
     * The hosting activity; the constructor requires the context to be a BaseActivity, or the cast
     * throws ClassCastException.
     */
    BaseActivity mActivity;
    /**
     * Null until setOnScheduleItemClickListener is called; while it is null, button taps are
     * dropped.
     */
    OnScheduleItemClickListener onScheduleItemClickListener;

    public ScheduleAdapter(Context context) {
        super(context);
        mActivity = (BaseActivity) context;
    }

    /**
     * Every row uses the same holder type, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScheduleViewHolder(parent);
    }

    @Override
    public void onClick(View v) {
        // Returning early here keeps the dispatch below from failing with a NullPointerException
        // when no listener is set.
        if (onScheduleItemClickListener == null)
            return;
        // setData stored the row's notification under tag_entity when it showed the button, so
        // this is the notification of the row that was tapped, even after views have been
        // recycled.
        NotifyBean n = (NotifyBean) v.getTag(R.id.tag_entity);
        // Each case forwards to the listener method of the same name; a view id not listed here
        // falls through with no call.
        switch (v.getId()) {
            case R.id.btn_reqtimeout:
                onScheduleItemClickListener.reqtimeout(n);
                break;
            case R.id.btn_reqdone:
                onScheduleItemClickListener.reqdone(n);
                break;
            case R.id.btn_itemgive:
                onScheduleItemClickListener.itemgive(n);
                break;
            case R.id.btn_itemgive_phone:
                onScheduleItemClickListener.itemgive_phone(n);
                break;
            case R.id.btn_facerectimeout:
                onScheduleItemClickListener.facerectimeout(n);
                break;
            case R.id.btn_postaddredit:
                onScheduleItemClickListener.postaddredit(n);
                break;
            case R.id.btn_postaddrtimeout:
                onScheduleItemClickListener.postaddrtimeout(n);
                break;
            case R.id.btn_postaddrconfirm2:
                onScheduleItemClickListener.postaddrconfirm2(n);
                break;
            case R.id.btn_writelogistics:
                onScheduleItemClickListener.writelogistics(n);
                break;
            case R.id.btn_writelogisticsdone:
                onScheduleItemClickListener.writelogisticsdone(n);
                break;
            case R.id.btn_writelogisticsdone_mod:
                onScheduleItemClickListener.writelogisticsdone_mod(n);
                break;
            case R.id.btn_receive_express_view:
                onScheduleItemClickListener.receive_express_view(n);
                break;
            case R.id.btn_receive_express_confirm:
                onScheduleItemClickListener.receive_express_confirm(n);
                break;
            case R.id.btn_receive_meet_confirm:
                onScheduleItemClickListener.receive_meet_confirm(n);
                break;
            case R.id.btn_receive_meet_phone:
                onScheduleItemClickListener.receive_meet_phone(n);
                break;
        }
    }

    /**
     * Replaces any previous listener; passing null turns button handling off.
     */
    public void setOnScheduleItemClickListener(OnScheduleItemClickListener onScheduleItemClickListener) {
        this.onScheduleItemClickListener = onScheduleItemClickListener;
    }

    /**
     * Inner rather than static so its buttons can use the enclosing adapter as their click
     * listener.
     */
    public class ScheduleViewHolder extends RecyclerHolderEx<NotifyBean> {


        /**
         * Fields are package-visible because the binding class assigns them directly.
         */
        @BindView(R.id.v_divider_top)
        ImageView vDividerTop;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.v_divider_bottom)
        ImageView vDividerBottom;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_actions)
        LinearLayout vActions;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.btn_reqtimeout)
        TextView btnReqtimeout;
        @BindView(R.id.btn_reqdone)
        TextView btnReqdone;
        @BindView(R.id.btn_itemgive)
        TextView btnItemgive;
        @BindView(R.id.btn_itemgive_phone)
        ImageView btnItemgivePhone;
        @BindView(R.id.btn_postaddredit)
        TextView btnPostaddredit;
        @BindView(R.id.btn_postaddrtimeout)
        TextView btnPostaddrtimeout;
        @BindView(R.id.btn_postaddrconfirm2)
        TextView btnPostaddrconfirm2;
        @BindView(R.id.btn_writelogistics)
        TextView btnWritelogistics;
        @BindView(R.id.btn_writelogisticsdone)
        TextView btnWritelogisticsdone;
        @BindView(R.id.btn_receive_express_view)
        TextView btnReceiveExpressView;
        @BindView(R.id.btn_receive_express_confirm)
        TextView btnReceiveExpressConfirm;
        @BindView(R.id.btn_receive_meet_confirm)
        TextView btnReceiveMeetConfirm;
        @BindView(R.id.btn_receive_meet_phone)
        ImageView btnReceiveMeetPhone;
        @BindView(R.id.tv_postaddrconfirm)
        TextView tvPostaddrconfirm;
        @BindView(R.id.v_content)
        LinearLayout vContent;
        @BindView(R.id.iv_done)
        ImageView ivDone;
        @BindView(R.id.btn_facerectimeout)
        TextView btnFacerectimeout;
        @BindView(R.id.btn_writelogisticsdone_mod)
        TextView btnWritelogisticsdoneMod;

        /**
         * Inflates item_schedule through the parent class and binds all annotated fields at once,
         * so they are non-null before the first setData.
         */
        public ScheduleViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_schedule);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A button is enabled only when the notification's active flag is exactly 1; any other
         * value, for example 0, leaves it visible and tagged but disabled, so it sends no click.
         */
        private void setButtonActionEable(View btn, NotifyBean n) {
            btn.setEnabled(n.getActive() == 1);
        }

        /**
         * Views are recycled, so each call first resets what a previous row may have changed and
         * then applies this notification.
         */
        @Override
        public void setData(int position, NotifyBean n) {
            // Both dividers are restored before the edge checks; without this, a view once used
            // for the first or last row would keep a hidden divider. With one item, position 0 is
            // also getCount() - 1 and both dividers are hidden.
            vDividerTop.setVisibility(View.VISIBLE);
            vDividerBottom.setVisibility(View.VISIBLE);
            if (position == 0) {
                vDividerTop.setVisibility(View.INVISIBLE);
            }
            if (position == getCount() - 1) {
                vDividerBottom.setVisibility(View.INVISIBLE);
            }

            // The event decides both how the header is drawn and which actions appear below it.
            Event evt = Event.forName(n.getEvt());
            tvTime.setText(TimeShowUtil.getNormalShowTime(getContext(), n.getCreatetime()));
            // The nickname is passed as null when the sender has no user object; ThankUtils picks
            // the final name from the current user's id, the relation and that nickname.
            tvName.setText(ThankUtils.getDisplayFriendName(ThankApp.getInstance().getUUID(), n.getFrom().getRelation(), n.getFrom().getUser() == null ? null : n.getFrom().getUser().getNickname()));

            // System events show the sender's head portrait with the logo as placeholder and get
            // no profile link.
            if (EventFrom.SYSTEM.equals(evt.from())) {

                Picasso.with(ivAvatar.getContext())
                        .load(n.getFrom().getUser() == null ? null : n.getFrom().getUser().getHeadportrait().getUrl())
                        .placeholder(R.drawable.ic_logo)
                        .into(ivAvatar);
                //系统消息头像和好友昵称不可点击
                ivAvatar.setOnClickListener(null);
                tvName.setOnClickListener(null);

                // This must come after the setOnClickListener calls, because Android marks a view
                // clickable when a listener is set, even a null one; in the other order a recycled
                // avatar or name would still react to taps.
                ivAvatar.setClickable(false);
                tvName.setClickable(false);
            } else {
                // User events draw the head portrait from the user object and link avatar and name
                // to the profile, using an empty uid when there is no user.
                ThankUtils.displayHeadPortrait(ivAvatar.getContext(), n.getFrom().getUser(), ivAvatar);

                //设置用户查看点击事件
                ThankUtils.setUserDetailClickListener(
                        (BaseActivity) getContext(),
                        n.getFrom().getUser() == null ? "" : n.getFrom().getUser().getUid(),
                        ivAvatar,
                        tvName);
            }

            // Emoji codes in the content are decoded before ThankUtils builds the shown text; two
            // events below overwrite this text with the postal address.
            tvContent.setText(ThankUtils.getNotifyContent(EmojiUtil.decodeEmoji(getContext(), n.getContent())));
            tvPostaddrconfirm.setVisibility(View.GONE);
            // Every child of vActions is hidden and the address note removed, so the switch only
            // has to show what this event needs.
            ViewUtil.setChildrenVisibility(vActions, View.GONE);

            // Each action button shown gets the notification as tag_entity and the adapter as
            // listener, which onClick relies on; most are then gated on the active flag.
            switch (evt) {
                case reqtimeout:
                    btnReqtimeout.setVisibility(View.VISIBLE);
                    btnReqtimeout.setTag(R.id.tag_entity, n);
                    btnReqtimeout.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnReqtimeout, n);
                    break;
                case reqdone:
                    btnReqdone.setVisibility(View.VISIBLE);
                    btnReqdone.setTag(R.id.tag_entity, n);
                    btnReqdone.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnReqdone, n);
                    break;
                case itemgive:
                    // The give buttons appear only when the request's receive type is meet; for
                    // any other type the row shows no action.
                    if (ReceiveType.meet.code() == n.getReq().getReceive()) {
                        btnItemgive.setVisibility(View.VISIBLE);
                        btnItemgive.setTag(R.id.tag_entity, n);
                        btnItemgive.setOnClickListener(ScheduleAdapter.this);
                        setButtonActionEable(btnItemgive, n);

                        btnItemgivePhone.setVisibility(View.VISIBLE);
                        btnItemgivePhone.setTag(R.id.tag_entity, n);
                        btnItemgivePhone.setOnClickListener(ScheduleAdapter.this);
                        setButtonActionEable(btnItemgivePhone, n);
                    }
                    break;
                case facerectimeout:
                    btnFacerectimeout.setVisibility(View.VISIBLE);
                    btnFacerectimeout.setTag(R.id.tag_entity, n);
                    btnFacerectimeout.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnFacerectimeout, n);
                    break;
                case postaddredit:
                    btnPostaddredit.setVisibility(View.VISIBLE);
                    btnPostaddredit.setTag(R.id.tag_entity, n);
                    btnPostaddredit.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnPostaddredit, n);
                    break;
                case postaddrtimeout:
                    btnPostaddrtimeout.setVisibility(View.VISIBLE);
                    btnPostaddrtimeout.setTag(R.id.tag_entity, n);
                    btnPostaddrtimeout.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnPostaddrtimeout, n);
                    break;
                case postaddrconfirm2:
                    btnPostaddrconfirm2.setVisibility(View.VISIBLE);
                    btnPostaddrconfirm2.setTag(R.id.tag_entity, n);
                    btnPostaddrconfirm2.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnPostaddrconfirm2, n);
                    tvPostaddrconfirm.setVisibility(View.VISIBLE);

                    // The content is replaced by the address: recipients "A", phone "123", pca "X"
                    // and address "Y" give "A-123" on one line and "XY" on the next.
                    tvContent.setText(String.format("%s-%s\n%s%s", n.getPostaddr().getRecipients(), n.getPostaddr().getPhone(), n.getPostaddr().getPca(), n.getPostaddr().getAddress()));
                    break;
                case writelogistics:
                    btnWritelogistics.setVisibility(View.VISIBLE);
                    btnWritelogistics.setTag(R.id.tag_entity, n);
                    btnWritelogistics.setOnClickListener(ScheduleAdapter.this);
                    setButtonActionEable(btnWritelogistics, n);
                    break;
                case writelogisticsdone:
                    // setData never changes this button's enabled state, unlike most of the other
                    // actions.
                    btnWritelogisticsdone.setVisibility(View.VISIBLE);
                    btnWritelogisticsdone.setTag(R.id.tag_entity, n);
                    btnWritelogisticsdone.setOnClickListener(ScheduleAdapter.this);
                    break;
                case receive:
                    // Express receipts get view and confirm buttons, meet receipts get phone and
                    // confirm buttons; only confirm is gated on the active flag, and any other
                    // receive type shows no button.
                    if (ReceiveType.express.code() == n.getReq().getReceive()) {
                        btnReceiveExpressView.setVisibility(View.VISIBLE);
                        btnReceiveExpressView.setTag(R.id.tag_entity, n);
                        btnReceiveExpressView.setOnClickListener(ScheduleAdapter.this);

                        btnReceiveExpressConfirm.setVisibility(View.VISIBLE);
                        btnReceiveExpressConfirm.setTag(R.id.tag_entity, n);
                        btnReceiveExpressConfirm.setOnClickListener(ScheduleAdapter.this);
                        setButtonActionEable(btnReceiveExpressConfirm, n);
                    } else if (ReceiveType.meet.code() == n.getReq().getReceive()) {

                        btnReceiveMeetPhone.setVisibility(View.VISIBLE);
                        btnReceiveMeetPhone.setTag(R.id.tag_entity, n);
                        btnReceiveMeetPhone.setOnClickListener(ScheduleAdapter.this);

                        btnReceiveMeetConfirm.setVisibility(View.VISIBLE);
                        btnReceiveMeetConfirm.setTag(R.id.tag_entity, n);
                        btnReceiveMeetConfirm.setOnClickListener(ScheduleAdapter.this);
                        setButtonActionEable(btnReceiveMeetConfirm, n);
                    }
                    break;
                // The two done events show a state icon, a different one for each, instead of a
                // button, and set no listener.
                case done:
                    ivDone.setImageResource(R.drawable.ic_item_state_has_been_sent_out);
                    ivDone.setVisibility(View.VISIBLE);
                    break;
                case done2:
                    ivDone.setImageResource(R.drawable.ic_item_state_has_get);
                    ivDone.setVisibility(View.VISIBLE);
                    break;
                // Same address text as postaddrconfirm2, shown with the note but without a button.
                case postaddrconfirm:
                    tvPostaddrconfirm.setVisibility(View.VISIBLE);
                    tvContent.setText(String.format("%s-%s\n%s%s", n.getPostaddr().getRecipients(), n.getPostaddr().getPhone(), n.getPostaddr().getPca(), n.getPostaddr().getAddress()));
                    break;
            }
        }
    }


    /**
     * 处理RecyclerItem中的按钮点击事件
     */
    public interface OnScheduleItemClickListener {
        void reqtimeout(NotifyBean n);

        void reqdone(NotifyBean n);

        void itemgive(NotifyBean n);

        void itemgive_phone(NotifyBean n);

        void facerectimeout(NotifyBean n);

        void postaddredit(NotifyBean n);

        void postaddrtimeout(NotifyBean n);

        void postaddrconfirm2(NotifyBean n);

        void writelogistics(NotifyBean n);

        void writelogisticsdone(NotifyBean n);

        void writelogisticsdone_mod(NotifyBean n);

        void receive_express_view(NotifyBean n);

        void receive_express_confirm(NotifyBean n);

        void receive_meet_confirm(NotifyBean n);

        void receive_meet_phone(NotifyBean n);
    }
}
