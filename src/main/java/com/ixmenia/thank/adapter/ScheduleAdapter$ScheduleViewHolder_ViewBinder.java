/*
 * Supplies ButterKnife with the binder for ScheduleViewHolder: bind only builds a
 * ScheduleAdapter$ScheduleViewHolder_ViewBinding, which does all the view lookups at once and is
 * handed back as the Unbinder.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScheduleAdapter$ScheduleViewHolder_ViewBinder
        implements ViewBinder<ScheduleAdapter.ScheduleViewHolder> {
    @Override public Unbinder bind(Finder finder, ScheduleAdapter.ScheduleViewHolder target,
            Object source) {
        return new ScheduleAdapter$ScheduleViewHolder_ViewBinding<>(target, finder, source);
    }
}
