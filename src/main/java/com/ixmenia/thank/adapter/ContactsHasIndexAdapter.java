/*
 * Shows phone contacts in sections, with one header per index value, and exposes the index labels
 * as an array. originalContacts keeps the full sorted list, contacts holds the rows currently
 * shown, and indexs holds the distinct labels among them; setData and filter rebuild the last two
 * and then rebind. addThankFriends puts extra contacts ahead of all others under a leading "Thank"
 * label. Clicking a row toggles its checkbox, then calls the external listener with the row view,
 * whose tags hold the contact and position.
 */
package com.ixmenia.thank.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixmenia.thank.R;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.utils.ThankUtils;
import com.ixmenia.thank.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class ContactsHasIndexAdapter extends RecyclerView.Adapter<ContactsHasIndexAdapter.ContactsViewHolder> {
    /**
     * Full list in sort order. filter always starts from this list, so filtering never loses
     * contacts.
     */
    private List<PhoneContact> originalContacts = new ArrayList<>();

    /**
     * Distinct getIndex values of the shown contacts, in the order getIndexs hands them out.
     */
    private List<String> indexs = new ArrayList<>();

    private List<PhoneContact> contacts = new ArrayList<>();

    /**
     * When false, checkboxes are hidden on every row.
     */
    private boolean mCanSelect = false;

    public void setData(List<PhoneContact> ctts) {
        originalContacts.clear();
        indexs.clear();
        contacts.clear();

        originalContacts.addAll(ctts);
        // Uses PhoneContact's natural order. Section headers rely on contacts with the same index
        // being adjacent.
        Collections.sort(originalContacts);

        for (PhoneContact pc : originalContacts) {
            if (!indexs.contains(pc.getIndex())) {
                indexs.add(pc.getIndex());
            }
            contacts.add(pc);
        }
        // Labels are sorted as strings, independently of the contact order.
        Collections.sort(indexs);

        notifyDataSetChanged();
    }

    /**
     * Puts these contacts at the top, marks them showAsThank and adds a "Thank" section first.
     * Input that CommonUtil.isEmpty rejects changes nothing.
     */
    public void addThankFriends(List<PhoneContact> ctts) {
        if (!CommonUtil.isEmpty(ctts)) {
            for (PhoneContact phoneContact : ctts) {
                phoneContact.showAsThank = true;
            }
            originalContacts.addAll(0, ctts);
            contacts.addAll(0, ctts);
            indexs.add(0, "Thank");
            notifyDataSetChanged();
        }
    }

    public String[] getIndexs() {
        String[] strs = new String[indexs.size()];
        // Copies into a new array on each call, so changing the result leaves indexs alone; no
        // labels gives a zero-length array.
        for (int i = 0; i < strs.length; i++) {
            strs[i] = indexs.get(i);
        }
        return strs;
    }

    public void filter(String filter) {
        String filerStr = getFilterStr(filter);

        indexs.clear();
        contacts.clear();
        for (PhoneContact pc : originalContacts) {
            // Only sort keys containing the filter's uppercased characters in order are kept.
            // indexs is rebuilt from the kept contacts in first-seen order and is not re-sorted.
            if (pc.sort_key().matches(filerStr)) {
                if (!indexs.contains(pc.getIndex())) {
                    indexs.add(pc.getIndex());
                }
                contacts.add(pc);
            }
        }

        notifyDataSetChanged();
    }

    // Regex matching the filter's characters in order, with anything in between
    private String getFilterStr(String filter) {
        StringBuilder sbFilter = new StringBuilder(".*");
        char[] arr = filter.toCharArray();
        for (char c : arr) {
            // Example: "ab" gives .*\QA\E.*\QB\E.*, which matches a key such as "XAYB". Quoting
            // keeps characters like '.' literal, and an empty filter leaves just .*
            sbFilter.append(Pattern.quote(String.valueOf(Character.toUpperCase(c)))).append('.').append('*');
        }
        return sbFilter.toString();
    }

    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts, parent, false);
        return new ContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContactsViewHolder holder, int position) {
        if (mCanSelect) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        PhoneContact contact = contacts.get(position);
        holder.cbSelect.setChecked(contact.isSelected);

        // A header shows at position 0, or where the index differs from the row above; indexes A,
        // A, B give headers at rows 0 and 2.
        if (position != 0 && contacts.get(position - 1).getIndex().equals(contact.getIndex())) {
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(contact.getIndex());
        }

        holder.tvName.setText(contact.display_name());
        if (!TextUtils.isEmpty(contact.nick_name)) {
            holder.tvNickName.setVisibility(View.VISIBLE);
            holder.tvNickName.setText(holder.tvNickName.getResources().getString(R.string.nick_name_) + contact.nick_name);
        } else {
            holder.tvNickName.setVisibility(View.GONE);
        }

        ThankUtils.displayHeadPortrait(holder.ivAvatar.getContext(), contact.avatar, holder.ivAvatar);
        // The external listener reads the contact and its displayed position from these tags.
        holder.vContact.setTag(R.id.tag_entity, contact);
        holder.vContact.setTag(R.id.tag_position, position);
        holder.vContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is toggled before the external listener runs, so the listener sees
                // the new state.
                holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            }
        });

    }

    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public PhoneContact getItem(int position) {
        // Positions refer to the filtered rows, not to originalContacts.
        return contacts.get(position);
    }

    class ContactsViewHolder extends RecyclerView.ViewHolder {
        public View vContact;
        public TextView tvIndex;
        public RoundedImageView ivAvatar;
        public TextView tvName;
        public TextView tvNickName;
        public CheckBox cbSelect;

        public ContactsViewHolder(View itemView) {
            super(itemView);

            vContact = itemView.findViewById(R.id.v_contact);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            ivAvatar = (RoundedImageView) itemView.findViewById(R.id.iv_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }

    public void setCanSelect(boolean mCanSelect) {
        this.mCanSelect = mCanSelect;
        // Rebinds all rows so every checkbox picks up the new visibility.
        notifyDataSetChanged();
    }
}
