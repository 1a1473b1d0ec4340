/*
 * Connects the profile screen's views to UserInfoActivity. Five views are both assigned to fields
 * and made clickable, the recipient-address row is clickable only, and the vTip frame is a field
 * only. All six click listeners are debouncing and pass the tapped view to target.onClick, which
 * has to branch on that view. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind clears the six activity fields, then the listeners, then target, and
 * throws if it is called again.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the profile rows. Every row taps into onClick(View); the phone row has no case there.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * One reference per clickable view, kept only for removing listeners in unbind. There are six,
   * one more than the clickable fields, because the address row has no field.
   */
  private View viewIvPersonalIcon;
  private View viewTvNickName;
  private View viewTvGender;
  private View viewTvArea;
  private View viewTvPhoneNum;
  private View viewTvRecipientAddress;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single findRequiredView call feeds both the field cast and the listener, so the view is
    // looked up once; castView throws if it is not a RoundedImageView.
    view = finder.findRequiredView(source, R.id.iv_personal_icon, "field 'ivPersonalIcon' and method 'onClick'");
    target.ivPersonalIcon = finder.castView(view, R.id.iv_personal_icon, "field 'ivPersonalIcon'", RoundedImageView.class);
    viewIvPersonalIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onClick'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    viewTvNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onClick'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onClick'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    viewTvPhoneNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // vTip gets no listener, so it has no private view reference and unbind only nulls its field.
    target.vTip = finder.findRequiredViewAsType(source, R.id.v_tip, "field 'vTip'", FrameLayout.class);
    // This row is only a click target: the activity has no field for it, so unbind reaches it
    // solely through viewTvRecipientAddress.
    view = finder.findRequiredView(source, R.id.tv_recipient_address, "method 'onClick'");
    viewTvRecipientAddress = view;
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

    target.ivPersonalIcon = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvArea = null;
    target.tvPhoneNum = null;
    target.vTip = null;

    // The private references still hold the views, so nulling the activity fields first does not
    // stop these listeners from being removed.
    viewIvPersonalIcon.setOnClickListener(null);
    viewIvPersonalIcon = null;
    viewTvNickName.setOnClickListener(null);
    viewTvNickName = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvPhoneNum.setOnClickListener(null);
    viewTvPhoneNum = null;
    viewTvRecipientAddress.setOnClickListener(null);
    viewTvRecipientAddress = null;

    this.target = null;
  }
}
