/*
 * Finds the five views of a shake applicant row (avatar, name, time, give button and message) in
 * the source and assigns them to the holder; unbind releases them. All lookups happen in the
 * constructor, and unbind may run only once.
 */
package com.ixmenia.thank.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class ShakeApplicantResultAdapter$ShakeApplicantResultViewHolder_ViewBinding<T extends ShakeApplicantResultAdapter.ShakeApplicantResultViewHolder>
  implements Unbinder
{
  protected T target;
  
  public ShakeApplicantResultAdapter$ShakeApplicantResultViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // btnGive is looked up as a TextView, so the btn_give view must be a TextView or a subclass of
    // it.
    target.btnGive = finder.findRequiredViewAsType(source, R.id.btn_give, "field 'btnGive'", TextView.class);
    target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    T target = this.target;
    // A repeated unbind throws, because the first call nulls target at its end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.ivAvatar = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnGive = null;
    target.tvMessage = null;
    // Clearing the reference stops this binding from holding the holder and marks the binding as
    // used.
    this.target = null;
  }
}
