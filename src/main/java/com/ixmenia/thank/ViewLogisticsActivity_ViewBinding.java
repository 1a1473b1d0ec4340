/*
 * Binds the four view fields of ViewLogisticsActivity through a Finder and routes clicks on the
 * confirm-receive button to the activity's onClick. The clicked view is kept so unbind can remove
 * its listener, clear the fields and drop the target. A second unbind throws.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ViewLogisticsActivity_ViewBinding<T extends ViewLogisticsActivity> implements Unbinder {
  protected T target;

  private View view2131493114;

  public ViewLogisticsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvExpressName = finder.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNumber = finder.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.rvLogistics = finder.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    // The button is looked up once for both the field and its click method, then cast to TextView.
    view = finder.findRequiredView(source, R.id.btn_confirm_receive, "field 'btnConfirmReceive' and method 'onClick'");
    target.btnConfirmReceive = finder.castView(view, R.id.btn_confirm_receive, "field 'btnConfirmReceive'", TextView.class);
    view2131493114 = view;
    // Clicks go through a debouncing listener that calls onClick with no arguments.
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

    target.tvExpressName = null;
    target.tvExpressNumber = null;
    target.rvLogistics = null;
    target.btnConfirmReceive = null;

    // Removing the listener breaks the view's reference to the listener, which captures the
    // target.
    view2131493114.setOnClickListener(null);
    view2131493114 = null;

    this.target = null;
  }
}
