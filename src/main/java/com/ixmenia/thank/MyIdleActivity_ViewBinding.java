/*
 * Holds the view bindings for MyIdleActivity. The constructor looks up the tabs and vp_idle views
 * in the source and writes them into the target's fields. unbind clears both fields and drops the
 * target.
 */
package com.ixmenia.thank;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.PagerSlidingTabStrip;

public class MyIdleActivity_ViewBinding<T extends MyIdleActivity> implements Unbinder {
  protected T target;

  public MyIdleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and the quoted
    // text names the field in that error.
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.vpIdle = finder.findRequiredViewAsType(source, R.id.vp_idle, "field 'vpIdle'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.vpIdle = null;

    this.target = null;
  }
}
