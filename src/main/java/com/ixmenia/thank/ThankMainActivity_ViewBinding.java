/*
 * Connects a ThankMainActivity to its layout. The constructor fills the activity's five view
 * fields by id and attaches debounced click listeners that call the home, my and release handlers.
 * The three clicked views are kept so unbind can remove those listeners. unbind also nulls every
 * bound field, and calling it a second time throws IllegalStateException.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ThankMainActivity_ViewBinding<T extends ThankMainActivity> implements Unbinder {
  protected T target;

  private View homeClickView;

  private View myClickView;

  private View releaseClickView;

  public ThankMainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the
    // quoted field name in the message.
    target.tabcontent = finder.findRequiredViewAsType(source, R.id.realtabcontent, "field 'tabcontent'", FrameLayout.class);
    target.ivHome = finder.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivRelease = finder.findRequiredViewAsType(source, R.id.iv_release, "field 'ivRelease'", ImageView.class);
    target.ivMy = finder.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.ivDot = finder.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.fl_home, "method 'onHomeClick'");
    homeClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_my, "method 'onMyClick'");
    myClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_release, "method 'onReleaseClick'");
    releaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabcontent = null;
    target.ivHome = null;
    target.ivRelease = null;
    target.ivMy = null;
    target.ivDot = null;

    // Removing the listeners stops the views from calling into the activity once the binding is
    // cleared.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    myClickView.setOnClickListener(null);
    myClickView = null;
    releaseClickView.setOnClickListener(null);
    releaseClickView = null;

    this.target = null;
  }
}
