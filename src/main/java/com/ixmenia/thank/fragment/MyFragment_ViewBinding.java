/*
 * Wires the profile screen. The constructor finds seven clickable views and one plain view, and
 * stores the head portrait, name and dot views in the fragment. Every click goes through one
 * debounced onClick(View), which tells the entries apart by the view it receives. unbind clears
 * those fields and listeners and may run only once.
 */
package com.ixmenia.thank.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the head portrait, name and new-message dot; the entries all go to onClick(View).
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here only so unbind can detach their listeners; the fragment's own
   * fields are cleared separately.
   */
  private View viewIvPersonalIcon;
  private View viewTvPersonalName;
  private View viewTvMessage;
  private View viewTvContacts;
  private View viewTvMore;
  private View viewTvMyIdle;
  private View viewTvTellFriends;

  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so every id bound below must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.iv_personal_icon, "field 'ivPersonalIcon' and method 'onClick'");
    target.ivPersonalIcon = finder.castView(view, R.id.iv_personal_icon, "field 'ivPersonalIcon'", RoundedImageView.class);
    viewIvPersonalIcon = view;
    // DebouncingOnClickListener ignores clicks that arrive after a click and before the main
    // thread re-enables it, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick(View) can switch on its id to pick the entry.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_personal_name, "field 'tvPersonalName' and method 'onClick'");
    target.tvPersonalName = finder.castView(view, R.id.tv_personal_name, "field 'tvPersonalName'", TextView.class);
    viewTvPersonalName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivDot gets a field but no listener, so no view is saved for it and unbind only nulls the
    // field.
    target.ivDot = finder.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contacts, "method 'onClick'");
    viewTvContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_idle, "method 'onClick'");
    viewTvMyIdle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tell_friends, "method 'onClick'");
    viewTvTellFriends = view;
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
    // Calling unbind again throws, because target is set to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, so the fragment holds no views after unbind; listeners are then
    // removed from each saved view.
    target.ivPersonalIcon = null;
    target.tvPersonalName = null;
    target.ivDot = null;

    viewIvPersonalIcon.setOnClickListener(null);
    viewIvPersonalIcon = null;
    viewTvPersonalName.setOnClickListener(null);
    viewTvPersonalName = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvContacts.setOnClickListener(null);
    viewTvContacts = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvMyIdle.setOnClickListener(null);
    viewTvMyIdle = null;
    viewTvTellFriends.setOnClickListener(null);
    viewTvTellFriends = null;

    this.target = null;
  }
}
