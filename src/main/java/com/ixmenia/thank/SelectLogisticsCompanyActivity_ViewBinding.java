/*
 * Finds the SearchEditText and the company RecyclerView in the source, assigns them to the
 * activity's fields, and sets both back to null on unbind. No listeners are attached here, so
 * unbind has nothing else to undo.
 */
package com.ixmenia.thank;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.SearchEditText;

/**
 * Binds the search box and the company list.
 */
public class SelectLogisticsCompanyActivity_ViewBinding<T extends SelectLogisticsCompanyActivity> implements Unbinder {
  protected T target;

  public SelectLogisticsCompanyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing this.target at the end of unbind makes this check reject a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.recyclerView = null;

    this.target = null;
  }
}
