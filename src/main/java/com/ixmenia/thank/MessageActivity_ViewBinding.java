/*
 * Assigns the message list, an EasyRecyclerView, to the activity's rvMessage on construction.
 * Unbind nulls it and target, so unbinding twice throws IllegalStateException.
 */
package com.ixmenia.thank;


import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the message list.
 */
public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if rv_message is missing or of another type.
    target.rvMessage = finder.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvMessage = null;

    this.target = null;
  }
}
