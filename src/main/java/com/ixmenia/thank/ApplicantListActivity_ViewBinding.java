/*
 * Assigns the applicant RecyclerView from the layout to the activity's rvApplicant when
 * constructed. Unbind nulls that field and its own target, so calling unbind twice throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the applicant list.
 */
public class ApplicantListActivity_ViewBinding<T extends ApplicantListActivity> implements Unbinder {
  protected T target;

  public ApplicantListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if rv_applicant is missing or of another type.
    target.rvApplicant = finder.findRequiredViewAsType(source, R.id.rv_applicant, "field 'rvApplicant'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvApplicant = null;

    this.target = null;
  }
}
