/*
 * Searches phone contacts for display. setData keeps a sorted master copy while showing nothing,
 * and filter refills the shown list with the contacts whose sort key or nickname key holds the
 * typed letters in order, or whose phone number starts with the text. convert draws each shown
 * contact as a row without index letter and with the inner contact view not clickable.
 */
package com.ixmenia.thank.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixmenia.thank.R;
import com.ixmenia.thank.adapter.base.QuickAdapter;
import com.ixmenia.thank.db.model.PhoneContact;
import com.ixmenia.thank.utils.ThankUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class SearchContactAdapter extends QuickAdapter<PhoneContact> {

    /**
     * Full sorted contact list; getDatas() holds only the current matches.
     */
    private List<PhoneContact> originalContacts = new ArrayList<>();

    public SearchContactAdapter(Context context) {
        super(context, R.layout.item_contacts);
    }

    @Override
    protected void convert(ViewHolder holder, final PhoneContact phoneContact, final int position) {
        // The contact is stored on the row view under tag_entity so click handling outside this
        // adapter can read it back.
        holder.getConvertView().setTag(R.id.tag_entity, phoneContact);
        ThankUtils.displayHeadPortrait(mContext, phoneContact.avatar, (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, phoneContact.display_name());

        //设置昵称显示
        if (!TextUtils.isEmpty(phoneContact.nick_name)) {
            holder.setVisible(R.id.tv_nick_name, true);
            // Shown as the nick_name_ string resource followed by the nickname.
            holder.setText(R.id.tv_nick_name, mContext.getResources().getString(R.string.nick_name_) + phoneContact.nick_name);
        } else {
            holder.setVisible(R.id.tv_nick_name, false);
        }

        holder.setVisible(R.id.tv_index, false);
        holder.getView(R.id.v_contact).setClickable(false);
    }


    @Override
    public void setData(List<PhoneContact> ctts) {
        // The shown list is cleared as well, so after new data nothing appears until filter is
        // called with non-empty text; sorting uses PhoneContact's natural order.
        originalContacts.clear();
        getDatas().clear();
        originalContacts.addAll(ctts);
        Collections.sort(originalContacts);
        notifyDataSetChanged();
    }


    public void filter(String filter) {
        // Empty or null text empties the results rather than showing all contacts.
        if (TextUtils.isEmpty(filter)) {
            this.getDatas().clear();
            notifyDataSetChanged();
        } else {
            String filerStr = getFilterStr(filter);
            this.getDatas().clear();
            for (PhoneContact pc : originalContacts) {
                // Both key matches are case-sensitive against the upper-cased pattern, while the
                // phone test uses the raw typed text.
                if (pc.sort_key().matches(filerStr)
                        || PhoneContact.processSortKey(pc.nick_name).matches(filerStr)
                        || pc.phone_num().startsWith(filter)) {
                    this.getDatas().add(pc);
                }
            }
            notifyDataSetChanged();
        }
    }


    /**
     * Builds a regex that needs the typed characters in order with any gap between them: "ab"
     * becomes .*\QA\E.*\QB\E.*, which matches a key such as "ALBERT".
     */
    private String getFilterStr(String filter) {
        StringBuilder sbFilter = new StringBuilder(".*");
        char[] arr = filter.toCharArray();
        for (char c : arr) {
            // each typed character is matched literally, in order, with anything in between
            sbFilter.append(Pattern.quote(String.valueOf(Character.toUpperCase(c)))).append('.').append('*');
        }
        return sbFilter.toString();
    }

}
