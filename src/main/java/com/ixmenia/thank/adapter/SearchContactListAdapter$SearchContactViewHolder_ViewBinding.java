/*
 * Looks up the four row views of a search-contact holder in the source and stores them in the
 * holder's fields, then sets them back to null on unbind. The constructor does every lookup, and
 * unbind may run only once per binding.
 */
package com.ixmenia.thank.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class SearchContactListAdapter$SearchContactViewHolder_ViewBinding<T extends SearchContactListAdapter.SearchContactViewHolder>
  implements Unbinder
{
  protected T target;
  
  public SearchContactListAdapter$SearchContactViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup requires the id to exist in the source with the given view type; the quoted
    // field name is used only in the failure message.
    target.tvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.tvIndex = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvNickName = null;
    this.target = null;
  }
}
