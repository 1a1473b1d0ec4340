/*
 * Looks up the report RecyclerView in the source and stores it on the activity when constructed.
 * unbind sets that field back to null and then clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the list of report reasons.
 */
public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  public ReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvReport = finder.findRequiredViewAsType(source, R.id.rv_report, "field 'rvReport'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvReport = null;

    this.target = null;
  }
}
