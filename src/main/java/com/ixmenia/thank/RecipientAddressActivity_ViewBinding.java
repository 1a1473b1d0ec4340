/*
 * Finds the address list and the new-address button in the given source and stores them in the
 * activity's fields. Button clicks go to the activity's no-argument onClick through a debouncing
 * listener. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class RecipientAddressActivity_ViewBinding<T extends RecipientAddressActivity> implements Unbinder {
  protected T target;

  private View btnNewRecipientAddressView;

  public RecipientAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvRecipientAddress = finder.findRequiredViewAsType(source, R.id.rv_recipient_address, "field 'rvRecipientAddress'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_new_recipient_address, "field 'btnNewRecipientAddress' and method 'onClick'");
    target.btnNewRecipientAddress = finder.castView(view, R.id.btn_new_recipient_address, "field 'btnNewRecipientAddress'", TextView.class);
    // The button view is kept here as well, so unbind can remove its click listener after the
    // target's field is cleared.
    btnNewRecipientAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvRecipientAddress = null;
    target.btnNewRecipientAddress = null;

    btnNewRecipientAddressView.setOnClickListener(null);
    btnNewRecipientAddressView = null;

    this.target = null;
  }
}
