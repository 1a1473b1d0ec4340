/*
 * Returns the binding object that fills ContactsHasIndexFragment's view fields and click handler
 * from the given source.
 */
package com.ixmenia.thank.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsHasIndexFragment_ViewBinder
    implements ViewBinder<ContactsHasIndexFragment> {
  @Override
  public Unbinder bind(Finder finder, ContactsHasIndexFragment target, Object source) {
    return new ContactsHasIndexFragment_ViewBinding<>(target, finder, source);
  }
}
