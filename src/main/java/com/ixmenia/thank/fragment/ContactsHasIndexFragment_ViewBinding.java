/*
 * Fills ContactsHasIndexFragment's list, side bar and header fields from the source, and routes
 * clicks on the new-friend text view to onClickNewFriend. The clicked view is kept in
 * tvNewFriendView so that unbind can detach its listener. unbind nulls the three fields, the kept
 * view and the target, so a second unbind throws IllegalStateException.
 */
package com.ixmenia.thank.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.ixmenia.thank.R;

public class ContactsHasIndexFragment_ViewBinding<T extends ContactsHasIndexFragment> implements Unbinder {
  protected T target;

  private View tvNewFriendView;

  /**
   * target is final so the anonymous click listener below can capture it.
   */
  public ContactsHasIndexFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rvContacts = finder.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", RecyclerViewHeader.class);

    View view;
    // Found as a plain View because only its click listener is needed, not a typed field.
    view = finder.findRequiredView(source, R.id.tv_new_friend, "method 'onClickNewFriend'");
    tvNewFriendView = view;
    // A debouncing listener collapses rapid repeated taps, so onClickNewFriend is not run several
    // times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewFriend();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContacts = null;
    target.sideBar = null;
    target.header = null;

    // Clearing the listener drops the view's reference to the fragment once the bindings are
    // released.
    tvNewFriendView.setOnClickListener(null);
    tvNewFriendView = null;

    this.target = null;
  }
}
