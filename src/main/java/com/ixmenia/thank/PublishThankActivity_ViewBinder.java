/*
 * Gives Butter Knife a binder for PublishThankActivity. Each bind call returns a new
 * PublishThankActivity_ViewBinding built from the target, finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishThankActivity_ViewBinder implements ViewBinder<PublishThankActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishThankActivity target, Object source) {
    return new PublishThankActivity_ViewBinding<>(target, finder, source);
  }
}
