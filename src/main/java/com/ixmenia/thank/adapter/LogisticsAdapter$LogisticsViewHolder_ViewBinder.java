/*
 * Binds a LogisticsViewHolder by creating its binding, whose constructor fills the holder's view
 * fields; the returned Unbinder clears them later.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogisticsAdapter$LogisticsViewHolder_ViewBinder implements ViewBinder<LogisticsAdapter.LogisticsViewHolder> {
  @Override public Unbinder bind(Finder finder, LogisticsAdapter.LogisticsViewHolder target, Object source) {
    return new LogisticsAdapter$LogisticsViewHolder_ViewBinding<>(target, finder, source);
  }
}
