/*
 * Creates the view binding that fills a SearchContactViewHolder's view fields from a source view,
 * and returns it as the Unbinder that later clears those fields.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchContactListAdapter$SearchContactViewHolder_ViewBinder
  implements ViewBinder<SearchContactListAdapter.SearchContactViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, SearchContactListAdapter.SearchContactViewHolder target, Object source)
  {
    return new SearchContactListAdapter$SearchContactViewHolder_ViewBinding<>(target, finder, source);
  }
}
