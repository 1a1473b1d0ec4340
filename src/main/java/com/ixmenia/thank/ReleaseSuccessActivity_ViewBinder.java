/*
 * Creates the ReleaseSuccessActivity binding; it needs no Resources, so it passes on only the
 * finder, target and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseSuccessActivity_ViewBinder implements ViewBinder<ReleaseSuccessActivity> {
  @Override public Unbinder bind(Finder finder, ReleaseSuccessActivity target, Object source) {
    return new ReleaseSuccessActivity_ViewBinding<>(target, finder, source);
  }
}
