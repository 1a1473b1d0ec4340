/*
 * Finds the edit form's five views in the source and assigns them to the activity's fields.
 * Debouncing click listeners send the area field, the locate link and the confirm button to the
 * activity's onClick(View). The three clickable views are held here so unbind can detach their
 * listeners. unbind then nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RecipientAddressEditActivity_ViewBinding<T extends RecipientAddressEditActivity> implements Unbinder {
  protected T target;

  private View etProvinceCityAreaView;
  private View tvLocateView;
  private View btnConfirmView;

  public RecipientAddressEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etConsignee = finder.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'", EditText.class);
    target.etPhoneNum = finder.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    View view;
    // The area field is both stored and clickable, so a tap on it reaches onClick like a button
    // and opens the area picker instead of only focusing the text.
    view = finder.findRequiredView(source, R.id.et_province_city_area, "field 'etProvinceCityArea' and method 'onClick'");
    target.etProvinceCityArea = finder.castView(view, R.id.et_province_city_area, "field 'etProvinceCityArea'", EditText.class);
    etProvinceCityAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDetailAddress = finder.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.rbDefault = finder.findRequiredViewAsType(source, R.id.rb_default, "field 'rbDefault'", CheckBox.class);
    // tv_locate and btn_confirm are looked up only for their listeners; the activity keeps no
    // fields for them.
    view = finder.findRequiredView(source, R.id.tv_locate, "method 'onClick'");
    tvLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etConsignee = null;
    target.etPhoneNum = null;
    target.etProvinceCityArea = null;
    target.etDetailAddress = null;
    target.rbDefault = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity after unbinding.
    etProvinceCityAreaView.setOnClickListener(null);
    etProvinceCityAreaView = null;
    tvLocateView.setOnClickListener(null);
    tvLocateView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
