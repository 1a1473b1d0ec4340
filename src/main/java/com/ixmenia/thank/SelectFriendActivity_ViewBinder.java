/*
 * Hands ButterKnife a factory that binds a SelectFriendActivity by building its
 * SelectFriendActivity_ViewBinding from the given finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendActivity_ViewBinder implements ViewBinder<SelectFriendActivity> {
  @Override public Unbinder bind(Finder finder, SelectFriendActivity target, Object source) {
    return new SelectFriendActivity_ViewBinding<>(target, finder, source);
  }
}
