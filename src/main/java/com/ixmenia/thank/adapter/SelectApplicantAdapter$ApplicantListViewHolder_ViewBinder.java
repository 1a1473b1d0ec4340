/*
 * Creates the view binding that fills an ApplicantListViewHolder's view fields from a source view,
 * and returns it as the Unbinder that later clears them.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectApplicantAdapter$ApplicantListViewHolder_ViewBinder
  implements ViewBinder<SelectApplicantAdapter.ApplicantListViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, SelectApplicantAdapter.ApplicantListViewHolder target, Object source)
  {
    return new SelectApplicantAdapter$ApplicantListViewHolder_ViewBinding<>(target, finder, source);
  }
}
