/*
 * Binds ReleaseActivity's views, listeners and integer limits in the constructor, and releases
 * them in unbind. Each view that also gets a listener is kept in a private field, so unbind can
 * detach the exact listener it attached. Views bound only as fields are simply cleared on the
 * target. Text watchers forward onTextChanged alone, and click listeners extend
 * DebouncingOnClickListener, so the handlers run through doClick. unbind may run once; a second
 * call throws.
 */
package com.ixmenia.thank;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.ixmenia.thank.widget.LinearLayoutEx;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by ReleaseActivity, so a subclass of the activity can use this binding too.
 */
public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  /**
   * unbind sets this to null, and that is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The view is kept together with its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View etReleaseTitleView;
  private TextWatcher etReleaseTitleWatcher;
  private View tvGeolocationView;
  private View tvWhoCanSeeView;
  private View tvRemindWhoSeeView;
  private View etNumberView;
  private TextWatcher etNumberWatcher;
  private View btnNumberMinusView;
  private View btnReleaseView;
  private View btnNumberAddView;

  /**
   * Every lookup is a required one, so a layout missing any of these ids fails here with a message
   * naming the field or method, instead of leaving a null field.
   */
  public ReleaseActivity_ViewBinding(final T target, Finder finder, Object source, Resources res) {
    this.target = target;

    View view;
    // The description names both a field and a handler because this one view feeds both.
    view = finder.findRequiredView(source, R.id.et_release_title, "field 'etReleaseTitle' and method 'onReleaseTitleTextChanged'");
    target.etReleaseTitle = finder.castView(view, R.id.et_release_title, "field 'etReleaseTitle'", EditText.class);
    etReleaseTitleView = view;
    // Only onTextChanged is forwarded, and it passes just the current text; start, before and
    // count are dropped, and the other two callbacks do nothing.
    etReleaseTitleWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onReleaseTitleTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReleaseTitleWatcher);
    // These are plain typed field bindings with no listener, so unbind only has to clear the
    // target field.
    target.tvTitleFontCount = finder.findRequiredViewAsType(source, R.id.tv_title_font_count, "field 'tvTitleFontCount'", TextView.class);
    target.etReleaseContent = finder.findRequiredViewAsType(source, R.id.et_release_content, "field 'etReleaseContent'", EditText.class);
    target.dflPhotos = finder.findRequiredViewAsType(source, R.id.dfl_photos, "field 'dflPhotos'", DragFlowLayout.class);
    target.tflFeatureLabels = finder.findRequiredViewAsType(source, R.id.tfl_feature_labels, "field 'tflFeatureLabels'", TagFlowLayout.class);
    view = finder.findRequiredView(source, R.id.tv_geolocation, "field 'tvGeolocation' and method 'onClick'");
    target.tvGeolocation = finder.castView(view, R.id.tv_geolocation, "field 'tvGeolocation'", TextView.class);
    tvGeolocationView = view;
    // The geolocation, who-can-see and remind views all call the same onClick, so the activity
    // must tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_who_can_see, "field 'tvWhoCanSee' and method 'onClick'");
    target.tvWhoCanSee = finder.castView(view, R.id.tv_who_can_see, "field 'tvWhoCanSee'", TextView.class);
    tvWhoCanSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remind_who_see, "field 'tvRemindWhoSee' and method 'onClick'");
    target.tvRemindWhoSee = finder.castView(view, R.id.tv_remind_who_see, "field 'tvRemindWhoSee'", TextView.class);
    tvRemindWhoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber' and method 'onNumberTextChanged'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'", EditText.class);
    etNumberView = view;
    // This follows the title watcher: every edit of the number field calls onNumberTextChanged
    // with the full current text.
    etNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNumberTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etNumberWatcher);
    // The minus and add buttons share onNumberOperationClick, which gets the clicked view to
    // decide which way to change the number.
    view = finder.findRequiredView(source, R.id.btn_number_minus, "field 'btnNumberMinus' and method 'onNumberOperationClick'");
    target.btnNumberMinus = finder.castView(view, R.id.btn_number_minus, "field 'btnNumberMinus'", ImageView.class);
    btnNumberMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberOperationClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onReleaseClick'");
    target.btnRelease = finder.castView(view, R.id.btn_release, "field 'btnRelease'", TextView.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick(p0);
      }
    });
    target.vRoot = finder.findRequiredViewAsType(source, R.id.v_root, "field 'vRoot'", LinearLayoutEx.class);
    target.tvActionBarTitle = finder.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'tvActionBarTitle'", TextView.class);
    target.ivGeolocationArrow = finder.findRequiredViewAsType(source, R.id.iv_geolocation_arrow, "field 'ivGeolocationArrow'", ImageView.class);
    target.vRemindWhoSee = finder.findRequiredViewAsType(source, R.id.v_remind_who_see, "field 'vRemindWhoSee'", LinearLayout.class);
    // The add button has no target field, only a click handler, so its view is held here alone and
    // is not cleared among the target fields in unbind.
    view = finder.findRequiredView(source, R.id.btn_number_add, "method 'onNumberOperationClick'");
    btnNumberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberOperationClick(p0);
      }
    });
    // Both limits come from integer resources, not views, read through the Resources passed in by
    // the ViewBinder; unbind leaves them set.
    target.MAX_DEFAULT_LABEL_SELECT = res.getInteger(R.integer.max_count_of_release_label_select);
    target.MAX_RELEASE_PHOTO_SELECT = res.getInteger(R.integer.max_count_of_release_photo);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guards a second unbind, which would otherwise call methods on the view fields that are
    // already null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. Then each listener is removed from the view it was attached
    // to, using the kept view and listener references, and only after that are those references
    // dropped.
    target.etReleaseTitle = null;
    target.tvTitleFontCount = null;
    target.etReleaseContent = null;
    target.dflPhotos = null;
    target.tflFeatureLabels = null;
    target.tvGeolocation = null;
    target.tvWhoCanSee = null;
    target.tvRemindWhoSee = null;
    target.etNumber = null;
    target.btnNumberMinus = null;
    target.btnRelease = null;
    target.vRoot = null;
    target.tvActionBarTitle = null;
    target.ivGeolocationArrow = null;
    target.vRemindWhoSee = null;

    ((TextView) etReleaseTitleView).removeTextChangedListener(etReleaseTitleWatcher);
    etReleaseTitleWatcher = null;
    etReleaseTitleView = null;
    tvGeolocationView.setOnClickListener(null);
    tvGeolocationView = null;
    tvWhoCanSeeView.setOnClickListener(null);
    tvWhoCanSeeView = null;
    tvRemindWhoSeeView.setOnClickListener(null);
    tvRemindWhoSeeView = null;
    ((TextView) etNumberView).removeTextChangedListener(etNumberWatcher);
    etNumberWatcher = null;
    etNumberView = null;
    btnNumberMinusView.setOnClickListener(null);
    btnNumberMinusView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
    btnNumberAddView.setOnClickListener(null);
    btnNumberAddView = null;

    // Clearing target last marks this binding as used up for the check at the top.
    this.target = null;
  }
}
