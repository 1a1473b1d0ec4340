/*
 * Shows friend requests and relation states, one row per User2Bean, and forwards row clicks to two
 * callbacks supplied by the caller. setData replaces the backing array and refreshes the list.
 * onBindViewHolder fills the avatar, name and message, hides the state area's children, then
 * reveals either a state label or, for an incoming request, accept, refuse and ignore buttons.
 * Those buttons carry the relation and an action as view tags, which the shared action listener
 * reads back for the action callback, while the row root carries the relation for the detail
 * callback. Callbacks may be set at any time, since the listeners read the fields when clicked.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.user.RelationBean;
import com.ixmenia.thank.bean.user.User2Bean;
import com.ixmenia.thank.bean.user.UserBean;
import com.ixmenia.thank.common.Callback;
import com.ixmenia.thank.common.PlatformState;
import com.ixmenia.thank.enums.FriendAction;
import com.ixmenia.thank.utils.ThankUtils;

public class NewFriendsAdapter extends RecyclerView.Adapter<NewFriendsAdapter.NewFriendViewHolder> {
    /**
     * Never null after setData, and it starts empty so getItemCount returns 0 before any data
     * arrives.
     */
    User2Bean[] beans = new User2Bean[0];
    private Callback onFriendActionClickCallback;
    private Callback onFriendDetailClickCallback;

    public void setData(User2Bean[] beans) {
        this.beans = beans == null ? new User2Bean[0] : beans;
        notifyDataSetChanged();
    }

    @Override
    public NewFriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_friends, parent, false);
        return new NewFriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewFriendViewHolder holder, int position) {
        // Both user and relation are dereferenced without checks below, so every bean must carry
        // them.
        User2Bean bean = beans[position];
        final UserBean user = bean.getUser();
        final RelationBean relation = bean.getRelation();

        // The item view's context is cast to BaseActivity, so this adapter must be hosted by one;
        // tapping either the avatar or the name opens that user's detail.
        ThankUtils.setUserDetailClickListener(((BaseActivity) holder.itemView.getContext()), bean.getUser().getUid(), holder.ivAvatar, holder.tvName);
        ThankUtils.displayHeadPortrait(holder.vRoot.getContext(), user, holder.ivAvatar);
        holder.tvName.setText(user.getNickname());
        holder.tvDescription.setText(relation.getMsg());

        // Resets every direct child of vPlatformStates to GONE first; holders are recycled, so
        // without this a row could keep buttons or a label made visible for an earlier row.
        hideAllChild(holder.vPlatformStates);
        Context mContext = holder.vRoot.getContext();
        // Each case makes visible only what its state needs, and a state matching no case leaves
        // the whole group hidden. Settled states use the assist colour, while
        // PLATFORM_FRIEND_REQUEST uses the subtitle colour.
        switch (relation.getPlatformstate()) {
            case PlatformState.PLATFORM_FRIEND_DELETE_B:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_be_delete));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_ACCEPT_B:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_be_accept));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_IGNORE_B:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_be_ignore));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_REFUSE_B:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_be_refuse));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            // Only this state shows the three action buttons. Each gets the same listener, the
            // relation under tag_entity and its own FriendAction under tag_action, so one handler
            // can tell which button and which request was tapped.
            case PlatformState.PLATFORM_FRIEND_REQUEST_B:
                holder.tvAccept.setVisibility(View.VISIBLE);
                holder.tvRefuse.setVisibility(View.VISIBLE);
                holder.tvIgnore.setVisibility(View.VISIBLE);
                holder.tvAccept.setOnClickListener(onFriendActionClickListener);
                holder.tvRefuse.setOnClickListener(onFriendActionClickListener);
                holder.tvIgnore.setOnClickListener(onFriendActionClickListener);

                holder.tvAccept.setTag(R.id.tag_entity, relation);
                holder.tvRefuse.setTag(R.id.tag_entity, relation);
                holder.tvIgnore.setTag(R.id.tag_entity, relation);

                holder.tvAccept.setTag(R.id.tag_action, FriendAction.accept);
                holder.tvRefuse.setTag(R.id.tag_action, FriendAction.refuse);
                holder.tvIgnore.setTag(R.id.tag_action, FriendAction.ignore);
                break;
            case PlatformState.PLATFORM_FRIEND_REQUEST:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_request));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_subtitle));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_REFUSE:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_refuse));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_IGNORE:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_ignore));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_ACCEPT:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_accept));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
            case PlatformState.PLATFORM_FRIEND_DELETE:
                holder.tvState.setText(mContext.getResources().getString(R.string.platform_friend_state_delete));
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.font_txt_assist));
                holder.tvState.setVisibility(View.VISIBLE);
                break;
        }

        // The root stores the relation in its unkeyed tag, apart from the keyed tags on the
        // buttons, and the detail listener reads it back with getTag().
        holder.vRoot.setOnClickListener(onFriendDetailClickListener);
        holder.vRoot.setTag(relation);
    }

    /**
     * Shared by the accept, refuse and ignore buttons; it passes the clicked view's action tag,
     * then its relation tag, to the action callback and does nothing while no callback is set.
     */
    private View.OnClickListener onFriendActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onFriendActionClickCallback != null) {
                onFriendActionClickCallback.call(v.getTag(R.id.tag_action), v.getTag(R.id.tag_entity));
            }
        }
    };

    /**
     * Forwards the relation stored on the row root to the detail callback; clicks are ignored
     * while no callback is set.
     */
    private View.OnClickListener onFriendDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onFriendDetailClickCallback != null) {
                onFriendDetailClickCallback.call(v.getTag());
            }
        }
    };

    public void setOnFriendActionClickCallback(Callback onFriendActionClickCallback) {
        this.onFriendActionClickCallback = onFriendActionClickCallback;
    }

    public void setOnFriendDetailClickCallback(Callback onFriendDetailClickCallback) {
        this.onFriendDetailClickCallback = onFriendDetailClickCallback;
    }

    /**
     * Only direct children are touched; anything nested under them is hidden through its parent.
     */
    private void hideAllChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the array set last, so the count is 0 before setData or after setData(null).
        return beans.length;
    }


    /**
     * Its fields are package-visible so the ViewBinding class in this package can assign and clear
     * them.
     */
    static class NewFriendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_refuse)
        TextView tvRefuse;
        @BindView(R.id.tv_ignore)
        TextView tvIgnore;
        @BindView(R.id.tv_accept)
        TextView tvAccept;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.v_platform_states)
        LinearLayout vPlatformStates;
        @BindView(R.id.v_root)
        LinearLayout vRoot;

        NewFriendViewHolder(View view) {
            super(view);
            // Populates the @BindView fields once from the inflated row, so onBindViewHolder
            // reuses them on every rebind without further lookups.
            ButterKnife.bind(this, view);
        }
    }
}
