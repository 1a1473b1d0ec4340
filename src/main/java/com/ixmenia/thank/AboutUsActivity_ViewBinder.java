package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for AboutUsActivity; the returned Unbinder releases the views it bound.
 */
public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    return new AboutUsActivity_ViewBinding<>(target, finder, source);
  }
}
