/*
 * Binds the counter TextView and the thank-you EditText, and adds a TextWatcher that sends the
 * whole new text to the activity's onTextChanged on every change. The box and the watcher are kept
 * in fields so unbind removes that same watcher. Unbind then nulls everything including target,
 * and throws IllegalStateException if called again.
 */
package com.ixmenia.thank;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the thank-you box, whose every edit goes to onTextChanged, and its counter.
 */
public class PublishThankActivity_ViewBinding<T extends PublishThankActivity> implements Unbinder {
  protected T target;

  private View viewEtThank;
  private TextWatcher viewEtThankTextWatcher;

  public PublishThankActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvFontCount = finder.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
    // One required lookup feeds both the etThank field, cast to EditText, and the watcher, so both
    // act on the same widget.
    view = finder.findRequiredView(source, R.id.et_thank, "field 'etThank' and method 'onTextChanged'");
    target.etThank = finder.castView(view, R.id.et_thank, "field 'etThank'", EditText.class);
    viewEtThank = view;
    // The before and after callbacks are empty and the position and count arguments are dropped;
    // only the text reaches the activity.
    viewEtThankTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtThankTextWatcher);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFontCount = null;
    target.etThank = null;

    ((TextView) viewEtThank).removeTextChangedListener(viewEtThankTextWatcher);
    viewEtThankTextWatcher = null;
    viewEtThank = null;

    this.target = null;
  }
}
