/*
 * Binds PhotoViewActivity's pv_photo view into its pvPhoto field on construction. unbind clears
 * that field and the stored target, and a second unbind throws IllegalStateException.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {
  protected T target;

  public PhotoViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pvPhoto = finder.findRequiredViewAsType(source, R.id.pv_photo, "field 'pvPhoto'", PhotoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pvPhoto = null;

    this.target = null;
  }
}
