/*
 * Looks up each view of an applicant row by its ID and stores it in the holder's fields, then
 * clears those fields on unbind. The constructor does every lookup, so the holder is usable as
 * soon as it returns.
 */
package com.ixmenia.thank.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class ApplicantListAdapter$ApplicantListViewHolder_ViewBinding<T extends ApplicantListAdapter.ApplicantListViewHolder>
        implements Unbinder {
    protected T target;

    public ApplicantListAdapter$ApplicantListViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: a missing view, or one of another type, makes the finder throw,
        // with the quoted field name in its message.
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar,
                "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name,
                "field 'tvName'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time,
                "field 'tvTime'", TextView.class);
        target.btnGive = finder.findRequiredViewAsType(source, R.id.btn_give,
                "field 'btnGive'", TextView.class);
        target.tvMessage = finder.findRequiredViewAsType(source, R.id.tv_message,
                "field 'tvMessage'", TextView.class);
        target.ivHasGet = finder.findRequiredViewAsType(source, R.id.iv_has_get,
                "field 'ivHasGet'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.btnGive = null;
        target.tvMessage = null;
        target.ivHasGet = null;

        this.target = null;
    }
}
