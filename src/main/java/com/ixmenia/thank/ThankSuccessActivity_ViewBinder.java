/*
 * Binds a ThankSuccessActivity by returning a new ThankSuccessActivity_ViewBinding for it as its
 * Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThankSuccessActivity_ViewBinder implements ViewBinder<ThankSuccessActivity> {
  @Override public Unbinder bind(Finder finder, ThankSuccessActivity target, Object source) {
    return new ThankSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
