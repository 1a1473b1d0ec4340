/*
 * Binds a RecipientAddressEditActivity by creating its view binding, which serves as the Unbinder
 * that later releases its views and listeners.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipientAddressEditActivity_ViewBinder implements ViewBinder<RecipientAddressEditActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RecipientAddressEditActivity target,
      Object source) {
    return new RecipientAddressEditActivity_ViewBinding<>(target, finder, source);
  }
}
