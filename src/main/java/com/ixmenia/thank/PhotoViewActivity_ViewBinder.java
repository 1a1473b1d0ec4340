/*
 * Gives Butter Knife a binder for PhotoViewActivity. Each bind call returns a new
 * PhotoViewActivity_ViewBinding built from the target, finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewActivity_ViewBinder implements ViewBinder<PhotoViewActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewActivity target, Object source) {
    return new PhotoViewActivity_ViewBinding<>(target, finder, source);
  }
}
