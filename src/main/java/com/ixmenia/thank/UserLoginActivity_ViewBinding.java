/*
 * Wires a UserLoginActivity's view fields and click handlers to views found through a Finder, and
 * undoes that wiring on unbind. The constructor fills six target fields and attaches debounced
 * click listeners to four views. It keeps each clicked view in its own field so unbind can detach
 * the listener later. unbind clears the target's fields, removes those listeners and drops the
 * target, so each binding can be unbound only once.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class UserLoginActivity_ViewBinding<T extends UserLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields holds a clicked view only so unbind can clear its listener; the
   * target keeps no field for the cancel and login views.
   */
  private View view2131493108;

  private View view2131493111;

  private View view2131493105;

  private View view2131493109;

  public UserLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // One lookup serves both the field and the click method, so the view is fetched once and then
    // cast to TextView.
    view = finder.findRequiredView(source, R.id.btn_verify_code, "field 'btnVerifyCode' and method 'onClickVerifyCode'");
    target.btnVerifyCode = finder.castView(view, R.id.btn_verify_code, "field 'btnVerifyCode'", TextView.class);
    view2131493108 = view;
    // Clicks reach the handler through doClick; the verify-code handler takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCode();
      }
    });
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.cbRegistrationAgreement = finder.findRequiredViewAsType(source, R.id.cb_registration_agreement, "field 'cbRegistrationAgreement'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement' and method 'onClickAgreement'");
    target.tvRegistrationAgreement = finder.castView(view, R.id.tv_registration_agreement, "field 'tvRegistrationAgreement'", TextView.class);
    view2131493111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onClickCancel'");
    view2131493105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the cancel handler receives the clicked view.
        target.onClickCancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    view2131493109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the last step of unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhoneNum = null;
    target.etVerifyCode = null;
    target.btnVerifyCode = null;
    target.ivDelete = null;
    target.cbRegistrationAgreement = null;
    target.tvRegistrationAgreement = null;

    // Listeners are removed before the fields are nulled, so the views stop holding the anonymous
    // listeners, which capture target.
    view2131493108.setOnClickListener(null);
    view2131493108 = null;
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493105.setOnClickListener(null);
    view2131493105 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;

    this.target = null;
  }
}
