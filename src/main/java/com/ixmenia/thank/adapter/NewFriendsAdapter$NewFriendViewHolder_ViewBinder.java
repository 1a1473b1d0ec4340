/*
 * ButterKnife's entry point for NewFriendViewHolder: bind wraps the holder, finder and source in a
 * NewFriendViewHolder_ViewBinding, whose constructor does all the view lookups.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewFriendsAdapter$NewFriendViewHolder_ViewBinder implements ViewBinder<NewFriendsAdapter.NewFriendViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewFriendsAdapter.NewFriendViewHolder target, Object source) {
    return new NewFriendsAdapter$NewFriendViewHolder_ViewBinding<>(target, finder, source);
  }
}
