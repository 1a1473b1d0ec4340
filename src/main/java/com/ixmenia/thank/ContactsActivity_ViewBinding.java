/*
 * Binds the search box and the enable panel to ContactsActivity and routes clicks on the enable
 * button to onClickBtnEnable. On unbind it sets those fields to null and removes the click
 * listener, and it can be unbound only once.
 */
package com.ixmenia.thank;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ixmenia.thank.widget.SearchEditText;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
    protected T target;
    private View view2131492977;

    public ContactsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.vEnableContacts = finder.findRequiredViewAsType(source, R.id.v_enable_contacts, "field 'vEnableContacts'", LinearLayout.class);
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
        // The button is required, and its reference is kept in the numbered field only so that
        // unbind can later detach the listener.
        View view = finder.findRequiredView(source, R.id.btn_enable, "method 'onClickBtnEnable'");
        this.view2131492977 = view;
        // DebouncingOnClickListener from ButterKnife drops clicks that repeat in quick succession,
        // so a fast double tap does not start two permission and import chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBtnEnable();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.vEnableContacts = null;
        target.etSearch = null;
        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into an activity that has been unbound.
        this.view2131492977.setOnClickListener(null);
        this.view2131492977 = null;
        this.target = null;
    }
}
