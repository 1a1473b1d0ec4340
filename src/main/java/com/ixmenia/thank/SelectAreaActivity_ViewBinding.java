/*
 * Fills SelectAreaActivity's four bound view fields from the source and routes debounced taps on
 * the location row to its onClick(). unbind() nulls those fields, detaches the listener, and
 * clears target, so a second call throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SelectAreaActivity_ViewBinding<T extends SelectAreaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.vLocate so the listener can still be removed after that field is
   * nulled.
   */
  private View viewVLocate;

  public SelectAreaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvArea = finder.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.tvLocate = finder.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    target.tvLocateFailedTip = finder.findRequiredViewAsType(source, R.id.tv_locate_failed_tip, "field 'tvLocateFailedTip'", TextView.class);
    View view;
    // A missing view fails here, with the description naming both the field and the method; the
    // same view is then cast for the field.
    view = finder.findRequiredView(source, R.id.v_locate, "field 'vLocate' and method 'onClick'");
    target.vLocate = finder.castView(view, R.id.v_locate, "field 'vLocate'", LinearLayout.class);
    viewVLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvArea = null;
    target.tvLocate = null;
    target.tvLocateFailedTip = null;
    target.vLocate = null;

    // Removing the listener drops the anonymous handler's reference to the activity held by the
    // location row.
    viewVLocate.setOnClickListener(null);
    viewVLocate = null;

    this.target = null;
  }
}
