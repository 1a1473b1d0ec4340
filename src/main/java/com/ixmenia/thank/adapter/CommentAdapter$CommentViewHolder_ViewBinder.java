/*
 * Creates the view binding for a comment row holder. The returned Unbinder holds the views it
 * looked up and clears them on unbind.
 */
package com.ixmenia.thank.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentAdapter$CommentViewHolder_ViewBinder
        implements ViewBinder<CommentAdapter.CommentViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CommentAdapter.CommentViewHolder target, Object source) {
        return new CommentAdapter$CommentViewHolder_ViewBinding<CommentAdapter.CommentViewHolder>(target, finder, source);
    }
}
