/*
 * Binds the cache-size label and the sign-out button into the activity, and connects the sign-out
 * button plus the feedback, about-us and clear-cache rows to its onClick(View) through debouncing
 * listeners. Each clickable view is kept in a field so unbind can detach its listener. Unbind
 * nulls the two activity fields, removes all four listeners and then clears target; a second call
 * throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the cache size and the sign-out button; the four rows share onClick(View).
 */
public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  protected T target;

  private View viewBtnLogout;
  private View viewTvFeedback;
  private View viewTvAboutUs;
  private View viewVClearCache;

  public MoreActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCacheSize = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // The sign-out view is both a field and a click target, so one lookup is cast to TextView for
    // the field and kept as a raw View for the listener.
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three rows have no activity field; they are looked up only to attach the listener and
    // stored only for unbind.
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_clear_cache, "method 'onClick'");
    viewVClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCacheSize = null;
    target.btnLogout = null;

    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
    viewVClearCache.setOnClickListener(null);
    viewVClearCache = null;

    this.target = null;
  }
}
