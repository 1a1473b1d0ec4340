/*
 * Binds a RecipientAddressActivity by creating its view binding, which is returned as the Unbinder
 * that releases it.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipientAddressActivity_ViewBinder implements ViewBinder<RecipientAddressActivity> {
  @Override
  public Unbinder bind(final Finder finder, final RecipientAddressActivity target, Object source) {
    return new RecipientAddressActivity_ViewBinding<>(target, finder, source);
  }
}
