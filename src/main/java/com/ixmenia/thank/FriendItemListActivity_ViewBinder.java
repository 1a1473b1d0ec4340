/*
 * Butter Knife's entry point for FriendItemListActivity; it returns a new binding object that also
 * serves as the Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendItemListActivity_ViewBinder implements ViewBinder<FriendItemListActivity> {
  @Override
  public Unbinder bind(Finder finder, final FriendItemListActivity target, Object source) {
    return new FriendItemListActivity_ViewBinding<>(target, finder, source);
  }
}
