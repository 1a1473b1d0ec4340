/*
 * Binds two TextViews to the activity and puts one debouncing click listener on each of the two
 * buttons; both listeners call target.onClick with the tapped view as the argument. The button
 * views are held in private fields only so unbind can remove their listeners after it nulls the
 * text fields. unbind then clears target, so a repeated call throws.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the two texts and the two buttons, which share onClick(View).
 */
public class ThankSuccessActivity_ViewBinding<T extends ThankSuccessActivity> implements Unbinder {
  protected T target;

  private View viewBtnContinueView;
  private View viewBtnSendRightNow;

  public ThankSuccessActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvAdvise = finder.findRequiredViewAsType(source, R.id.tv_advise, "field 'tvAdvise'", TextView.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_continue_view, "method 'onClick'");
    viewBtnContinueView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_right_now, "method 'onClick'");
    viewBtnSendRightNow = view;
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

    target.tvAdvise = null;
    target.tvOk = null;

    viewBtnContinueView.setOnClickListener(null);
    viewBtnContinueView = null;
    viewBtnSendRightNow.setOnClickListener(null);
    viewBtnSendRightNow = null;

    this.target = null;
  }
}
