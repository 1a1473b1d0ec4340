/*
 * Binds a MessageViewHolder by creating its binding, whose constructor fills the holder's view
 * fields; the returned Unbinder clears them later.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageAdapter$MessageViewHolder_ViewBinder implements ViewBinder<MessageAdapter.MessageViewHolder> {
  @Override public Unbinder bind(Finder finder, MessageAdapter.MessageViewHolder target, Object source) {
    return new MessageAdapter$MessageViewHolder_ViewBinding<>(target, finder, source);
  }
}
