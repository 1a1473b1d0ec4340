/*
 * Binds SendExpressActivity's views and clicks, and later releases them. The constructor finds
 * each required view by id in source and stores it in the target's field. It routes the three
 * clickable views to target.onClick through debouncing listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SendExpressActivity_ViewBinding<T extends SendExpressActivity> implements Unbinder {
  protected T target;

  private View chooseLogisticsCompanyView;
  private View btnSendExpressView;
  /**
   * Kept so unbind can detach the listener; btn_call_express has no field in the activity, so this
   * is its only reference.
   */
  private View btnCallExpressView;

  public SendExpressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvNameAndPhone = finder.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // One local reused for each view that needs a click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_choose_logistics_company, "field 'tvChooseLogisticsCompany' and method 'onClick'");
    target.tvChooseLogisticsCompany = finder.castView(view, R.id.tv_choose_logistics_company, "field 'tvChooseLogisticsCompany'", TextView.class);
    chooseLogisticsCompanyView = view;
    // Each listener is a DebouncingOnClickListener, which ignores clicks that arrive right after
    // an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etExpressNumber = finder.findRequiredViewAsType(source, R.id.et_express_number, "field 'etExpressNumber'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_send_express, "field 'btnSendExpress' and method 'onClick'");
    target.btnSendExpress = finder.castView(view, R.id.btn_send_express, "field 'btnSendExpress'", TextView.class);
    btnSendExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Looked up only to take clicks; the description string names just the method.
    view = finder.findRequiredView(source, R.id.btn_call_express, "method 'onClick'");
    btnCallExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNameAndPhone = null;
    target.tvAddress = null;
    target.tvChooseLogisticsCompany = null;
    target.etExpressNumber = null;
    target.btnSendExpress = null;

    // Removing the listeners drops the views' references to the target.
    chooseLogisticsCompanyView.setOnClickListener(null);
    chooseLogisticsCompanyView = null;
    btnSendExpressView.setOnClickListener(null);
    btnSendExpressView = null;
    btnCallExpressView.setOnClickListener(null);
    btnCallExpressView = null;

    this.target = null;
  }
}
