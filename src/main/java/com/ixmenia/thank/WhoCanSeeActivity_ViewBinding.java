/*
 * Binds six CheckBoxes to WhoCanSeeActivity fields and puts a debouncing click listener on six
 * separate container views. Each listener calls target.onClick with the tapped container. The
 * check boxes themselves get no listener here, so any toggling on a row tap is left to onClick.
 * Each container is kept in a private field so unbind can detach its listener after the check-box
 * fields are cleared. Clearing target last makes a second unbind throw IllegalStateException.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the six check boxes and the six rows around them, which share onClick(View).
 */
public class WhoCanSeeActivity_ViewBinding<T extends WhoCanSeeActivity> implements Unbinder {
  protected T target;

  /**
   * The six containers pair by name with the six check boxes but are distinct views with their own
   * ids, such as v_select_friend beside rb_select_friend.
   */
  private View viewVSelectFriend;
  private View viewVSelectAll;
  private View viewVSelectNearby;
  private View viewVSelectOnly;
  private View viewVSelectExcept;
  private View viewVSelectStranger;

  public WhoCanSeeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view is not a CheckBox, and the error names
    // the field.
    target.rbSelectFriend = finder.findRequiredViewAsType(source, R.id.rb_select_friend, "field 'rbSelectFriend'", CheckBox.class);
    target.rbSelectAll = finder.findRequiredViewAsType(source, R.id.rb_select_all, "field 'rbSelectAll'", CheckBox.class);
    target.rbSelectNearby = finder.findRequiredViewAsType(source, R.id.rb_select_nearby, "field 'rbSelectNearby'", CheckBox.class);
    target.rbSelectOnly = finder.findRequiredViewAsType(source, R.id.rb_select_only, "field 'rbSelectOnly'", CheckBox.class);
    target.rbSelectExcept = finder.findRequiredViewAsType(source, R.id.rb_select_except, "field 'rbSelectExcept'", CheckBox.class);
    target.rbSelectStranger = finder.findRequiredViewAsType(source, R.id.rb_select_stranger, "field 'rbSelectStranger'", CheckBox.class);
    // Only the container is clickable through this binding; findRequiredView returns it untyped
    // because no field is assigned from it.
    view = finder.findRequiredView(source, R.id.v_select_friend, "method 'onClick'");
    viewVSelectFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_select_all, "method 'onClick'");
    viewVSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_select_nearby, "method 'onClick'");
    viewVSelectNearby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_select_only, "method 'onClick'");
    viewVSelectOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_select_except, "method 'onClick'");
    viewVSelectExcept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_select_stranger, "method 'onClick'");
    viewVSelectStranger = view;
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
    // target is null here only after a previous unbind; a null argument to the constructor fails
    // on its first field assignment instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbSelectFriend = null;
    target.rbSelectAll = null;
    target.rbSelectNearby = null;
    target.rbSelectOnly = null;
    target.rbSelectExcept = null;
    target.rbSelectStranger = null;

    // Each listener is set to null before its reference is dropped, so the view keeps nothing that
    // reaches the activity through this binding.
    viewVSelectFriend.setOnClickListener(null);
    viewVSelectFriend = null;
    viewVSelectAll.setOnClickListener(null);
    viewVSelectAll = null;
    viewVSelectNearby.setOnClickListener(null);
    viewVSelectNearby = null;
    viewVSelectOnly.setOnClickListener(null);
    viewVSelectOnly = null;
    viewVSelectExcept.setOnClickListener(null);
    viewVSelectExcept = null;
    viewVSelectStranger.setOnClickListener(null);
    viewVSelectStranger = null;

    this.target = null;
  }
}
