/*
 * ButterKnife's entry point for AddressViewHolder: bind hands the holder, finder and source to
 * AddressViewHolder_ViewBinding, whose constructor performs the lookups.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecipientAddressAdapter$AddressViewHolder_ViewBinder implements ViewBinder<RecipientAddressAdapter.AddressViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RecipientAddressAdapter.AddressViewHolder target, Object source) {
    return new RecipientAddressAdapter$AddressViewHolder_ViewBinding<>(target, finder, source);
  }
}
