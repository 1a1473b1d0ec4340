package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for ApplicantListActivity; the returned Unbinder releases the views it bound.
 */
public final class ApplicantListActivity_ViewBinder implements ViewBinder<ApplicantListActivity> {
  @Override public Unbinder bind(Finder finder, ApplicantListActivity target, Object source) {
    return new ApplicantListActivity_ViewBinding<>(target, finder, source);
  }
}
