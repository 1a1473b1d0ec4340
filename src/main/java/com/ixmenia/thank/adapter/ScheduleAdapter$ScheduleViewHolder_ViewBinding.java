/*
 * Wires the 25 views of one schedule row into the fields of a ScheduleViewHolder and later clears
 * them again. The constructor looks each view up by id in source through the Finder and fails if
 * one is absent or of the wrong class. unbind nulls the same 25 fields and then the stored target,
 * so each binding can be unbound exactly once.
 */
package com.ixmenia.thank.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;

public class ScheduleAdapter$ScheduleViewHolder_ViewBinding<T extends ScheduleAdapter.ScheduleViewHolder>
        implements Unbinder {
    /**
     * The holder being bound; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * Called through the ViewBinder while the holder is being built, so every field is set before
     * setData can touch it; the quoted field names only feed the error message when a lookup
     * fails.
     */
    public ScheduleAdapter$ScheduleViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup casts to the class given; the two phone buttons are bound as ImageView and
        // the avatar as RoundedImageView, so a layout that changes these view classes makes the
        // cast fail here.
        target.vDividerTop = finder.findRequiredViewAsType(source, R.id.v_divider_top,
                "field 'vDividerTop'", ImageView.class);
        target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'",
                RoundedImageView.class);
        target.vDividerBottom = finder.findRequiredViewAsType(source, R.id.v_divider_bottom,
                "field 'vDividerBottom'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
                TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'",
                TextView.class);
        target.vActions = finder.findRequiredViewAsType(source, R.id.v_actions, "field 'vActions'",
                LinearLayout.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
                TextView.class);
        target.btnReqtimeout = finder.findRequiredViewAsType(source, R.id.btn_reqtimeout,
                "field 'btnReqtimeout'", TextView.class);
        target.btnReqdone = finder.findRequiredViewAsType(source, R.id.btn_reqdone,
                "field 'btnReqdone'", TextView.class);
        target.btnItemgive = finder.findRequiredViewAsType(source, R.id.btn_itemgive,
                "field 'btnItemgive'", TextView.class);
        target.btnItemgivePhone = finder.findRequiredViewAsType(source, R.id.btn_itemgive_phone,
                "field 'btnItemgivePhone'", ImageView.class);
        target.btnPostaddredit = finder.findRequiredViewAsType(source, R.id.btn_postaddredit,
                "field 'btnPostaddredit'", TextView.class);
        target.btnPostaddrtimeout = finder.findRequiredViewAsType(source, R.id.btn_postaddrtimeout,
                "field 'btnPostaddrtimeout'", TextView.class);
        target.btnPostaddrconfirm2 = finder.findRequiredViewAsType(source, R.id.btn_postaddrconfirm2,
                "field 'btnPostaddrconfirm2'", TextView.class);
        target.btnWritelogistics = finder.findRequiredViewAsType(source, R.id.btn_writelogistics,
                "field 'btnWritelogistics'", TextView.class);
        target.btnWritelogisticsdone = finder.findRequiredViewAsType(source, R.id.btn_writelogisticsdone,
                "field 'btnWritelogisticsdone'", TextView.class);
        target.btnReceiveExpressView = finder.findRequiredViewAsType(source,
                R.id.btn_receive_express_view, "field 'btnReceiveExpressView'", TextView.class);
        target.btnReceiveExpressConfirm = finder.findRequiredViewAsType(source,
                R.id.btn_receive_express_confirm, "field 'btnReceiveExpressConfirm'", TextView.class);
        target.btnReceiveMeetConfirm = finder.findRequiredViewAsType(source,
                R.id.btn_receive_meet_confirm, "field 'btnReceiveMeetConfirm'", TextView.class);
        target.btnReceiveMeetPhone = finder.findRequiredViewAsType(source,
                R.id.btn_receive_meet_phone, "field 'btnReceiveMeetPhone'", ImageView.class);
        target.tvPostaddrconfirm = finder.findRequiredViewAsType(source, R.id.tv_postaddrconfirm,
                "field 'tvPostaddrconfirm'", TextView.class);
        target.vContent = finder.findRequiredViewAsType(source, R.id.v_content, "field 'vContent'",
                LinearLayout.class);
        target.ivDone = finder.findRequiredViewAsType(source, R.id.iv_done, "field 'ivDone'",
                ImageView.class);
        target.btnFacerectimeout = finder.findRequiredViewAsType(source, R.id.btn_facerectimeout,
                "field 'btnFacerectimeout'", TextView.class);
        target.btnWritelogisticsdoneMod = finder.findRequiredViewAsType(source,
                R.id.btn_writelogisticsdone_mod, "field 'btnWritelogisticsdoneMod'", TextView.class);
    }

    /**
     * Drops every view reference so the holder no longer holds on to the row's views; it must be
     * the last use of this binding.
     */
    @Override public void unbind() {
        T target = this.target;
        // The target is read into a local and checked before any field is touched, so a double
        // unbind fails without changing anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vDividerTop = null;
        target.ivAvatar = null;
        target.vDividerBottom = null;
        target.tvName = null;
        target.tvTime = null;
        target.vActions = null;
        target.tvContent = null;
        target.btnReqtimeout = null;
        target.btnReqdone = null;
        target.btnItemgive = null;
        target.btnItemgivePhone = null;
        target.btnPostaddredit = null;
        target.btnPostaddrtimeout = null;
        target.btnPostaddrconfirm2 = null;
        target.btnWritelogistics = null;
        target.btnWritelogisticsdone = null;
        target.btnReceiveExpressView = null;
        target.btnReceiveExpressConfirm = null;
        target.btnReceiveMeetConfirm = null;
        target.btnReceiveMeetPhone = null;
        target.tvPostaddrconfirm = null;
        target.vContent = null;
        target.ivDone = null;
        target.btnFacerectimeout = null;
        target.btnWritelogisticsdoneMod = null;

        // Clearing target last is what makes a later unbind call throw instead of silently
        // repeating the work.
        this.target = null;
    }
}
