/*
 * Connects the home fragment's views to its field and click handlers. The constructor looks up two
 * required views, stores the invite bar in the fragment and hooks both views to debounced
 * listeners. unbind undoes all of it and can run once.
 */
package com.ixmenia.thank.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.R;

/**
 * Binds the invite bar (onClick) and the search button (onClickSearch).
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View viewVInvite;
  private View viewIbtnSearch;

  public HomeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.v_invite, "field 'vInvite' and method 'onClick'");
    target.vInvite = finder.castView(view, R.id.v_invite, "field 'vInvite'", LinearLayout.class);
    viewVInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_search, "method 'onClickSearch'");
    viewIbtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vInvite = null;

    viewVInvite.setOnClickListener(null);
    viewVInvite = null;
    viewIbtnSearch.setOnClickListener(null);
    viewIbtnSearch = null;

    this.target = null;
  }
}
