/*
 * Looks up the search EditText and the selected-friends RecyclerView and stores both on the
 * activity. It also attaches a TextWatcher that forwards each text change to target.onTextChanged
 * and ignores the before and after callbacks. unbind reverses this: it clears the two fields,
 * detaches that same watcher instance and drops its references. It must run once, after
 * construction; a second call throws IllegalStateException because target is then null.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds the search box, whose every edit goes to onTextChanged, and the selected friends.
 */
public class SelectFriendActivity_ViewBinding<T extends SelectFriendActivity> implements Unbinder {
  protected T target;

  private View viewEtSearch;
  /**
   * Kept so unbind can remove exactly this watcher instance from the view.
   */
  private TextWatcher viewEtSearchTextWatcher;

  public SelectFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, so the description names both for the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    viewEtSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtSearchTextWatcher);
    target.rvSelectedFriends = finder.findRequiredViewAsType(source, R.id.rv_selected_friends, "field 'rvSelectedFriends'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.rvSelectedFriends = null;

    ((TextView) viewEtSearch).removeTextChangedListener(viewEtSearchTextWatcher);
    viewEtSearchTextWatcher = null;
    viewEtSearch = null;

    this.target = null;
  }
}
