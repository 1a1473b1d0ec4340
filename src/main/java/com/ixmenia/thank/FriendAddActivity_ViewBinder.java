package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for FriendAddActivity; the returned Unbinder releases the views it bound.
 */
public final class FriendAddActivity_ViewBinder implements ViewBinder<FriendAddActivity> {
  @Override public Unbinder bind(Finder finder, FriendAddActivity target, Object source) {
    return new FriendAddActivity_ViewBinding<>(target, finder, source);
  }
}
