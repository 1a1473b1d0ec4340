package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShakeSelectApplicantActivity_ViewBinder implements ViewBinder<ShakeSelectApplicantActivity> {
  @Override public Unbinder bind(Finder finder, ShakeSelectApplicantActivity target, Object source) {
    return new ShakeSelectApplicantActivity_ViewBinding<>(target, finder, source);
  }
}
