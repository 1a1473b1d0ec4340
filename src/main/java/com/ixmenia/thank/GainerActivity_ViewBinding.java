/*
 * Binds the avatar, name and tip views into the activity and routes both send buttons to its
 * single onClick(View) through debouncing listeners, so the handler branches on the clicked view's
 * id. The buttons are held only so unbind can detach their listeners. Unbind nulls the view
 * fields, removes both listeners and then target, and throws IllegalStateException if called
 * twice.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the gainer's avatar, name and tip, and the two send buttons that share onClick(View).
 */
public class GainerActivity_ViewBinding<T extends GainerActivity> implements Unbinder {
  protected T target;

  private View viewBtnSendExpress;
  private View viewBtnSendFaceToFace;

  public GainerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_send_express, "method 'onClick'");
    viewBtnSendExpress = view;
    // The debouncing listener ignores further clicks until the main thread has processed this one,
    // which keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_face_to_face, "method 'onClick'");
    viewBtnSendFaceToFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvTip = null;

    viewBtnSendExpress.setOnClickListener(null);
    viewBtnSendExpress = null;
    viewBtnSendFaceToFace.setOnClickListener(null);
    viewBtnSendFaceToFace = null;

    this.target = null;
  }
}
