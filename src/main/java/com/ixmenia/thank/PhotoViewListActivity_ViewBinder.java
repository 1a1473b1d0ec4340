/*
 * Gives Butter Knife a binder for PhotoViewListActivity. Each bind call returns a new
 * PhotoViewListActivity_ViewBinding built from the target, finder and source.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoViewListActivity_ViewBinder implements ViewBinder<PhotoViewListActivity> {
  @Override
  public Unbinder bind(Finder finder, PhotoViewListActivity target, Object source) {
    return new PhotoViewListActivity_ViewBinding<>(target, finder, source);
  }
}
