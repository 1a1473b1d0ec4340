/*
 * Binds the EasyRecyclerView with id rv_items into the fragment's rvItems field on construction,
 * and clears that field and the held target on unbind.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixmenia.thank.R;

public class ItemsFragment_ViewBinding<T extends ItemsFragment> implements Unbinder {
  protected T target;

  public ItemsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvItems = finder.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvItems = null;

    this.target = null;
  }
}
