/*
 * Lets ButterKnife bind a ReleaseItemViewHolder: bind passes the holder, finder and source to a
 * new ViewBinding, which looks up the views and is returned as the Unbinder.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseItemListAdapter$ReleaseItemViewHolder_ViewBinder implements ViewBinder<ReleaseItemListAdapter.ReleaseItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReleaseItemListAdapter.ReleaseItemViewHolder target, Object source) {
    return new ReleaseItemListAdapter$ReleaseItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
