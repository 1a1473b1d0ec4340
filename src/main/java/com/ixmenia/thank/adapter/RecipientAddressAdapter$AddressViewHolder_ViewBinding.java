/*
 * Fills an AddressViewHolder's fields from its row view and later clears them. Each field is
 * looked up by resource id through the Finder, which fails with a message naming the field if the
 * view is absent. vEdit and vAddress stay plain Views, while the others are also checked against
 * their widget type.
 */
package com.ixmenia.thank.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmenia.thank.R;

public class RecipientAddressAdapter$AddressViewHolder_ViewBinding<T extends RecipientAddressAdapter.AddressViewHolder> implements Unbinder {
  protected T target;

  public RecipientAddressAdapter$AddressViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rbSelect = finder.findRequiredViewAsType(source, R.id.rb_select, "field 'rbSelect'", CheckBox.class);
    target.tvNameAndPhone = finder.findRequiredViewAsType(source, R.id.tv_name_and_phone, "field 'tvNameAndPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rbDefault = finder.findRequiredViewAsType(source, R.id.rb_default, "field 'rbDefault'", CheckBox.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.vEdit = finder.findRequiredView(source, R.id.v_edit, "field 'vEdit'");
    target.vAddress = finder.findRequiredView(source, R.id.v_address, "field 'vAddress'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the last step below, so the repeated call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSelect = null;
    target.tvNameAndPhone = null;
    target.tvAddress = null;
    target.rbDefault = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.vEdit = null;
    target.vAddress = null;

    this.target = null;
  }
}
