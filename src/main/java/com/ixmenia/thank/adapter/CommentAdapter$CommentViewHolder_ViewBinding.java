/*
 * Finds the avatar, name, time and comment views of a comment row by ID and puts them into the
 * holder's fields; unbind sets them back to null.
 */
package com.ixmenia.thank.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class CommentAdapter$CommentViewHolder_ViewBinding<T extends CommentAdapter.CommentViewHolder>
        implements Unbinder {
    protected T target;

    public CommentAdapter$CommentViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // These are required lookups: a missing view or a wrong type makes the finder throw,
        // naming the field in the message.
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar,
                "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name,
                "field 'tvName'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment,
                "field 'tvComment'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Once cleared, the target is null, so calling unbind twice throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvComment = null;

        this.target = null;
    }
}
