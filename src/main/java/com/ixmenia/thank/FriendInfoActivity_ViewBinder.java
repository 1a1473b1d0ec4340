/*
 * Butter Knife binder for FriendInfoActivity: each bind call builds a new
 * FriendInfoActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("all")
public final class FriendInfoActivity_ViewBinder implements ViewBinder<FriendInfoActivity> {
  @Override public Unbinder bind(Finder finder, FriendInfoActivity target, Object source) {
    return new FriendInfoActivity_ViewBinding<>(target, finder, source);
  }
}
