/*
 * Creates the view binding that fills a ShakeApplicantResultViewHolder's view fields from a source
 * view, and returns it as the Unbinder that later clears those fields.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShakeApplicantResultAdapter$ShakeApplicantResultViewHolder_ViewBinder
  implements ViewBinder<ShakeApplicantResultAdapter.ShakeApplicantResultViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ShakeApplicantResultAdapter.ShakeApplicantResultViewHolder target, Object source)
  {
    return new ShakeApplicantResultAdapter$ShakeApplicantResultViewHolder_ViewBinding<>(target, finder, source);
  }
}
