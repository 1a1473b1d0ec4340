/*
 * Butter Knife's entry point for IWantActivity; it returns a new binding that serves as the
 * Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IWantActivity_ViewBinder implements ViewBinder<IWantActivity> {
  @Override
  public Unbinder bind(Finder finder, final IWantActivity target, Object source) {
    return new IWantActivity_ViewBinding<>(target, finder, source);
  }
}
