/*
 * Binds the views of a friend-info screen to fields of the activity and wires their click
 * handlers, then undoes both in unbind. The constructor looks up each required view by id through
 * the Finder and stores it on the target. For each clickable view it also keeps a private
 * reference, so unbind can remove the listener later. Three check boxes share one relation-change
 * handler, while the remark row and the release and report views share a generic onClick. unbind
 * works once; a second call throws, because the first call nulls target at its end.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The generic bound lets the same binding class serve the activity and any subclass of it.
 */
public class FriendInfoActivity_ViewBinding<T extends FriendInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  protected T target;

  /**
   * This field and the five view fields below exist only so that unbind can detach the listeners
   * it set; they are not exposed on the target.
   */
  private View viewShieldNotSeeHim;

  private View viewShieldNotSeeMe;

  private View viewShieldSeeMyPhone;

  private View viewRemark;

  private View viewRelease;

  private View viewReport;

  public FriendInfoActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable lookup: the raw View is kept to attach the listener, while
    // castView supplies the typed field.
    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.llPhones = finder.findRequiredViewAsType(source, R.id.ll_phones, "field 'llPhones'", LinearLayout.class);
    target.vPhones = finder.findRequiredViewAsType(source, R.id.v_phones, "field 'vPhones'", LinearLayout.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = finder.findRequiredView(source, R.id.cb_shield_not_see_him, "field 'cbShieldNotSeeHim' and method 'onRelationModifyClick'");
    target.cbShieldNotSeeHim = finder.castView(view, R.id.cb_shield_not_see_him, "field 'cbShieldNotSeeHim'", CheckBox.class);
    viewShieldNotSeeHim = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still pending, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam converts the clicked view to the CheckBox parameter of onRelationModifyClick
        // and throws, naming both methods, if the type does not match.
        target.onRelationModifyClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onRelationModifyClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb_shield_not_see_me, "field 'cbShieldNotSeeMe' and method 'onRelationModifyClick'");
    target.cbShieldNotSeeMe = finder.castView(view, R.id.cb_shield_not_see_me, "field 'cbShieldNotSeeMe'", CheckBox.class);
    viewShieldNotSeeMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRelationModifyClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onRelationModifyClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.cb_shield_see_my_phone, "field 'cbShieldSeeMyPhone' and method 'onRelationModifyClick'");
    target.cbShieldSeeMyPhone = finder.castView(view, R.id.cb_shield_see_my_phone, "field 'cbShieldSeeMyPhone'", CheckBox.class);
    viewShieldSeeMyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRelationModifyClick(finder.<CheckBox>castParam(clickedView, "doClick", 0, "onRelationModifyClick", 0));
      }
    });
    target.vShieldSeeMyPhone = finder.findRequiredViewAsType(source, R.id.v_shield_see_my_phone, "field 'vShieldSeeMyPhone'", LinearLayout.class);
    target.vDetail = finder.findRequiredViewAsType(source, R.id.v_detail, "field 'vDetail'", LinearLayout.class);
    target.btnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.vUnderActionBar = finder.findRequiredViewAsType(source, R.id.v_under_action_bar, "field 'vUnderActionBar'", ScrollView.class);
    // This view is needed only for its listener, so it is not cast or stored on the target.
    view = finder.findRequiredView(source, R.id.v_remark, "method 'onClick'");
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.ivGender = null;
    target.tvNickName = null;
    target.llPhones = null;
    target.vPhones = null;
    target.tvArea = null;
    target.tvRemark = null;
    target.cbShieldNotSeeHim = null;
    target.cbShieldNotSeeMe = null;
    target.cbShieldSeeMyPhone = null;
    target.vShieldSeeMyPhone = null;
    target.vDetail = null;
    target.btnAction = null;
    target.vUnderActionBar = null;

    // Clearing each listener drops the anonymous handlers that capture target, so the views stop
    // referencing the activity.
    viewShieldNotSeeHim.setOnClickListener(null);
    viewShieldNotSeeHim = null;
    viewShieldNotSeeMe.setOnClickListener(null);
    viewShieldNotSeeMe = null;
    viewShieldSeeMyPhone.setOnClickListener(null);
    viewShieldSeeMyPhone = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewReport.setOnClickListener(null);
    viewReport = null;

    this.target = null;
  }
}
