/*
 * Lets ButterKnife bind ShareBoard's annotated views, with each bind call creating a
 * ShareBoard_ViewBinding for the target and source.
 */
package com.ixmenia.thank.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareBoard_ViewBinder implements ViewBinder<ShareBoard> {
  @Override public Unbinder bind(Finder finder, ShareBoard target, Object source) {
    return new ShareBoard_ViewBinding<>(target, finder, source);
  }
}
