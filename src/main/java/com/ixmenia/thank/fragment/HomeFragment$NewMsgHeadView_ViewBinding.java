/*
 * Stores the header's icon and message-count views, looked up in the source, into NewMsgHeadView's
 * fields. unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixmenia.thank.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class HomeFragment$NewMsgHeadView_ViewBinding<T extends HomeFragment.NewMsgHeadView> implements Unbinder {
  protected T target;

  /**
   * In HomeFragment the source is the header's freshly inflated root view, so these ids are looked
   * up inside the header layout.
   */
  public HomeFragment$NewMsgHeadView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPersonalIcon = finder.findRequiredViewAsType(source, R.id.iv_personal_icon, "field 'ivPersonalIcon'", RoundedImageView.class);
    target.tvMsgCount = finder.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPersonalIcon = null;
    target.tvMsgCount = null;

    this.target = null;
  }
}
