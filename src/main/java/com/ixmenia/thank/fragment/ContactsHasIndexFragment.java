/*
 * Shows a contact list beside a side index bar, which jumps the list to the first row carrying the
 * chosen index. onCreateView builds the adapter and forwards row clicks, whose contact and
 * position are read from view tags, to an optional OnItemClickListener. It also wires the side
 * bar. Each method that changes the adapter's rows (setData, addThankFriends, setFilter) pushes
 * the adapter's current index list back to the side bar, so the letters follow the rows. Every
 * public method uses views or the adapter created in onCreateView, so none may be called before
 * it.
 */
package com.ixmenia.thank.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.ixmenia.thank.NewFriendActivity;
import com.ixmenia.thank.R;
import com.ixmenia.thank.adapter.ContactsHasIndexAdapter;
import com.ixmenia.thank.base.BaseFragment;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.interfaces.OnItemClickListener;

import java.util.List;

public class ContactsHasIndexFragment extends BaseFragment {

    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.header)
    RecyclerViewHeader header;
    private ContactsHasIndexAdapter mContactsHasIndexAdapter;
    OnItemClickListener onItemClickListener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_has_index, container, false);
        ButterKnife.bind(this, view);

        rvContacts.setLayoutManager(new LinearLayoutManager(mContext));
        mContactsHasIndexAdapter = new ContactsHasIndexAdapter();
        rvContacts.setAdapter(mContactsHasIndexAdapter);
        mContactsHasIndexAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row view carries its entity and position as tags. The (int) cast unboxes an
                // Integer, so both tags must be set on any row the adapter makes clickable.
                PhoneContact contact = (PhoneContact) v.getTag(R.id.tag_entity);
                int pos = (int) v.getTag(R.id.tag_position);
                // Clicks are dropped until a listener is set through setOnItemClickListener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(rvContacts, v, pos, contact);
                }
            }
        });
        // Sets the bar from the adapter's index list before any data arrives; setData and the
        // others refresh it later.
        sideBar.setIndexItems(mContactsHasIndexAdapter.getIndexs());

        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The scan runs from the top, so the first matching row wins. For example, if rows
                // 0–2 have index "A" and rows 3–5 have "B", choosing "B" puts row 3 at the top. If
                // no row matches, the list stays where it is.
                for (int i = 0; i < mContactsHasIndexAdapter.getItemCount(); i++) {
                    if (mContactsHasIndexAdapter.getItem(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) rvContacts.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }

            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows, then refreshes the bar so its letters match the new data.
     */
    public void setData(List<PhoneContact> phoneContacts) {
        mContactsHasIndexAdapter.setData(phoneContacts);
        sideBar.setIndexItems(mContactsHasIndexAdapter.getIndexs());
    }

    /**
     * Adds rows through the adapter, then refreshes the bar for the changed rows.
     */
    public void addThankFriends(List<PhoneContact> ctts) {
        mContactsHasIndexAdapter.addThankFriends(ctts);
        sideBar.setIndexItems(mContactsHasIndexAdapter.getIndexs());
    }

    /**
     * After filtering by key, the bar takes whatever index list the adapter now reports for the
     * remaining rows.
     */
    public void setFilter(String key) {
        mContactsHasIndexAdapter.filter(key);
        sideBar.setIndexItems(mContactsHasIndexAdapter.getIndexs());
    }

    /**
     * Only changes the adapter's selection mode; the rows are not redrawn until
     * notifyDataSetChanged is called.
     */
    public void setCanSelect(boolean value) {
        mContactsHasIndexAdapter.setCanSelect(value);
    }

    /**
     * Redraws the rows but leaves the side bar alone; use setData or setFilter when the letters
     * may change.
     */
    public void notifyDataSetChanged() {
        mContactsHasIndexAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the header visible and attaches it to the list so that it scrolls with the rows.
     */
    public void showHeader() {
        header.setVisibility(View.VISIBLE);
        header.attachTo(rvContacts);
    }


    @OnClick(R.id.tv_new_friend)
    public void onClickNewFriend() {
        startActivity(NewFriendActivity.class);
    }
}
