/*
 * Creates the view binding that fills CommentListActivity's bound views from the given source, and
 * returns it as the Unbinder that later clears them.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListActivity_ViewBinder implements ViewBinder<CommentListActivity> {
    @Override
    public Unbinder bind(Finder finder, CommentListActivity target, Object source) {
        return new CommentListActivity_ViewBinding<>(target, finder, source);
    }
}
