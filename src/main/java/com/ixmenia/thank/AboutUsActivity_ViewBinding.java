/*
 * Fills the activity's version field from the layout when constructed and clears it on unbind.
 * Because unbind also nulls target, a second unbind throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the version text.
 */
public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  public AboutUsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails at bind time if tv_version is missing or is not a TextView.
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;

    this.target = null;
  }
}
