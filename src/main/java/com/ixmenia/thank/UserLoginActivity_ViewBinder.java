/*
 * Gives ButterKnife the binding object that performs UserLoginActivity's view lookups and click
 * wiring.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserLoginActivity_ViewBinder implements ViewBinder<UserLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, UserLoginActivity target, Object source) {
    return new UserLoginActivity_ViewBinding<>(target, finder, source);
  }
}
