/*
 * Assigns the friend-request RecyclerView to the activity's rvNewFriends on construction. Unbind
 * nulls it and then target, so any later unbind throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the list of friend requests.
 */
public class NewFriendActivity_ViewBinding<T extends NewFriendActivity> implements Unbinder {
  protected T target;

  public NewFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if rv_new_friends is missing or not a RecyclerView.
    target.rvNewFriends = finder.findRequiredViewAsType(source, R.id.rv_new_friends, "field 'rvNewFriends'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNewFriends = null;

    this.target = null;
  }
}
