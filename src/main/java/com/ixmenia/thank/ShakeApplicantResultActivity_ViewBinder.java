/*
 * Binds a ShakeApplicantResultActivity by returning a new ShakeApplicantResultActivity_ViewBinding
 * for it as its Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShakeApplicantResultActivity_ViewBinder implements ViewBinder<ShakeApplicantResultActivity> {
  @Override public Unbinder bind(Finder finder, ShakeApplicantResultActivity target, Object source) {
    return new ShakeApplicantResultActivity_ViewBinding<>(target, finder, source);
  }
}
