/*
 * Finds the six views of a message row in the source view and stores them in the holder's fields.
 * unbind sets all of them and the stored target back to null, so it can run only once.
 */
package com.ixmenia.thank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class MessageAdapter$MessageViewHolder_ViewBinding<T extends MessageAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  public MessageAdapter$MessageViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The avatar is looked up as RoundedImageView, the holder field's type, so binding fails if
    // the layout puts another view type under this id.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivPraise = null;
    target.tvMessage = null;
    target.ivPhoto = null;

    this.target = null;
  }
}
