/*
 * Returns the binding object that fills ItemsFragment's list field from the given source.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemsFragment_ViewBinder implements ViewBinder<ItemsFragment> {
  @Override
  public Unbinder bind(Finder finder, ItemsFragment target, Object source) {
    return new ItemsFragment_ViewBinding<>(target, finder, source);
  }
}
