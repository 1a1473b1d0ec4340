/*
 * Finds the five views of an applicant row (avatar, name, time, check box and message) in the
 * source and assigns them to the holder; unbind releases them. The constructor does every lookup,
 * and unbind may run only once.
 */
package com.ixmenia.thank.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class SelectApplicantAdapter$ApplicantListViewHolder_ViewBinding<T extends SelectApplicantAdapter.ApplicantListViewHolder>
  implements Unbinder
{
  protected T target;
  
  public SelectApplicantAdapter$ApplicantListViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Lookups run in this order. The first missing id or mismatched view type throws, so fields
    // after it stay unset.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // Guards against a repeated unbind, because the first call nulls target at its end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.cbSelect = null;
    target.tvMessage = null;
    // Dropping the reference stops this binding from holding the holder and marks the binding as
    // used up.
    this.target = null;
  }
}
