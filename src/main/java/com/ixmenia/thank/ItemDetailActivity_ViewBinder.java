/*
 * Creates the ItemDetailActivity_ViewBinding that finds and wires an ItemDetailActivity's views,
 * and returns it as the Unbinder.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemDetailActivity_ViewBinder implements ViewBinder<ItemDetailActivity> {
  @Override public Unbinder bind(Finder finder, ItemDetailActivity target, Object source) {
    return new ItemDetailActivity_ViewBinding<>(target, finder, source);
  }
}
