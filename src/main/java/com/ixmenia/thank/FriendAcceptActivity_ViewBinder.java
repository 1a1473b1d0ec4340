package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binder for FriendAcceptActivity; the returned Unbinder releases the views it bound.
 */
public final class FriendAcceptActivity_ViewBinder implements ViewBinder<FriendAcceptActivity> {
  @Override public Unbinder bind(Finder finder, FriendAcceptActivity target, Object source) {
    return new FriendAcceptActivity_ViewBinding<>(target, finder, source);
  }
}
