/*
 * Hands ButterKnife a factory that binds a SelectLogisticsCompanyActivity by building its
 * SelectLogisticsCompanyActivity_ViewBinding from the finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectLogisticsCompanyActivity_ViewBinder implements ViewBinder<SelectLogisticsCompanyActivity> {
  @Override public Unbinder bind(Finder finder, SelectLogisticsCompanyActivity target,
      Object source) {
    return new SelectLogisticsCompanyActivity_ViewBinding<>(target, finder, source);
  }
}
