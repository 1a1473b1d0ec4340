/*
 * Binds the avatar, name and message views into the activity and connects all three answer buttons
 * to its onClick(View) via debouncing listeners. onClick then tells the buttons apart by the
 * view's id. Each button is kept in a field only so unbind can clear its listener. Unbind nulls
 * the three view fields, detaches the listeners and then clears target; calling it again throws
 * IllegalStateException.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the requester's avatar, name and message; the three answers share onClick(View).
 */
public class FriendAcceptActivity_ViewBinding<T extends FriendAcceptActivity> implements Unbinder {
  protected T target;

  private View viewBtnAccept;
  private View viewBtnRefuse;
  private View viewBtnIgnore;

  public FriendAcceptActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if its id is absent from the layout or the view has
    // another type, so the layout must hold all six ids.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_accept, "method 'onClick'");
    viewBtnAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
    viewBtnRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ignore, "method 'onClick'");
    viewBtnIgnore = view;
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
    target.tvMsg = null;

    // The anonymous listeners hold the target, so removing them lets the views stop referencing
    // the activity before the button fields are dropped.
    viewBtnAccept.setOnClickListener(null);
    viewBtnAccept = null;
    viewBtnRefuse.setOnClickListener(null);
    viewBtnRefuse = null;
    viewBtnIgnore.setOnClickListener(null);
    viewBtnIgnore = null;

    this.target = null;
  }
}
