/*
 * Binds a ThankMainActivity by returning a new ThankMainActivity_ViewBinding for it as its
 * Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThankMainActivity_ViewBinder implements ViewBinder<ThankMainActivity> {
  @Override public Unbinder bind(Finder finder, ThankMainActivity target, Object source) {
    return new ThankMainActivity_ViewBinding<>(target, finder, source);
  }
}
