/*
 * Assigns the tip TextView to the activity's vTip on construction and clears it on unbind. After
 * that, target is null and any further unbind throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the tip shown above the friend's items.
 */
public class FriendItemListActivity_ViewBinding<T extends FriendItemListActivity> implements Unbinder {
  protected T target;

  public FriendItemListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if v_tip is missing or not a TextView.
    target.vTip = finder.findRequiredViewAsType(source, R.id.v_tip, "field 'vTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vTip = null;

    this.target = null;
  }
}
