/*
 * Looks up the five views of a logistics row in the source view and stores them in the holder's
 * fields, then clears them on unbind. The constructor binds at once, and unbind sets every field
 * and the stored target back to null, so the holder cannot be unbound twice.
 */
package com.ixmenia.thank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmenia.thank.R;

public class LogisticsAdapter$LogisticsViewHolder_ViewBinding<T extends LogisticsAdapter.LogisticsViewHolder> implements Unbinder {
  protected T target;

  public LogisticsAdapter$LogisticsViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail rather
    // than leave a null field.
    target.vDividerTop = finder.findRequiredViewAsType(source, R.id.v_divider_top, "field 'vDividerTop'", ImageView.class);
    target.ivIndicator = finder.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.vDividerBottom = finder.findRequiredViewAsType(source, R.id.v_divider_bottom, "field 'vDividerBottom'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vDividerTop = null;
    target.ivIndicator = null;
    target.vDividerBottom = null;
    target.tvContent = null;
    target.tvTime = null;

    this.target = null;
  }
}
