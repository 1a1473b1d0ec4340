/*
 * Lets the user pick friends from the server contact list and returns their uids to the caller. If
 * contacts are not enabled, onCreate first sends the user to ContactsActivity. It then reads the
 * filter, preselect and pinned-contact extras and wires two views that share one selection: the
 * contacts fragment and a horizontal strip backed by friendAdapter. getDataFromNet fills the
 * fragment, called either from onCreate or from onActivityResult once contacts are enabled. A tap
 * in either view goes through friendAdapter.toggle, after which both views and the action-bar
 * count are refreshed, and the ensure button turns the strip into the result array.
 */
package com.ixmenia.thank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.ixmenia.thank.adapter.SelectedFriendAdapter;
import com.ixmenia.thank.base.BaseActivity;
import com.ixmenia.thank.bean.accept.ContactBean;
import com.ixmenia.thank.common.RequestCodes;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.entity.ResponseEntity;
import com.ixmenia.thank.enums.ContactAction;
import com.ixmenia.thank.fragment.ContactsHasIndexFragment;
import com.ixmenia.thank.interfaces.OnItemClickListener;
import com.ixmenia.thank.request.UserInterfaceRequest;
import com.ixmenia.thank.rxjava.ApiCallback;
import com.ixmenia.thank.utils.ACacheKeys;
import com.ixmenia.thank.utils.ACacheUtil;
import com.ixmenia.thank.utils.IntentUtil;
import com.ixmenia.thank.utils.ThankUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_selected_friends)
    RecyclerView rvSelectedFriends;

    /**
     * Contact passed in the intent as a Parcelable; when present, its PhoneContact form is put in
     * the strip at start, cannot be removed there and is left out of the result.
     */
    ContactBean fixAtFriendExtra;
    PhoneContact fixAtContact;
    /**
     * Uid lists from the intent: filter ids are dropped from the list entirely, selected ids start
     * out chosen; either may be null, which the loading code treats as an empty list.
     */
    List<String> filterIdsExtra;
    List<String> selectedIdsExtra;

    SelectedFriendAdapter friendAdapter;
    ContactsHasIndexFragment fragmentContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        ButterKnife.bind(this);
        setActionBarTitle(R.string.title_select_friend);
        setActionBarRightVisible(true);
        setActionBarRightText(R.string.ensure);

        if (!ThankUtils.isUserContactEnabled(mContext, app().getUUID())) {
            Intent intent = new Intent(mContext, ContactsActivity.class);
            startActivityForResult(intent, RequestCodes.ENABLE_CONTACT);
        }

        // The fragment comes from the layout, so this lookup only works after setContentView
        // above.
        fragmentContacts = (ContactsHasIndexFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_contacts);
        filterIdsExtra = getIntent().getStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_FILTER_IDS");
        selectedIdsExtra = getIntent().getStringArrayListExtra("EXTRA_STRING_ARRAY_LIST_SELECTED_IDS");
        fixAtFriendExtra = IntentUtil.getParcelableParam(getIntent(), ContactBean.class);
        fixAtContact = PhoneContact.from(app().getUUID(), fixAtFriendExtra);

        fragmentContacts.setCanSelect(true);
        // A tap in the contact list hands the row's tagged PhoneContact to friendAdapter.toggle,
        // then redraws the list so its selection marks match the strip and updates the count.
        fragmentContacts.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, Object model) {
                PhoneContact contact = (PhoneContact) view.getTag(R.id.tag_entity);
                friendAdapter.toggle(contact);
                fragmentContacts.notifyDataSetChanged();
                updateActionBarRightText();
            }
        });

        // A one-row strip of chosen friends: horizontal scrolling on, vertical off.
        rvSelectedFriends.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        friendAdapter = new SelectedFriendAdapter(mContext);
        friendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PhoneContact contact = (PhoneContact) view.getTag(R.id.tag_entity);
                // Reference comparison: the pinned contact is the exact object added below, so
                // tapping it in the strip does nothing and it cannot be deselected.
                if (contact != fixAtContact) {
                    // Clears the flag first so the fragment, redrawn next, no longer shows this
                    // contact as chosen.
                    contact.isSelected = false;
                    friendAdapter.toggle(contact);
                    fragmentContacts.notifyDataSetChanged();
                    updateActionBarRightText();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvSelectedFriends.setAdapter(friendAdapter);

        // Skipped when fixAtContact is null, so the strip then starts empty.
        if (fixAtContact != null) {
            friendAdapter.addData(fixAtContact);
        }

        // Without contacts enabled, the list loads once ContactsActivity returns OK.
        if (ThankUtils.isUserContactEnabled(mContext, app().getUUID())) {
            getDataFromNet();
        }
    }

    private void updateActionBarRightText() {
        // Counts every strip item, the pinned contact included; e.g. a pinned contact plus two
        // picks shows the ensure text followed by "(3)", and an empty strip shows the bare text.
        setActionBarRightText(getString(R.string.ensure) + (friendAdapter.getItemCount() > 0 ? "(" + friendAdapter.getItemCount() + ")" : ""));
    }

    private void getDataFromNet() {
        // Requests the contact list with the "view" action and no payload. Called from onCreate, or
        // after ContactsActivity returns OK when contacts were not enabled yet.
        RxRequest(ApiStores().uploadcontacts(UserInterfaceRequest.uploadcontacts(mContext, app().getUUID(), ContactAction.view.name(), null)), new ApiCallback<ContactBean[]>() {
            @Override
            public void onRxStart() {
                showLoadingDialog();
            }

            @Override
            public void onRxSuccess(ResponseEntity<ContactBean[]> result) {
                List<PhoneContact> contacts = new ArrayList<>();
                // Example: with filter ids [a] and selected ids [b], a response of a, b, c yields
                // a list of b and c, with b marked selected and put in the strip.
                for (ContactBean bean : result.data) {
                    if (filterIdsExtra == null || !filterIdsExtra.contains(bean.getUser().getUid())) {
                        PhoneContact pc = PhoneContact.from(app().getUUID(), bean);
                        contacts.add(pc);
                        if (selectedIdsExtra != null && selectedIdsExtra.contains(bean.getUser().getUid())) {
                            pc.isSelected = true;
                            friendAdapter.toggle(pc);
                        }
                    }
                }
                fragmentContacts.setData(contacts);
                updateActionBarRightText();

                // The cache gets the full unfiltered response, not the list shown here.
                ACacheUtil.saveToACache(mContext, ACacheKeys.friendContacts(app().getUUID()), result.data);
            }

            @Override
            public void onRxFailure(int code, String msg) {
                showToastLong(msg);
            }

            @Override
            public void onRxCompleted() {
                dismissLoadingDialog();
            }
        });
    }

    @OnTextChanged(R.id.et_search)
    void onTextChanged(CharSequence text) {
        // Each change passes the whole current text to the fragment's filter.
        fragmentContacts.setFilter(text.toString());
    }

    @Override
    public void onActionBarRightClick(View v) {
        super.onActionBarRightClick(v);
        List<String> uids = new ArrayList<>();
        // Walks the strip and skips the pinned contact, so a pinned contact plus two picks returns
        // two uids.
        for (int i = 0; i < friendAdapter.getItemCount(); i++) {
            if (friendAdapter.getItem(i) != fixAtContact) {
                uids.add(friendAdapter.getItem(i).targetUid);
            }
        }
        Intent data = new Intent();
        // Callers must read the result with the same key, the class name of String[].
        data.putExtra(String[].class.getName(), uids.toArray(new String[uids.size()]));
        setResult(RESULT_OK, data);
        onBaseBackClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.ENABLE_CONTACT:
                // Leaving ContactsActivity without OK closes this screen, since without enabled
                // contacts the list is never loaded.
                if (RESULT_OK == resultCode) {
                    getDataFromNet();
                } else {
                    onBaseBackClick();
                }
                break;
        }
    }
}
