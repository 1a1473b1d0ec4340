/*
 * Binds the feedback EditText and its counter text view, and attaches a TextWatcher that forwards
 * the current text to the activity's onTextChanged on every change. The watcher and the view are
 * kept in fields so unbind can remove exactly that watcher. Unbind then nulls everything, and a
 * second call throws IllegalStateException.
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
 * Binds the feedback box, whose every edit goes to onTextChanged, and its counter.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  private View viewEtFeedback;
  private TextWatcher viewEtFeedbackTextWatcher;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the watcher, so the same view instance is cast to
    // EditText for the field and kept as a plain View here.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback' and method 'onTextChanged'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    viewEtFeedback = view;
    // Only onTextChanged forwards, passing the whole new text; the position and count arguments
    // and the other two callbacks are ignored.
    viewEtFeedbackTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtFeedbackTextWatcher);
    target.tvFontCount = finder.findRequiredViewAsType(source, R.id.tv_font_count, "field 'tvFontCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etFeedback = null;
    target.tvFontCount = null;

    ((TextView) viewEtFeedback).removeTextChangedListener(viewEtFeedbackTextWatcher);
    viewEtFeedbackTextWatcher = null;
    viewEtFeedback = null;

    this.target = null;
  }
}
