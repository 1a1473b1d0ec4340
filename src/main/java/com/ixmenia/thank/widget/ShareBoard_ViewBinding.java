/*
 * Butter Knife binding for ShareBoard. The constructor looks up the views in source, puts
 * rvPlatforms and vShareBoard into the target's fields, and makes the board and the cancel view
 * call dismiss() when clicked. The clicked views are kept only so unbind can detach their
 * listeners. A missing or wrongly typed view makes the lookup throw with the given field
 * description. unbind clears everything and may be called only once.
 */
package com.ixmenia.thank.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.R;

/**
 * Binds the platform grid and the board; tapping the board or cancel calls dismiss().
 */
public class ShareBoard_ViewBinding<T extends ShareBoard> implements Unbinder {
  protected T target;

  private View viewVShareBoard;
  private View viewIvCancel;

  public ShareBoard_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rvPlatforms = finder.findRequiredViewAsType(source, R.id.rv_platforms, "field 'rvPlatforms'", RecyclerView.class);
    // The board is both a field and a click target, so it is found once untyped, used for the
    // listener, and cast for the field.
    view = finder.findRequiredView(source, R.id.v_share_board, "field 'vShareBoard' and method 'dismiss'");
    target.vShareBoard = finder.castView(view, R.id.v_share_board, "field 'vShareBoard'", LinearLayout.class);
    viewVShareBoard = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap calls dismiss() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'dismiss'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPlatforms = null;
    target.vShareBoard = null;

    // Removing the listeners stops the views from keeping the target reachable through the
    // anonymous listener objects.
    viewVShareBoard.setOnClickListener(null);
    viewVShareBoard = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;

    this.target = null;
  }
}
