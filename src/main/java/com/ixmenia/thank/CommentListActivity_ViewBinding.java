/*
 * Looks up the comment input and the share icon by id and assigns them to the activity's fields,
 * then sets those fields back to null on unbind.
 */
package com.ixmenia.thank;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.SearchEditText;

public class CommentListActivity_ViewBinding<T extends CommentListActivity> implements Unbinder {
    protected T target;

    public CommentListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.etComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", SearchEditText.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.etComment = null;
        target.ivShare = null;
        this.target = null;
    }
}
