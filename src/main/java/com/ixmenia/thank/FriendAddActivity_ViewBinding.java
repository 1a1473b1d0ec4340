/*
 * Assigns the message EditText to the activity's etMsg when constructed. Unbind nulls that field
 * and then target, so a second unbind throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the verification message box.
 */
public class FriendAddActivity_ViewBinding<T extends FriendAddActivity> implements Unbinder {
  protected T target;

  public FriendAddActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if et_msg is missing or is not an EditText.
    target.etMsg = finder.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMsg = null;

    this.target = null;
  }
}
