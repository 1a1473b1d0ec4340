/*
 * Builds a ViewLogisticsActivity_ViewBinding for the given target and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewLogisticsActivity_ViewBinder implements ViewBinder<ViewLogisticsActivity> {
  @Override
  public Unbinder bind(Finder finder, ViewLogisticsActivity target, Object source) {
    return new ViewLogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
