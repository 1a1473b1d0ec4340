/*
 * Butter Knife's entry point for GainerActivity; it returns a new binding object that also acts as
 * the Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GainerActivity_ViewBinder implements ViewBinder<GainerActivity> {
  @Override
  public Unbinder bind(Finder finder, final GainerActivity target, Object source) {
    return new GainerActivity_ViewBinding<>(target, finder, source);
  }
}
