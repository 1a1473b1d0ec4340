/*
 * Returns the binding object that fills NewMsgHeadView's icon and count views from the given
 * source.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment$NewMsgHeadView_ViewBinder
    implements ViewBinder<HomeFragment.NewMsgHeadView> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment.NewMsgHeadView target, Object source) {
    return new HomeFragment$NewMsgHeadView_ViewBinding<>(target, finder, source);
  }
}
