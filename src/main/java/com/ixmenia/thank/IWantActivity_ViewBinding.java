/*
 * Binds the reason EditText and the counter TextView, and adds a TextWatcher that hands the new
 * text to the activity's onTextChanged after each change. The view and the watcher are kept so
 * unbind removes that very watcher. Unbind then clears the fields and target, and a repeat call
 * throws IllegalStateException.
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
 * Binds the reason box, whose every edit goes to onTextChanged, and its counter.
 */
public class IWantActivity_ViewBinding<T extends IWantActivity> implements Unbinder {
  protected T target;

  private View viewEtWant;
  private TextWatcher viewEtWantTextWatcher;

  public IWantActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single required lookup is cast to EditText for the field and also kept as a View for the
    // watcher, so both refer to the same widget.
    view = finder.findRequiredView(source, R.id.et_want, "field 'etWant' and method 'onTextChanged'");
    target.etWant = finder.castView(view, R.id.et_want, "field 'etWant'", EditText.class);
    viewEtWant = view;
    viewEtWantTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtWantTextWatcher);
    target.tvFontCount = finder.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etWant = null;
    target.tvFontCount = null;

    ((TextView) viewEtWant).removeTextChangedListener(viewEtWantTextWatcher);
    viewEtWantTextWatcher = null;
    viewEtWant = null;

    this.target = null;
  }
}
