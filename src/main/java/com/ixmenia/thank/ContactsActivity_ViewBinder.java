/*
 * Creates the view binding that fills ContactsActivity's bound views from the given source, and
 * returns it as the Unbinder that clears them.
 */
package com.ixmenia.thank;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsActivity_ViewBinder implements ViewBinder<ContactsActivity> {
    @Override
    public Unbinder bind(Finder finder, ContactsActivity target, Object source) {
        return new ContactsActivity_ViewBinding<>(target, finder, source);
    }
}
