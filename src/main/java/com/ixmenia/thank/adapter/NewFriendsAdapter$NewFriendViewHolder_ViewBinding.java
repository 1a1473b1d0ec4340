/*
 * Fills the view fields of a NewFriendViewHolder from its row view and later clears them. The
 * constructor looks up each field by resource id through the Finder, which fails with a message
 * naming the field when a view is absent or of the wrong type. unbind then nulls the same fields
 * and drops the stored target, so it can run only once per binding.
 */
package com.ixmenia.thank.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class NewFriendsAdapter$NewFriendViewHolder_ViewBinding<T extends NewFriendsAdapter.NewFriendViewHolder> implements Unbinder {
  protected T target;

  public NewFriendsAdapter$NewFriendViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = finder.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvRefuse = finder.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.tvIgnore = finder.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    target.tvAccept = finder.findRequiredViewAsType(source, R.id.tv_accept, "field 'tvAccept'", TextView.class);
    target.tvState = finder.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.vPlatformStates = finder.findRequiredViewAsType(source, R.id.v_platform_states, "field 'vPlatformStates'", LinearLayout.class);
    target.vRoot = finder.findRequiredViewAsType(source, R.id.v_root, "field 'vRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, because the last step of this method
    // marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvRefuse = null;
    target.tvIgnore = null;
    target.tvAccept = null;
    target.tvState = null;
    target.vPlatformStates = null;
    target.vRoot = null;

    this.target = null;
  }
}
