package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for ApplyFeedbackActivity; the returned Unbinder releases the views it bound.
 */
public final class ApplyFeedbackActivity_ViewBinder implements ViewBinder<ApplyFeedbackActivity> {
  @Override public Unbinder bind(Finder finder, ApplyFeedbackActivity target, Object source) {
    return new ApplyFeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
