/*
 * Builds a SelectAreaActivity_ViewBinding for the target and source, and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAreaActivity_ViewBinder implements ViewBinder<SelectAreaActivity> {
  @Override public Unbinder bind(Finder finder, SelectAreaActivity target, Object source) {
    return new SelectAreaActivity_ViewBinding<>(target, finder, source);
  }
}
