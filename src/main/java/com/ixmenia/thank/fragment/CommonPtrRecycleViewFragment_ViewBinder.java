/*
 * Returns the binding object that fills CommonPtrRecycleViewFragment's view field from the given
 * source; the binding also serves as the Unbinder.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonPtrRecycleViewFragment_ViewBinder
    implements ViewBinder<CommonPtrRecycleViewFragment> {
  @Override
  public Unbinder bind(Finder finder, CommonPtrRecycleViewFragment target, Object source) {
    return new CommonPtrRecycleViewFragment_ViewBinding<>(target, finder, source);
  }
}
