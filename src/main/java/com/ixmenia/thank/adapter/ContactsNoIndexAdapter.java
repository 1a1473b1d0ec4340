/*
 * Shows phone contacts as one flat, selectable list with a text filter. originalContacts keeps
 * every contact in sort order, and contacts holds those the last filter kept; setData replaces
 * both and filter rebuilds the second. Every row shows a checkbox. Tapping the row flips it,
 * stores the state on the contact, then calls the external listener with the row view, whose tags
 * carry the contact and position.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class ContactsNoIndexAdapter extends RecyclerView.Adapter<ContactsNoIndexAdapter.ContactsViewHolder> {
    /**
     * Holds the same contact objects as contacts, so a selection stored on one survives
     * refiltering.
     */
    private List<PhoneContact> originalContacts = new ArrayList<PhoneContact>();

    private List<PhoneContact> contacts = new ArrayList<>();

    public void setData(List<PhoneContact> ctts) {
        originalContacts.clear();
        contacts.clear();

        originalContacts.addAll(ctts);
        // Sorted by PhoneContact's natural order; contacts keeps that order after filtering.
        Collections.sort(originalContacts);

        for (PhoneContact pc : originalContacts) {
            contacts.add(pc);
        }

        notifyDataSetChanged();
    }

    public void filter(String filter) {
        String filerStr = getFilterStr(filter);
        contacts.clear();
        for (PhoneContact pc : originalContacts) {
            // Keeps contacts whose sort key holds the filter's uppercased characters in order; for
            // example, "jd" keeps the key "JOHN DOE".
            if (pc.sort_key().matches(filerStr)) {
                contacts.add(pc);
            }
        }

        notifyDataSetChanged();
    }

    // Regex matching the filter's characters in order, with anything in between
    private String getFilterStr(String filter) {
        // An empty filter yields just .*
        StringBuilder sbFilter = new StringBuilder(".*");
        char[] arr = filter.toCharArray();
        for (char c : arr) {
            // Pattern.quote keeps characters such as '.' or '*' literal, so input text cannot
            // change the pattern's structure.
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
        // The checkbox is shown on every row, so this list is always selectable.
        holder.cbSelect.setVisibility(View.VISIBLE);
        // Final so the click listener below can capture it.
        final PhoneContact contact = contacts.get(position);
        holder.cbSelect.setChecked(contact.isSelected);

        // The shared item_contacts layout has an index header, which this list never shows.
        holder.tvIndex.setVisibility(View.GONE);

        holder.tvName.setText(contact.display_name());
        if (!TextUtils.isEmpty(contact.nick_name)) {
            holder.tvNickName.setVisibility(View.VISIBLE);
            holder.tvNickName.setText(holder.tvNickName.getResources().getString(R.string.nick_name_) + contact.nick_name);
        } else {
            holder.tvNickName.setVisibility(View.GONE);
        }

        ThankUtils.displayHeadPortrait(holder.ivAvatar.getContext(), contact.avatar, holder.ivAvatar);
        holder.vContact.setTag(R.id.tag_entity, contact);
        // The external listener reads the contact and its displayed position from these tags.
        holder.vContact.setTag(R.id.tag_position, position);

        holder.vContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
                // Writing the state back to the contact keeps the checkbox right when this row is
                // rebound, since setChecked above reads isSelected.
                contact.isSelected = holder.cbSelect.isChecked();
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
        // Positions are those of the filtered rows.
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

}
