/*
 * Builds the view binding for ReleaseActivity, reading Resources from the source's context so the
 * binding can fill integer fields.
 */
package com.ixmenia.thank;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReleaseActivity_ViewBinder implements ViewBinder<ReleaseActivity> {
  @Override public Unbinder bind(Finder finder, ReleaseActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new ReleaseActivity_ViewBinding<>(target, finder, source, res);
  }
}
