/*
 * Creates the WhoCanSeeActivity_ViewBinding for a target and returns it as the Unbinder that later
 * clears its bindings.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhoCanSeeActivity_ViewBinder implements ViewBinder<WhoCanSeeActivity> {
  @Override
  public Unbinder bind(Finder finder, WhoCanSeeActivity target, Object source) {
    return new WhoCanSeeActivity_ViewBinding<>(target, finder, source);
  }
}
