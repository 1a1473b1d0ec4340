/*
 * Creates the view binding for an applicant row holder. The returned Unbinder already holds the
 * looked-up views and clears them when unbind is called.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplicantListAdapter$ApplicantListViewHolder_ViewBinder
        implements ViewBinder<ApplicantListAdapter.ApplicantListViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ApplicantListAdapter.ApplicantListViewHolder target, Object source) {
        return new ApplicantListAdapter$ApplicantListViewHolder_ViewBinding<ApplicantListAdapter.ApplicantListViewHolder>(target, finder, source);
    }
}
