/*
 * Looks up the required list view in the source and stores it in the fragment's rvCommon field.
 * unbind clears that field and the held target, so a second unbind throws IllegalStateException.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.ixmenia.thank.R;

public class CommonPtrRecycleViewFragment_ViewBinding<T extends CommonPtrRecycleViewFragment> implements Unbinder {
  protected T target;

  public CommonPtrRecycleViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails instead of leaving rvCommon null when the id is absent or has
    // another view type.
    target.rvCommon = finder.findRequiredViewAsType(source, R.id.rv_common, "field 'rvCommon'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCommon = null;

    this.target = null;
  }
}
