/*
 * Looks up the web view and the progress container in the layout and stores them in the activity's
 * fields. Unbind nulls both fields and then target, so a second unbind throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the page view and the progress shown while it loads.
 */
public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  public AgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a missing or wrongly typed view fails here rather than later.
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.vProgress = finder.findRequiredViewAsType(source, R.id.v_progress, "field 'vProgress'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.vProgress = null;

    this.target = null;
  }
}
