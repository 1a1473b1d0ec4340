/*
 * Gives Butter Knife a binder for MyIdleActivity. Each bind call returns a new
 * MyIdleActivity_ViewBinding built from the target, finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyIdleActivity_ViewBinder implements ViewBinder<MyIdleActivity> {
  @Override
  public Unbinder bind(Finder finder, MyIdleActivity target, Object source) {
    return new MyIdleActivity_ViewBinding<>(target, finder, source);
  }
}
