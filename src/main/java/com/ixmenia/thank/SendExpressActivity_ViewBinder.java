/*
 * Hands ButterKnife a factory that binds a SendExpressActivity by building its
 * SendExpressActivity_ViewBinding from the finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SendExpressActivity_ViewBinder implements ViewBinder<SendExpressActivity> {
  @Override public Unbinder bind(Finder finder, SendExpressActivity target, Object source) {
    return new SendExpressActivity_ViewBinding<>(target, finder, source);
  }
}
